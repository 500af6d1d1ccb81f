/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here.
 */
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();

    Subscriber(Stream stream) {
        super(stream);
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public static class Builder {
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.stream = stream;
        }

        public SubscriberKit build() {
            return new Subscriber(stream);
        }
    }
}
