/*
 * Wraps one stream as a one-argument predicate that holds for a subscriber whose stream equals it.
 * The subscriber set uses it with removeAll when that stream drops.
 */
package com.dravono.apps.feature.chat.video.client;

import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StreamMatcher extends Lambda implements Function1 {
    final Stream stream;

    StreamMatcher(Stream stream) {
        super(1);
        this.stream = stream;
    }

    public final boolean matches(Subscriber it) {
        // A null subscriber makes the Kotlin null check throw instead of returning false.
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.getStream(), stream);
    }

    @Override
    public Object invoke(Object obj) {
        return Boolean.valueOf(matches((Subscriber) obj));
    }
}
