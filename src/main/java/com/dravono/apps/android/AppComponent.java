/*
 * Builds and holds the app's shared objects for one Application, wiring each provider from the
 * providers it depends on. A provider wrapped by single is built on its first get and then kept,
 * so one AppComponent hands out one Gson, one OkHttpClient, one GraphQL client and so on. The
 * others build anew on each get, or leave any sharing to their factory. The constructor passes
 * providers rather than objects, which lets the HTTP client and the GraphQL client refer to each
 * other. inject fills a DravonoApp from the graph, and the public getters expose parts of it to
 * other code.
 */
package com.dravono.apps.android;

import android.app.Application;
import android.content.Context;

import com.dravono.apps.android.notification.NotificationSettings;
import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AppConfigRepositoryFactory;
import com.dravono.apps.core.data.ChatsRepository;
import com.dravono.apps.core.data.DataCoordinator;
import com.dravono.apps.core.data.DataCoordinatorFactory;
import com.dravono.apps.core.data.DefaultService;
import com.dravono.apps.core.data.DefaultServiceFactory;
import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.core.data.EventCacheFactory;
import com.dravono.apps.core.data.OnlineStatusManager;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.PreferencesManagerFactory;
import com.dravono.apps.core.data.RequestManager;
import com.dravono.apps.core.data.RequestManagerFactory;
import com.dravono.apps.core.data.SimpleStorage;
import com.dravono.apps.core.data.SimpleStorageFactory;
import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.database.AppDatabase;
import com.dravono.apps.core.data.network.AuthInterceptorFactory;
import com.dravono.apps.core.data.network.JwtValidator;
import com.dravono.apps.core.data.network.JwtValidatorFactory;
import com.dravono.apps.core.data.network.NetworkClient;
import com.dravono.apps.core.data.network.OkHttpClientBuilder;
import com.dravono.apps.core.data.network.OkHttpClientBuilderFactory;
import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptor;
import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptorFactory;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticator;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticatorFactory;
import com.dravono.apps.data.model.SchedulerProvider;
import com.dravono.apps.feature.chat.video.client.StreamAudioTracker;
import com.dravono.apps.feature.chat.video.client.VideoCallManager;
import com.dravono.apps.feature.chat.video.client.VideoCallManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Collections;

import base.android.core.common.error.ExceptionHandler;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import g.n.a.a.ClientConfig;
import g.n.a.a.b.EventTracker;
import g.n.a.d.CrashReporter;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import shared.common.android.core.state.AppStateManager;
import timber.log.Timber;

/**
 * The app's object graph, written the way Dagger would generate it: one provider a factory, held
 * once (DoubleCheck) where the app needs one instance.
 */
public final class AppComponent {
    /**
     * Returns the Application passed to the constructor, so every object asking for a Context gets
     * that same one.
     */
    private final Provider<Context> contextProvider;
    /**
     * Field initializers run before the constructor body, so these providers already exist when
     * the constructor passes them on.
     */
    private final Provider<Gson> gsonProvider = single(Gson::new);
    private final Provider<SchedulerProvider> schedulerProvider = single(SchedulerProvider::new);
    private final Provider<PreferencesManager> preferencesProvider;
    private final Provider<SimpleStorage> storageProvider;
    private final Provider<AccessRepository> accessRepositoryProvider;
    private final Provider<JwtValidator> jwtValidatorProvider = JwtValidatorFactory.getInstance();
    private final Provider<ClientConfig> configProvider;
    private final Provider<CoreApolloClient> coreClientProvider;
    private final Provider<TokenAuthenticator> authenticatorProvider;
    private final Provider<GraphqlUnauthorizedInterceptor> graphqlUnauthorizedInterceptorProvider;
    private final Provider<Interceptor> networkLoggerProvider;
    private final Provider<OkHttpClientBuilder> okHttpClientBuilderProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<EventCache> eventCacheProvider;
    private final Provider<AppConfigRepository> configRepositoryProvider;
    private final Provider<RequestManager> requestManagerProvider;
    private final Provider<ChatsRepository> chatsRepositoryProvider;
    private final Provider<NetworkClient> networkClientProvider;
    private final Provider<DataCoordinator> dataCoordinatorProvider;
    private final Provider<DefaultService> defaultServiceProvider = DefaultServiceFactory.create();
    private final Provider<AppStateManager> appStateManagerProvider;
    private final Provider<OnlineStatusManager> onlineStatusManagerProvider;
    /**
     * Not wrapped by single: each get, and so each VideoCallManager built, gets a new
     * ExceptionHandler; the audio tracker below works the same way.
     */
    private final Provider<ExceptionHandler> exceptionHandlerProvider = ExceptionHandler::new;
    private final Provider<StreamAudioTracker> streamAudioTrackerProvider = StreamAudioTracker::new;
    private final Provider<VideoCallManager> videoCallManagerProvider;

    public AppComponent(Application application) {
        contextProvider = () -> application;
        preferencesProvider = single(PreferencesManagerFactory.create(contextProvider, gsonProvider));
        storageProvider = single(SimpleStorageFactory.create(contextProvider, gsonProvider));
        accessRepositoryProvider = single(() -> new AccessRepository(application, gsonProvider.get()));
        // Not wrapped by single, so each get builds a new ClientConfig on the application.
        configProvider = () -> new ClientConfig(application);
        // The client's authenticator reaches the GraphQL client lazily, as that client is built on it.
        coreClientProvider = single(() -> new CoreApolloClient(okHttpClient(), preferencesProvider.get()));
        // Takes providers rather than instances, which lets this loop close: the HTTP client is
        // built with the authenticator, and the GraphQL client the authenticator is given is built
        // on that same HTTP client.
        authenticatorProvider = single(TokenAuthenticatorFactory.create(accessRepositoryProvider, configProvider, coreClientProvider, jwtValidatorProvider));
        graphqlUnauthorizedInterceptorProvider = GraphqlUnauthorizedInterceptorFactory.create(gsonProvider);
        // A new interceptor on each get, logging through Timber at BASIC level, which covers
        // request and response lines but not headers or bodies.
        networkLoggerProvider = () -> new HttpLoggingInterceptor(Timber::d).setLevel(HttpLoggingInterceptor.Level.BASIC);
        okHttpClientBuilderProvider = OkHttpClientBuilderFactory.create(contextProvider, networkLoggerProvider, graphqlUnauthorizedInterceptorProvider, authenticatorProvider);
        // Built once, on first get. coreClientProvider and chatsRepositoryProvider read this field
        // through okHttpClient() only when their lambdas run; a get on either before this
        // assignment would find it still null.
        okHttpClientProvider = single(() -> okHttpClientBuilderProvider.get().buildClient());
        // Each consumer below asks this one provider, so all of them reach the same AppDatabase.
        databaseProvider = single(() -> new AppDatabase(application));
        eventCacheProvider = single(EventCacheFactory.create(databaseProvider, schedulerProvider));
        configRepositoryProvider = single(AppConfigRepositoryFactory.create(preferencesProvider, coreClientProvider, schedulerProvider));
        requestManagerProvider = single(RequestManagerFactory.create(coreClientProvider, databaseProvider, schedulerProvider));
        chatsRepositoryProvider = single(() -> new ChatsRepository(okHttpClient(), preferencesProvider.get(), accessRepositoryProvider.get(), schedulerProvider.get()));
        // authenticatorProvider::get is itself a Provider that defers to the kept authenticator,
        // so the network client shares the instance the HTTP client uses.
        networkClientProvider = single(AuthInterceptorFactory.create(authenticatorProvider::get, preferencesProvider, schedulerProvider));
        // All nine providers it takes are wrapped by single, so the coordinator reaches the very
        // objects the rest of the graph uses.
        dataCoordinatorProvider = single(DataCoordinatorFactory.create(preferencesProvider, storageProvider, coreClientProvider, databaseProvider, eventCacheProvider, schedulerProvider, accessRepositoryProvider, chatsRepositoryProvider, networkClientProvider));
        appStateManagerProvider = single(() -> new AppStateManager(application));
        // Built from the kept app state manager and GraphQL client; DravonoApp.initialize calls
        // start on the instance inject hands over.
        onlineStatusManagerProvider = single(() -> new OnlineStatusManager(appStateManagerProvider.get(), coreClientProvider.get(), schedulerProvider.get()));
        // Left unwrapped, so whether videoCallManager() returns one manager or a new one each time
        // is up to the factory.
        videoCallManagerProvider = VideoCallManagerFactory.create(contextProvider, chatsRepositoryProvider, exceptionHandlerProvider, gsonProvider, accessRepositoryProvider, streamAudioTrackerProvider, schedulerProvider);
    }

    /**
     * DoubleCheck memoizes the first value the wrapped provider returns, under a lock, so later
     * gets return it without calling the provider again.
     */
    private static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /**
     * Shorthand used inside lambdas; it reads okHttpClientProvider at call time, not when the
     * lambda is made.
     */
    private OkHttpClient okHttpClient() {
        return okHttpClientProvider.get();
    }

    /**
     * Writes the app's fields, then hands it the client and Gson, which starts it.
     */
    public void inject(DravonoApp app) {
        // Each setter is handed one field's value; NotificationSettings, CrashReporter and
        // EventTracker are made new here, not taken from the graph.
        DravonoAppSetters.setPreferencesManager(app, preferencesProvider.get());
        DravonoAppSetters.setNotificationSettings(app, new NotificationSettings());
        DravonoAppSetters.setOnlineStatusManager(app, onlineStatusManagerProvider.get());
        DravonoAppSetters.setConfigRepository(app, configRepositoryProvider.get());
        DravonoAppSetters.setCrashReporter(app, new CrashReporter());
        DravonoAppSetters.setDatabaseHelper(app, databaseProvider.get());
        DravonoAppSetters.setFirebaseAnalytics(app, FirebaseAnalytics.getInstance(app));
        DravonoAppSetters.setEventTracker(app, new EventTracker());
        // Both maps are empty, so this injector has no injectors bound for any class.
        DravonoAppSetters.setAndroidInjector(app, DispatchingAndroidInjector_Factory.newInstance(Collections.emptyMap(), Collections.emptyMap()));
        // Kept last: the app's start uses fields written above, the online status manager among
        // them.
        DravonoAppSetters.initWithGson(app, okHttpClient(), gsonProvider.get());
    }

    /**
     * These getters return the kept instance from their provider; defaultService and
     * videoCallManager go through factories not wrapped by single here.
     */
    public AccessRepository accessRepository() {
        return accessRepositoryProvider.get();
    }

    public CoreApolloClient coreApolloClient() {
        return coreClientProvider.get();
    }

    public RequestManager requestManager() {
        return requestManagerProvider.get();
    }

    public EventCache eventCache() {
        return eventCacheProvider.get();
    }

    public DataCoordinator dataCoordinator() {
        return dataCoordinatorProvider.get();
    }

    public NetworkClient networkClient() {
        return networkClientProvider.get();
    }

    public DefaultService defaultService() {
        return defaultServiceProvider.get();
    }

    public VideoCallManager videoCallManager() {
        return videoCallManagerProvider.get();
    }
}
