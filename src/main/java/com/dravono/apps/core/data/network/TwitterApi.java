/*
 * Retrofit interface for two endpoints: a search taking a query string q and a result count, and a
 * form-encoded POST to /oauth2/token sending grant_type as a field. Each returns a Single that
 * emits one parsed response or an error.
 */
package com.dravono.apps.core.data.network;

import androidx.annotation.Keep;

import com.dravono.apps.core.data.model.twitter.Tweets;
import com.dravono.apps.core.data.model.twitter.TwitterTokenResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
public interface TwitterApi {
    @GET("/1.1/search/tweets.json")
    Single<Tweets> getTweets(@Query("q") String q, @Query("count") int count);

    @FormUrlEncoded
    @POST("/oauth2/token")
    Single<TwitterTokenResponse> getAccessToken(@Field("grant_type") String grantType);
}
