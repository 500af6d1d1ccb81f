/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here. Like the SDK, it calls
 * its listeners on the main thread, posted after the call that causes them: onConnected after
 * connect, onDisconnected after disconnect, and onStreamCreated to the publisher it publishes.
 */
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class Session {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SessionListener sessionListener;

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    /**
     * Dropped, like the reconnection and signal listeners below, so their callbacks never fire
     * here.
     */
    public void setConnectionListener(ConnectionListener listener) {
    }

    public void setReconnectionListener(ReconnectionListener listener) {
    }

    public void setSignalListener(SignalListener listener) {
    }

    /**
     * The token is ignored and onConnected always follows; the SDK can report onError instead.
     */
    public void connect(String token) {
        handler.post(() -> sessionListener.onConnected(this));
    }

    public void disconnect() {
        handler.post(() -> sessionListener.onDisconnected(this));
    }

    public void publish(PublisherKit publisher) {
        handler.post(() -> {
            publisher.stream = new Stream(UUID.randomUUID().toString(), publisher.getPublishAudio(), publisher.getPublishVideo());
            publisher.publisherListener.onStreamCreated(publisher, publisher.stream);
        });
    }

    /**
     * Subscribing and unpublishing do nothing here.
     */
    public void unpublish(PublisherKit publisher) {
    }

    public void subscribe(SubscriberKit subscriber) {
    }

    public static class Builder {
        public Builder(Context context, String apiKey, String sessionId) {
        }

        public Session build() {
            return new Session();
        }
    }

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface ConnectionListener {
        void onConnectionCreated(Session session, Connection connection);

        void onConnectionDestroyed(Session session, Connection connection);
    }

    public interface ReconnectionListener {
        void onReconnecting(Session session);

        void onReconnected(Session session);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }
}
