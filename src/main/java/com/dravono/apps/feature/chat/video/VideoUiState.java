package com.dravono.apps.feature.chat.video;

import com.dravono.apps.feature.chat.chatroom.items.ChatUserItem;

/**
 * What the call screen shows while a call is up.
 */
public interface VideoUiState {
    ChatUserItem getSelfUserItem();
}
