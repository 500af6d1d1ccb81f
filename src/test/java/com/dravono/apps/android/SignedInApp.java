package com.dravono.apps.android;

import static org.junit.Assert.assertTrue;

import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.model.SelfUser;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * DravonoApp with a user signed in, at the stand-in backend and in the session, before it starts:
 * as after an earlier run. The backend listens, once for all tests, on the settings' port.
 */
public class SignedInApp extends DravonoApp {
    private static final AtomicInteger USERS = new AtomicInteger();
    private static BackendServer backend;

    private SelfUser user;

    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = new BackendServer().start(47180);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return backend;
    }

    @Override
    public void onCreate() {
        user = new SelfUser("user-" + USERS.incrementAndGet(), "Ada");
        AccessRepository session = new AccessRepository(this, new Gson());
        session.setSelfUser(user);
        session.setRefreshToken(backend().signIn(user.getId(), user.getName()));
        super.onCreate();
    }

    /**
     * Waits until the config fetch that the app starts with has landed, so that its token refresh
     * cannot change the session in the middle of a test.
     */
    public void awaitStarted() throws InterruptedException {
        PreferencesManager preferences = new PreferencesManager(this, new Gson());
        await(() -> preferences.getAppConfig() != null);
    }

    public String userId() {
        return user.getId();
    }

    /**
     * Waits up to ten seconds for what happens on other threads.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
