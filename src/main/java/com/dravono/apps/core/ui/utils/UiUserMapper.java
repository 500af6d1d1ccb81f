/*
 * Copies a SelfUser's id and name into a new UiUser. A null user throws NullPointerException.
 */
package com.dravono.apps.core.ui.utils;

import com.dravono.apps.core.ui.model.UiUser;
import com.dravono.apps.data.model.SelfUser;

public final class UiUserMapper {
    private UiUserMapper() {
    }

    public static final UiUser map(SelfUser user) {
        return new UiUser(user.getId(), user.getName());
    }
}
