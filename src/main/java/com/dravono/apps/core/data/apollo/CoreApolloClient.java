/*
 * Each public method builds one generated operation, turns its Apollo call into an RxJava 3 stream
 * with Rx3Apollo, and maps every response through dataOf, which throws so that the stream errors
 * instead of emitting. Queries stay Observables, mutations become a Completable or a Single, and
 * subscriptions are Flowables, two of them turned into Observables. The two paged queries also
 * pass their Page through wrap. refreshAccessToken reads the errors itself before dataOf, so a
 * refused token fails with its own exception type.
 */
package com.dravono.apps.core.data.apollo;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.rx3.Rx3Apollo;
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport;
import com.dravono.apps.android.coreapi.AppConfigQuery;
import com.dravono.apps.android.coreapi.CancelRequestMutation;
import com.dravono.apps.android.coreapi.ConnectionRequestsQuery;
import com.dravono.apps.android.coreapi.MarkNotificationsReadMutation;
import com.dravono.apps.android.coreapi.MeetingRequestsQuery;
import com.dravono.apps.android.coreapi.NotificationsCountQuery;
import com.dravono.apps.android.coreapi.OnlineSubscribtionSubscription;
import com.dravono.apps.android.coreapi.Page;
import com.dravono.apps.android.coreapi.RefreshAccessTokenMutation;
import com.dravono.apps.android.coreapi.RejectedConnectionRequestsSubscription;
import com.dravono.apps.android.coreapi.RejectedMeetingRequestsSubscription;
import com.dravono.apps.android.coreapi.ResetNotificationsCountMutation;
import com.dravono.apps.android.coreapi.ResolveRequestMutation;
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest;
import com.dravono.apps.android.coreapi.fragment.MeetingRequest;
import com.dravono.apps.android.coreapi.notifications.NotificationsQuery;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.model.AppConfig;
import com.dravono.apps.core.data.model.ResponseWrapper;

import g.n.a.a.e.TokenRefreshException;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import okhttp3.OkHttpClient;

/**
 * The core GraphQL API: one Apollo operation a method, over the app's OkHttpClient, with
 * subscriptions on a graphql-ws WebSocket at the same address. A response with errors fails the
 * stream with them.
 */
public class CoreApolloClient {
    /**
     * Built once in the constructor and used by every method, so all operations share one
     * endpoint, HTTP client and dispatcher thread.
     */
    private final ApolloClient apolloClient;

    public CoreApolloClient(OkHttpClient okHttpClient, PreferencesManager preferencesManager) {
        // The API URL must end with a slash, as Retrofit also requires of it as a base URL in
        // NetworkClient, so appending gives the graphql path under it. The WebSocket address swaps
        // only a leading http for ws, so https becomes wss and http becomes ws, and the same
        // OkHttpClient carries both kinds of traffic.
        String serverUrl = preferencesManager.getApiUrl() + "graphql";
        // One dispatcher thread keeps a subscription's messages in the order they arrive.
        apolloClient = ApolloClient.builder()
                .serverUrl(serverUrl)
                .okHttpClient(okHttpClient)
                .dispatcher(Executors.newSingleThreadExecutor())
                .subscriptionTransportFactory(new WebSocketSubscriptionTransport.Factory(
                        serverUrl.replaceFirst("^http", "ws"), okHttpClient))
                .build();
    }

    /**
     * Fails on any error even when data came with it, so partial data is dropped. Because it is
     * thrown inside map, the exception reaches the subscriber through onError.
     */
    private static <T> T dataOf(Response<T> response) throws ApolloException {
        if (response.hasErrors() || response.getData() == null) {
            throw new ApolloException("GraphQL errors: " + response.getErrors());
        }
        return response.getData();
    }

    /**
     * The two paged queries share this, and the item list goes into the wrapper as it is, without
     * a copy.
     */
    private static <T> ResponseWrapper<T> wrap(Page<T> page) {
        return new ResponseWrapper<>(page.getItems(), page.getNextCursor());
    }

    /**
     * Keeps only the event id and the planning view id of the server's configuration.
     */
    public Observable<AppConfig> getAppConfig() {
        return Rx3Apollo.from(apolloClient.query(new AppConfigQuery()))
                .map(response -> {
                    AppConfigQuery.AppConfig config = dataOf(response).getAppConfig();
                    return new AppConfig(config.getEventId(), config.getPlanningViewId());
                });
    }

    /**
     * An error message from the server ends the Flowable through dataOf, so a caller must
     * resubscribe to keep listening.
     */
    public Flowable<OnlineSubscribtionSubscription.Data> subscribeOnlineStatus() {
        return Rx3Apollo.from(apolloClient.subscribe(new OnlineSubscribtionSubscription()))
                .map(CoreApolloClient::dataOf);
    }

    /**
     * limit and after go into the query unchanged, with after taken from the previous
     * ResponseWrapper's getNextCursor.
     */
    public Observable<ResponseWrapper<ConnectionRequest>> getConnectionRequests(int limit, String after) {
        return Rx3Apollo.from(apolloClient.query(new ConnectionRequestsQuery(limit, after)))
                .map(response -> wrap(dataOf(response).getPage()));
    }

    /**
     * Paged the same way as getConnectionRequests.
     */
    public Observable<ResponseWrapper<MeetingRequest>> getMeetingRequests(int limit, String after) {
        return Rx3Apollo.from(apolloClient.query(new MeetingRequestsQuery(limit, after)))
                .map(response -> wrap(dataOf(response).getPage()));
    }

    /**
     * Takes only a cursor and returns the raw generated data, without ResponseWrapper paging.
     */
    public Observable<NotificationsQuery.Data> getNotifications(String after) {
        return Rx3Apollo.from(apolloClient.query(new NotificationsQuery(after)))
                .map(CoreApolloClient::dataOf);
    }

    /**
     * dataOf still checks the response and ignoreElements then drops it, so the Completable
     * completes on success and fails on GraphQL errors.
     */
    public Completable cancelRequest(String id) {
        return Rx3Apollo.from(apolloClient.mutate(new CancelRequestMutation(id)))
                .map(CoreApolloClient::dataOf).ignoreElements();
    }

    /**
     * Same success and failure rule as cancelRequest.
     */
    public Completable resolveRequest(String id) {
        return Rx3Apollo.from(apolloClient.mutate(new ResolveRequestMutation(id)))
                .map(CoreApolloClient::dataOf).ignoreElements();
    }

    /**
     * Arrays.asList wraps the array without copying and runs when this method is called, so a null
     * array throws NullPointerException here rather than through the Completable.
     */
    public Completable markNotificationsRead(String[] ids) {
        return Rx3Apollo.from(apolloClient.mutate(new MarkNotificationsReadMutation(Arrays.asList(ids))))
                .map(CoreApolloClient::dataOf).ignoreElements();
    }

    /**
     * RxJava allows no null items, so a null value fails the stream. toObservable takes messages
     * from the Flowable without backpressure.
     */
    public Observable<String> observeRejectedConnectionRequests() {
        return Rx3Apollo.from(apolloClient.subscribe(new RejectedConnectionRequestsSubscription()))
                .map(response -> dataOf(response).getValue()).toObservable();
    }

    /**
     * Same shape as observeRejectedConnectionRequests, for meeting requests.
     */
    public Observable<String> observeRejectedMeetingRequests() {
        return Rx3Apollo.from(apolloClient.subscribe(new RejectedMeetingRequestsSubscription()))
                .map(response -> dataOf(response).getValue()).toObservable();
    }

    public Observable<Integer> getNotificationsCount() {
        return Rx3Apollo.from(apolloClient.query(new NotificationsCountQuery()))
                .map(response -> dataOf(response).getValue());
    }

    /**
     * Marks the notifications up to untilId as seen (all of them when null) and answers how many
     * are still unseen.
     */
    public Single<Integer> resetNotificationsCount(String untilId) {
        // singleOrError fails with NoSuchElementException if the call emits nothing and with
        // IllegalArgumentException if it emits more than once.
        return Rx3Apollo.from(apolloClient.mutate(new ResetNotificationsCountMutation(untilId)))
                .map(response -> dataOf(response).getValue()).singleOrError();
    }

    /**
     * Fails with a TokenRefreshException, carrying the error's code, when the server refuses the
     * token.
     */
    public Single<String> refreshAccessToken(String refreshToken) {
        return Rx3Apollo.from(apolloClient.mutate(new RefreshAccessTokenMutation(refreshToken)))
                .map(response -> {
                    // Checked before dataOf, so a refusal surfaces as TokenRefreshException rather
                    // than ApolloException. Only the first error is read.
                    if (response.hasErrors()) {
                        Error error = response.getErrors().get(0);
                        Object extensions = error.getCustomAttributes().get("extensions");
                        // code stays null when the error has no extensions, when they are not a
                        // map, or when the map has no code entry.
                        Object code = extensions instanceof Map ? ((Map<?, ?>) extensions).get("code") : null;
                        throw new TokenRefreshException(error.getMessage(), (String) code);
                    }
                    // Reached only when there are no errors, so here dataOf fails only when the
                    // data is null.
                    return dataOf(response).getValue();
                })
                .singleOrError();
    }
}
