/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here.
 */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public void cycleCamera() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder name(String name) {
            return this;
        }

        public Publisher build() {
            return new Publisher();
        }
    }
}
