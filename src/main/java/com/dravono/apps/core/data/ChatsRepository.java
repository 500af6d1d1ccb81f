/*
 * Builds its own Apollo client for the chat server, at the address PreferencesManager gives and on
 * the OkHttpClient passed in, and sends a chat mutation with the stored user and token.
 */
package com.dravono.apps.core.data;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.rx3.Rx3Apollo;
import com.dravono.apps.android.chatapi.RemoveUserFromChannelMutation;
import com.dravono.apps.data.model.SchedulerProvider;
import com.dravono.apps.data.model.SelfUser;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * The chat API, on its own GraphQL address.
 */
public class ChatsRepository {
    private final ApolloClient chatClient;
    private final AccessRepository accessRepository;
    private final SchedulerProvider schedulerProvider;

    public ChatsRepository(OkHttpClient okHttpClient, PreferencesManager preferencesManager,
                           AccessRepository accessRepository, SchedulerProvider schedulerProvider) {
        this.chatClient = ApolloClient.builder()
                .serverUrl(preferencesManager.getChatUrl())
                .okHttpClient(okHttpClient)
                .build();
        this.accessRepository = accessRepository;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Removes the signed-in user from the channel of that room, on the IO scheduler. A failure is
     * only logged.
     */
    public void leaveRoom(String roomId) {
        // defer waits for subscription before reading the stored user and token, so the reads run
        // on the IO scheduler; if no user is stored, getSelfUser gives null and the exception from
        // getId reaches the error handler below.
        Observable.defer(() -> {
            SelfUser selfUser = accessRepository.getSelfUser();
            // Input.fromNullable sends a missing token as an explicit null rather than leaving the
            // variable out.
            return Rx3Apollo.from(chatClient.mutate(new RemoveUserFromChannelMutation(selfUser.getId(), roomId,
                    selfUser.getId(), Input.fromNullable(accessRepository.getAccessToken()))));
        })
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(response -> {
                    // GraphQL errors arrive in a normal response, not through the error callback,
                    // so they are checked here; with no observeOn, both handlers run on the IO
                    // thread.
                    if (response.hasErrors()) {
                        Timber.e("Error leaving room %s: %s", roomId, response.getErrors());
                    }
                }, error -> Timber.e(error, "Error leaving room %s", roomId));
    }
}
