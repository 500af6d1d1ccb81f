/*
 * A fixed VideoUiState that returns the self user item given at construction, the same instance on
 * every call.
 */
package com.dravono.apps.feature.chat.video;

import com.dravono.apps.feature.chat.chatroom.items.ChatUserItem;

public final class VideoUiStateImpl implements VideoUiState {
    private final ChatUserItem selfUserItem;

    public VideoUiStateImpl(ChatUserItem selfUserItem) {
        this.selfUserItem = selfUserItem;
    }

    @Override
    public ChatUserItem getSelfUserItem() {
        return this.selfUserItem;
    }
}
