package com.dravono.apps.core.data.network;

import androidx.annotation.Keep;

import com.dravono.apps.core.data.model.twitter.Tweets;
import com.dravono.apps.core.data.model.twitter.TwitterTokenResponse;

import i.e.a.b.u;

import s.b0.o_2;
import s.b0.t_2;

@Keep
public interface TwitterApi {
    /**
     * q and count go out under the parameter names q and count.
     */
    @s.b0.f_2("/1.1/search/tweets.json")
    u<Tweets> getTweets(@t_2("q") String q, @t_2("count") int count);

    /**
     * grantType is sent as the grant_type field.
     */
    @s.b0.e_2
    @o_2("/oauth2/token")
    u<TwitterTokenResponse> getAccessToken(@s.b0.c("grant_type") String grantType);
}
