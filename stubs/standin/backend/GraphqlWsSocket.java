/*
 * Stand-in for the app's backend (see BackendServer): one client's graphql-ws WebSocket. It acks
 * the connection, keeps the subscriptions the client starts until it stops them or goes, and
 * sends each its data. An open OnlineSubscribtion keeps the user online.
 */
package standin.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

final class GraphqlWsSocket extends WebSocketListener {
    final String userId;
    private final BackendServer backend;
    private final Map<String, String> subscriptions = new LinkedHashMap<>();
    private WebSocket webSocket;

    GraphqlWsSocket(BackendServer backend, String userId) {
        this.backend = backend;
        this.userId = userId;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        this.webSocket = webSocket;
        backend.opened(this);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        JsonObject message = BackendServer.GSON.fromJson(text, JsonObject.class);
        String type = message.get("type").getAsString();
        String id = message.has("id") ? message.get("id").getAsString() : null;
        switch (type) {
            case "connection_init":
                webSocket.send("{\"type\":\"connection_ack\"}");
                break;
            case "start": {
                String operation = message.getAsJsonObject("payload").get("operationName").getAsString();
                synchronized (this) {
                    subscriptions.put(id, operation);
                }
                if (operation.equals("OnlineSubscribtion")) {
                    backend.online(userId, true);
                    send(operation, Map.of("online", true));
                }
                break;
            }
            case "stop":
                stop(id);
                break;
            case "connection_terminate":
                webSocket.close(1000, null);
                break;
            default:
                break;
        }
    }

    private void stop(String id) {
        String operation;
        synchronized (this) {
            operation = subscriptions.remove(id);
        }
        if ("OnlineSubscribtion".equals(operation)) {
            backend.online(userId, false);
        }
    }

    synchronized boolean isSubscribed(String operation) {
        return subscriptions.containsValue(operation);
    }

    /**
     * Sends the data to each subscription of this socket to that operation.
     */
    synchronized void send(String operation, Map<String, ?> data) {
        subscriptions.forEach((id, subscribed) -> {
            if (subscribed.equals(operation)) {
                webSocket.send(BackendServer.GSON.toJson(Map.of("type", "data", "id", id, "payload", Map.of("data", data))));
            }
        });
    }

    private void end() {
        backend.closed(this);
        for (String id : subscriptions.keySet().toArray(new String[0])) {
            stop(id);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        end();
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        end();
    }
}
