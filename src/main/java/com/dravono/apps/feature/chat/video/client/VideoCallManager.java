/*
 * Runs one OpenTok video session for a chat room. It builds the session from the config set
 * through setConfig and registers itself for session, connection, reconnection, publisher,
 * subscriber-video and signal callbacks. It keeps the own publisher, the remote subscribers and
 * the connections as mutable state. Calls must go setConfig, then connect; SDK callbacks then move
 * the state through CONNECTING, CONNECTED, RECONNECTING, IDLE and TERMINATED, and each real change
 * goes to the single listener. Audio and video toggles create, change or drop the publisher within
 * a capacity limit taken from the room type, and server signals can mute the publisher or end the
 * call.
 */
package com.dravono.apps.feature.chat.video.client;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.ChatsRepository;
import com.dravono.apps.core.ui.utils.UiUserMapper;
import com.dravono.apps.data.model.SchedulerProvider;
import com.dravono.apps.data.model.SelfUser;
import com.dravono.apps.feature.chat.ChatStrings;
import com.dravono.apps.feature.chat.chatroom.items.ChatUserItem;
import com.dravono.apps.feature.chat.video.ChatVideoConfig;
import com.dravono.apps.feature.chat.video.VideoCallState;
import com.dravono.apps.feature.chat.video.VideoUiState;
import com.dravono.apps.feature.chat.video.VideoUiStateImpl;
import base.android.core.common.error.ExceptionHandler;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class VideoCallManager implements Session.SessionListener, Session.ConnectionListener,
        Session.ReconnectionListener, PublisherKit.PublisherListener, SubscriberKit.VideoListener,
        Session.SignalListener {

    private final Context context;
    private final ChatsRepository chatsRepository;
    private final ExceptionHandler exceptionHandler;
    private final Gson gson;
    private final AccessRepository accessRepository;
    private final StreamAudioTracker streamAudioTracker;
    private final SchedulerProvider schedulerProvider;

    /**
     * Holds parsed metadata per connection id. Entries survive resetSession and are never removed,
     * so a reused id keeps its first parsed value.
     */
    private final HashMap<String, ConnectionData> connectionDataCache;

    /**
     * Null until setConfig, and isConfigured reports exactly that; connect, the publishing paths
     * and several callbacks dereference it without a check.
     */
    private ChatVideoConfig config;
    private VideoCallState state;
    /**
     * These sets are insertion-ordered and handed out as-is by the getters and
     * onParticipantsChanged, so receivers see later callbacks change them.
     */
    private LinkedHashSet<Connection> connections;
    private LinkedHashSet<Subscriber> subscribers;
    private Session session;
    private Publisher publisher;
    private VideoCallListener listener;

    public VideoCallManager(Context context, ChatsRepository chatsRepository, ExceptionHandler exceptionHandler,
            Gson gson, AccessRepository accessRepository, StreamAudioTracker streamAudioTracker,
            SchedulerProvider schedulerProvider) {
        this.context = context;
        this.chatsRepository = chatsRepository;
        this.exceptionHandler = exceptionHandler;
        this.gson = gson;
        this.accessRepository = accessRepository;
        this.streamAudioTracker = streamAudioTracker;
        this.schedulerProvider = schedulerProvider;

        // The listener field is read at each event, not captured, so a listener set later still
        // gets audio levels; none are delivered while it is null.
        streamAudioTracker.setListener(new StreamAudioTracker.AudioLevelListener() {
            @Override
            public void onAudioLevel(String streamId, boolean isAudioActive, boolean isTrackedUserPublisher) {
                VideoCallListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onAudioLevel(streamId, isAudioActive, isTrackedUserPublisher);
                }
            }
        });

        connectionDataCache = new HashMap<>();
        state = VideoCallState.IDLE;
        connections = new LinkedHashSet<>();
        subscribers = new LinkedHashSet<>();
    }

    /**
     * Repeated states are dropped so the listener hears only real transitions; for example,
     * onReconnected while already CONNECTED sends nothing.
     */
    private void setState(VideoCallState newState) {
        if (newState != state) {
            state = newState;
            VideoCallListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onStateChanged(newState);
            }
        }
    }

    // Each flag toggles the current publishing state of audio or video
    private void updatePublishing(boolean updateAudio, boolean updateVideo) {
        // Without a publisher the flags become include flags, so toggleAudio calls publish(true,
        // false); in a VIDEO_CALL room audio comes on regardless.
        Publisher currentPublisher = publisher;
        if (currentPublisher == null) {
            publish(updateAudio, updateVideo);
            return;
        }
        Stream stream = currentPublisher.getStream();
        // If the publisher's stream has not been created yet, the toggle is ignored and nothing is
        // reported.
        if (stream == null) {
            return;
        }

        boolean newPublishAudio = updateAudio
                ? !currentPublisher.getPublishAudio()
                : currentPublisher.getPublishAudio();

        final boolean newPublishVideo;
        // Audio-only roundtables force video off whatever the flag, so enableVideo there can
        // change nothing but still re-applies the audio state.
        if (config.getRoomType() != RoomType.ROUNDTABLE_AUDIO) {
            newPublishVideo = updateVideo
                    ? !currentPublisher.getPublishVideo()
                    : currentPublisher.getPublishVideo();
        } else {
            newPublishVideo = false;
        }

        // Capacity is checked only when something would stay published, so switching both off
        // always succeeds, even over capacity.
        if ((newPublishAudio || newPublishVideo) && isOverCapacity()) {
            VideoCallListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onError(context.getString(ChatStrings.OVER_CAPACITY));
            }
            return;
        }

        currentPublisher.setPublishAudio(newPublishAudio);
        currentPublisher.setPublishVideo(newPublishVideo);
        // Outside VIDEO_CALL rooms, publishing nothing removes the publisher, so the next toggle
        // goes through publish again.
        unpublishIfIdle();
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onChanged();
        }
    }

    private void unpublishIfIdle() {
        Publisher currentPublisher = publisher;
        if (currentPublisher != null) {
            // In a VIDEO_CALL room the publisher stays even with audio and video both off; in
            // other rooms it is unpublished and the field is cleared.
            if (config.getRoomType() != RoomType.VIDEO_CALL
                    && !currentPublisher.getPublishAudio() && !currentPublisher.getPublishVideo()) {
                Session currentSession = session;
                if (currentSession != null) {
                    currentSession.unpublish(currentPublisher);
                }
                publisher = null;
            }
        }
    }

    /**
     * Session, publisher, subscribers and connections are reset. Cached connection data stays.
     * This does not disconnect or unpublish, so callers must do that first where needed.
     */
    private void resetSession() {
        session = null;
        publisher = null;
        subscribers.clear();
        connections.clear();
    }

    private boolean isOverCapacity() {
        int videoCount = countVideoSubscribers();
        // The comparison is strictly greater: with capacity 4, four counted subscribers still
        // allow publishing and a fifth blocks it.
        return videoCount > config.getRoomType().getCapacity();
    }

    // Counts subscribers whose stream carries video or audio
    private int countVideoSubscribers() {
        int count = 0;
        for (Subscriber subscriber : subscribers) {
            if (subscriber.getStream() != null && (subscriber.getStream().hasVideo() || subscriber.getStream().hasAudio())) {
                count++;
            }
        }
        return count;
    }

    private ConnectionData parseConnectionData(Connection connection) {
        // A parse exception or a null result, such as from null data, falls back to empty
        // ConnectionData, so callers never receive null.
        try {
            String data = connection.getData();
            ConnectionData parsed = gson.fromJson(data, ConnectionData.class);
            return parsed != null ? parsed : new ConnectionData(null, null);
        } catch (Exception ex) {
            return new ConnectionData(null, null);
        }
    }

    private void publish(boolean includeAudio, boolean includeVideo) {
        Session currentSession = session;
        if (currentSession == null) {
            return;
        }
        // Capacity is checked before the existing-publisher check, so an over-capacity room
        // reports the error even while already publishing.
        if (isOverCapacity()) {
            VideoCallListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onError(context.getString(ChatStrings.OVER_CAPACITY));
            }
            return;
        }
        if (publisher != null) {
            return;
        }
        Publisher publisher = new Publisher
                .Builder(context)
                .name(Optional.ofNullable(getSelfUser()).map(SelfUser::getName).orElse(""))
                .build();
        publisher.setPublisherListener(this);
        publisher.setAudioLevelListener(streamAudioTracker);
        // Video needs both the request and a room that is not an audio roundtable. Audio is forced
        // on in VIDEO_CALL rooms, so onConnected's publish(false, false) there gives audio on and
        // video off.
        publisher.setPublishVideo(includeVideo && config.getRoomType() != RoomType.ROUNDTABLE_AUDIO);
        publisher.setPublishAudio(includeAudio || config.getRoomType() == RoomType.VIDEO_CALL);
        publisher.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
        this.publisher = publisher;
        currentSession.publish(publisher);
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onChanged();
        }
    }

    private void notifyListener() {
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onParticipantsChanged(publisher, connections, subscribers);
        }
    }

    public void enableVideo() {
        updatePublishing(false, true);
    }

    public void toggleAudio() {
        updatePublishing(true, false);
    }

    /**
     * Requires setConfig first. An existing session is torn down through disconnect, which also
     * leaves the room and reports TERMINATED before CONNECTING is reported here.
     */
    public void connect() {
        if (this.session != null) {
            disconnect();
        }
        Session session = new Session
                .Builder(context, config.getApiKey(), config.getSessionId())
                .build();
        session.setSessionListener(this);
        session.setConnectionListener(this);
        session.setReconnectionListener(this);
        session.setSignalListener(this);
        session.connect(config.getToken());
        // This now holds the new session, so a late onDisconnected for an older session fails the
        // identity check and is ignored.
        this.session = session;
        setState(VideoCallState.CONNECTING);
    }

    /**
     * Runs disconnect later on the main thread, where the SDK's callbacks also change the session
     * and its sets. On failure TERMINATED is still posted; on success DisconnectLogger logs it.
     */
    public void disconnectAsync() {
        SubscribersKt.subscribeBy(Completable.fromAction(this::disconnect)
                        .subscribeOn(Schedulers.from(ContextCompat.getMainExecutor(context))),
                new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable it) {
                        logError(it);
                        return Unit.INSTANCE;
                    }

                    private void logError(Throwable it) {
                        Timber.e("Error disconnecting, posting TERMINATED state anyway", it);
                        VideoCallManager.this.setState(VideoCallState.TERMINATED);
                    }
                },
                DisconnectLogger.INSTANCE);
    }

    public void disconnect() {
        // Before setConfig this does nothing. Otherwise it leaves the room even when there is no
        // session, and clears state before TERMINATED so the listener sees empty sets.
        if (!isConfigured()) {
            return;
        }
        chatsRepository.leaveRoom(config.getRoomId());
        Session currentSession = session;
        if (currentSession != null) {
            currentSession.disconnect();
        }
        resetSession();
        setState(VideoCallState.TERMINATED);
    }

    public void switchCamera() {
        Publisher currentPublisher = publisher;
        if (currentPublisher != null) {
            currentPublisher.cycleCamera();
        }
    }

    public VideoCallListener getListener() {
        return listener;
    }

    public ChatVideoConfig getConfig() {
        return config;
    }

    public ConnectionData getConnectionData(Connection connection) {
        if (connection == null) {
            return new ConnectionData(null, null);
        }
        // A null connection gets fresh empty data that is not cached; otherwise each connection id
        // is parsed once, and failed parses are cached too.
        ConnectionData connectionData = connectionDataCache.get(connection.getConnectionId());
        if (connectionData != null) {
            return connectionData;
        }
        connectionData = parseConnectionData(connection);
        connectionDataCache.put(connection.getConnectionId(), connectionData);
        return connectionData;
    }

    public LinkedHashSet<Connection> getConnections() {
        return connections;
    }

    public String getTrackerId() {
        return streamAudioTracker.getTrackerId();
    }

    public Publisher getPublisher() {
        return publisher;
    }

    @Override
    public void onConnected(Session session) {
        Timber.d("onConnected: " + session);
        setState(VideoCallState.CONNECTED);
        // Only VIDEO_CALL rooms publish on connect; other room types wait for a toggle.
        if (config.getRoomType() == RoomType.VIDEO_CALL) {
            publish(false, false);
        }
    }

    @Override
    public void onConnectionCreated(Session session, Connection connection) {
        Timber.d("onConnectionCreated: " + session);
        // Every connection change re-sends the whole publisher, connection and subscriber state
        // through notifyListener.
        connections.add(connection);
        notifyListener();
    }

    @Override
    public void onConnectionDestroyed(Session session, Connection connection) {
        Timber.d("onConnectionDestroyed: " + session);
        connections.remove(connection);
        notifyListener();
    }

    @Override
    public void onDisconnected(Session session) {
        Timber.d("onDisconnected: " + session);
        // Remote-side end of the session gives IDLE. A session we disconnected ourselves is no
        // longer ours, so its late callback is ignored.
        if (session != this.session) {
            return;
        }
        resetSession();
        setState(VideoCallState.IDLE);
    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError error) {
        Timber.e("Publisher error: " + error);
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            // The exception handler runs only when a listener exists. The state is set to
            // CONNECTED either way.
            String displayableError = exceptionHandler.handle(error.getException());
            currentListener.onError(displayableError);
        }
        setState(VideoCallState.CONNECTED);
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        Timber.e("onError: " + session + ", " + opentokError);
        Exception errorException = opentokError.getException();
        // A missing exception is replaced by a bare one, so the handler always gets a non-null
        // argument.
        if (errorException == null) {
            errorException = new Exception();
        }
        String displayableError = exceptionHandler.handle(errorException);
        // Unlike disconnect, this clears state without calling session.disconnect or leaving the
        // room.
        resetSession();
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onError(displayableError);
        }
        setState(VideoCallState.TERMINATED);
    }

    @Override
    public void onReconnected(Session session) {
        Timber.d("onConnectionReconnected: " + session);
        setState(VideoCallState.CONNECTED);
    }

    @Override
    public void onReconnecting(Session session) {
        Timber.d("onReconnecting: " + session);
        setState(VideoCallState.RECONNECTING);
    }

    @Override
    public void onSignalReceived(Session session, String type, String data, Connection connection) {
        // Mutes apply only to our own publisher. Only signals the server sends (no sender
        // connection) are obeyed, not a participant's. A null or unknown type still runs
        // unpublishIfIdle and onChanged.
        if (type != null && connection == null) {
            switch (type) {
                case "muteAudioAndVideo": {
                    // Each mute reads the publisher field when it runs; with no publisher the
                    // signal changes nothing.
                    Optional.ofNullable(publisher).ifPresent(it -> it.setPublishAudio(false));
                    Optional.ofNullable(publisher).ifPresent(it -> it.setPublishVideo(false));
                    break;
                }
                case "muteAudio": {
                    Optional.ofNullable(publisher).ifPresent(it -> it.setPublishAudio(false));
                    break;
                }
                case "kickOut": {
                    // kickOut disconnects after this callback returns, through disconnectAsync.
                    disconnectAsync();
                    break;
                }
            }
        }
        unpublishIfIdle();
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onChanged();
        }
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        Timber.d("onStreamCreated");
        setState(VideoCallState.CONNECTED);
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Timber.d("onStream");
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Timber.d("onStreamDropped: " + stream);
        // Removes every subscriber whose stream equals the dropped one, with StreamMatcher as the
        // predicate.
        CollectionsKt.removeAll(subscribers, new StreamMatcher(stream));
        notifyListener();
    }

    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Timber.d("onStreamReceived: " + session + ", " + stream);
        SubscriberKit subscriberKit = new Subscriber.Builder(context, stream).build();
        Subscriber subscriber = (Subscriber) subscriberKit;
        subscriber.getRenderer().setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
        subscriber.setPreferredFrameRate(20f);
        // The subscriber is added before subscribing so the update below includes it. It always
        // receives audio at a preferred 20 frames per second, and receives video unless the room
        // is an audio roundtable.
        subscribers.add(subscriber);
        session.subscribe(subscriber);
        subscriber.setSubscribeToAudio(true);
        subscriber.setSubscribeToVideo(config.getRoomType() != RoomType.ROUNDTABLE_AUDIO);
        subscriber.setVideoListener(this);
        subscriber.setAudioLevelListener(streamAudioTracker);
        notifyListener();
    }

    @Override
    public void onVideoDataReceived(SubscriberKit subscriberKit) {
    }

    @Override
    public void onVideoDisableWarning(SubscriberKit subscriberKit) {
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onError(context.getString(ChatStrings.VIDEO_DISABLED_WARNING));
        }
    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriberKit) {
        VideoCallListener currentListener = listener;
        if (currentListener != null) {
            // Null is sent in place of a message when the warning lifts.
            currentListener.onError(null);
        }
    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriberKit, String s) {
        notifyListener();
    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriberKit, String s) {
        notifyListener();
    }

    public SelfUser getSelfUser() {
        return accessRepository.getSelfUser();
    }

    public VideoUiState getVideoUiState() {
        // Returns null unless the call is CONNECTED or RECONNECTING, and also when no self user is
        // available.
        if (!ArraysKt.contains(new VideoCallState[]{VideoCallState.CONNECTED, VideoCallState.RECONNECTING}, state)) {
            return null;
        }
        return Optional.ofNullable(getSelfUser())
                .map(it -> UiUserMapper.map(it))
                .map(it -> new VideoUiStateImpl(new ChatUserItem(it)))
                .orElse(null);
    }

    public Session getSession() {
        return session;
    }

    public LinkedHashSet<Subscriber> getSubscribers() {
        return subscribers;
    }

    public void setConfig(ChatVideoConfig config) {
        this.config = config;
    }

    public boolean isConfigured() {
        return config != null;
    }

    public boolean isStreamTracked(Stream stream) {
        // A null stream is reported as untracked.
        return stream != null && streamAudioTracker.isTracked(stream.getStreamId());
    }

    public void setListener(VideoCallListener listener) {
        this.listener = listener;
    }

    /**
     * Extends the tracker's audio listener, so one object receives both audio levels and call
     * events.
     */
    public interface VideoCallListener extends StreamAudioTracker.AudioLevelListener {
        void onStateChanged(VideoCallState state);

        void onChanged();

        void onParticipantsChanged(Publisher publisher, Set<Connection> connections,
                Set<? extends Subscriber> subscribers);

        void onError(String error);
    }
}
