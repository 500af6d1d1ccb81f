/*
 * Builds VideoCallManager objects from seven providers. The static create wraps the providers, get
 * pulls one value from each and passes them to newInstance, and newInstance calls the constructor
 * directly. Each get call returns a new manager.
 */
package com.dravono.apps.feature.chat.video.client;

import android.content.Context;

import com.google.gson.Gson;
import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.ChatsRepository;
import com.dravono.apps.data.model.SchedulerProvider;
import base.android.core.common.error.ExceptionHandler;

import javax.inject.Provider;

/**
 * Factory implementation for generating VideoCallManager instances
 */
public final class VideoCallManagerFactory implements Provider<VideoCallManager> {

    /**
     * These are held unresolved: nothing is pulled until get runs, so each manager receives
     * whatever the providers return at that moment.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ChatsRepository> chatsRepositoryProvider;
    private final Provider<ExceptionHandler> exceptionHandlerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AccessRepository> accessRepositoryProvider;
    private final Provider<StreamAudioTracker> streamAudioTrackerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public VideoCallManagerFactory(Provider<Context> contextProvider,
            Provider<ChatsRepository> chatsRepositoryProvider,
            Provider<ExceptionHandler> exceptionHandlerProvider,
            Provider<Gson> gsonProvider,
            Provider<AccessRepository> accessRepositoryProvider,
            Provider<StreamAudioTracker> streamAudioTrackerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        this.contextProvider = contextProvider;
        this.chatsRepositoryProvider = chatsRepositoryProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
        this.gsonProvider = gsonProvider;
        this.accessRepositoryProvider = accessRepositoryProvider;
        this.streamAudioTrackerProvider = streamAudioTrackerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    /**
     * A static entry point equal to the constructor; it takes the seven providers in constructor
     * order.
     */
    public static VideoCallManagerFactory create(Provider<Context> contextProvider,
            Provider<ChatsRepository> chatsRepositoryProvider,
            Provider<ExceptionHandler> exceptionHandlerProvider,
            Provider<Gson> gsonProvider,
            Provider<AccessRepository> accessRepositoryProvider,
            Provider<StreamAudioTracker> streamAudioTrackerProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        return new VideoCallManagerFactory(contextProvider,
                chatsRepositoryProvider,
                exceptionHandlerProvider,
                gsonProvider,
                accessRepositoryProvider,
                streamAudioTrackerProvider,
                schedulerProviderProvider);
    }

    /**
     * Skips the providers for callers that already hold the dependencies; the arguments must
     * follow the constructor's order.
     */
    public static VideoCallManager newInstance(Context context,
            ChatsRepository chatsRepository,
            ExceptionHandler exceptionHandler,
            Gson gson,
            AccessRepository accessRepository,
            StreamAudioTracker streamAudioTracker,
            SchedulerProvider schedulerProvider) {
        return new VideoCallManager(context,
                chatsRepository,
                exceptionHandler,
                gson,
                accessRepository,
                streamAudioTracker,
                schedulerProvider);
    }

    /**
     * Creates a new VideoCallManager
     */
    @Override
    public VideoCallManager get() {
        // Each call queries every provider once, in constructor parameter order. Whether two
        // managers share a dependency depends on what that provider returns.
        return newInstance(contextProvider.get(),
                chatsRepositoryProvider.get(),
                exceptionHandlerProvider.get(),
                gsonProvider.get(),
                accessRepositoryProvider.get(),
                streamAudioTrackerProvider.get(),
                schedulerProviderProvider.get());
    }
}
