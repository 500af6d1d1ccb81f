package com.dravono.apps.core.data.network;

import androidx.annotation.Keep;

import com.dravono.apps.core.data.model.general.LogoutBody;

import s.b0.o_2;

@Keep
public interface AuthRestApi {
    /**
     * Sends logoutBody as the body to the logout path.
     */
    @o_2("/auth/api/logout")
    i.e.a.b.b logOut(@s.b0.a LogoutBody logoutBody);
}
