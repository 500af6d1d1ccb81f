/*
 * Integer resource ids of two chat strings, resolved to text through a Context. The private
 * constructor prevents instances.
 */
package com.dravono.apps.feature.chat;

import resources.app.android.core.ui.R;

/**
 * String resources of the chat screens.
 */
public final class ChatStrings {
    public static final int OVER_CAPACITY = R.string.video_over_capacity;
    public static final int VIDEO_DISABLED_WARNING = R.string.video_disabled_warning;

    private ChatStrings() {
    }
}
