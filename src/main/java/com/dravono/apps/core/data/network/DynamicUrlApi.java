/*
 * Retrofit interface that posts a multipart request, made of the named map parts plus one extra
 * part, to a URL chosen per call and inserted unescaped because encoded is true.
 */
package com.dravono.apps.core.data.network;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface DynamicUrlApi {

    @Multipart
    @POST("{url}")
    io.reactivex.rxjava3.core.Completable postToUrl(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part part, @Path(
        encoded = true,
        value = "url"
    ) String url);
}
