/*
 * Wraps one UiUser as a chat item. VideoUiState exposes the self user's item.
 */
package com.dravono.apps.feature.chat.chatroom.items;

import com.dravono.apps.core.ui.model.UiUser;

public final class ChatUserItem {
    private final UiUser user;

    public ChatUserItem(UiUser user) {
        this.user = user;
    }

    public final UiUser getUser() {
        return this.user;
    }
}
