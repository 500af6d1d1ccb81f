/*
 * Supplies one shared no-argument callback that writes a debug log line and returns Kotlin's unit
 * value; the asynchronous disconnect uses it as its completion callback.
 */
package com.dravono.apps.feature.chat.video.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class DisconnectLogger extends Lambda implements Function0 {
    public static final DisconnectLogger INSTANCE = new DisconnectLogger();

    DisconnectLogger() {
        super(0);
    }

    public final void logDisconnected() {
        Timber.d("Disconnected");
    }

    @Override
    public Object invoke() {
        logDisconnected();
        return Unit.INSTANCE;
    }
}
