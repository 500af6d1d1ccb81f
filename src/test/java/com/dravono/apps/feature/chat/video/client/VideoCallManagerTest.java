/*
 * Drives VideoCallManager, taken from the signed-in app's component, by calling its OpenTok
 * session, publisher and signal callbacks directly. Wherever the manager posts work, the test runs
 * the main looper. A listener set before each test records state changes, error messages and the
 * subscriber count at each participants change. Tests cover connecting per RoomType, the audio and
 * video toggles, roundtable capacity, stream subscription, moderator signals, reconnecting over an
 * old session, caching of connection data, error handling and how long the UI state lives.
 */
package com.dravono.apps.feature.chat.video.client;

import static com.dravono.apps.feature.chat.video.VideoCallState.CONNECTED;
import static com.dravono.apps.feature.chat.video.VideoCallState.CONNECTING;
import static com.dravono.apps.feature.chat.video.VideoCallState.IDLE;
import static com.dravono.apps.feature.chat.video.VideoCallState.RECONNECTING;
import static com.dravono.apps.feature.chat.video.VideoCallState.TERMINATED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.feature.chat.ChatStrings;
import com.dravono.apps.feature.chat.video.ChatVideoConfig;
import com.dravono.apps.feature.chat.video.VideoCallState;
import com.opentok.android.Connection;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import base.android.core.common.error.ExceptionHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class VideoCallManagerTest {
    private final SignedInApp app = (SignedInApp) RuntimeEnvironment.getApplication();
    private final String room = "room-" + app.userId();
    /**
     * Synchronized because SignedInApp.await polls this list while state changes may come from
     * another thread.
     */
    private final List<VideoCallState> states = Collections.synchronizedList(new ArrayList<>());
    private final List<String> errors = new ArrayList<>();
    private final List<Integer> participants = new ArrayList<>();
    private final VideoCallManager manager = app.getComponent().videoCallManager();

    @Before
    public void listen() {
        manager.setListener(new VideoCallManager.VideoCallListener() {
            public void onStateChanged(VideoCallState state) { states.add(state); }
            public void onChanged() { }
            public void onParticipantsChanged(Publisher publisher, Set<Connection> connections, Set<? extends Subscriber> subscribers) { participants.add(subscribers.size()); }
            public void onError(String error) { errors.add(error); }
            public void onAudioLevel(String streamId, boolean isAudioActive, boolean isTrackedUserPublisher) { }
        });
    }

    private void connect(RoomType type) {
        // The room name includes the user's id and is the channel name that the backend is asked
        // about.
        manager.setConfig(new ChatVideoConfig(type, "key", "session-1", "token", room));
        manager.connect();
        // Connecting posts work to the main looper, and idling it lets CONNECTED arrive before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    private void signal(String type) {
        // A null connection marks the signal as coming from the server. obeysModeratorSignals
        // shows that a participant's connection is ignored.
        manager.onSignalReceived(manager.getSession(), type, null, null);
    }

    private Publisher publisher() {
        return manager.getPublisher();
    }

    @Test
    public void connectsAndPublishesAudioInAVideoCall() {
        connect(RoomType.VIDEO_CALL);
        assertEquals(Arrays.asList(CONNECTING, CONNECTED), states);
        // A video call publishes audio from the start but keeps video off until enableVideo.
        assertTrue(publisher().getPublishAudio());
        assertFalse(publisher().getPublishVideo());
        assertNotNull(publisher().getStream());
    }

    @Test
    public void togglesFlipOurPublisher() {
        connect(RoomType.VIDEO_CALL);
        manager.toggleAudio();
        manager.enableVideo();
        assertFalse(publisher().getPublishAudio());
        assertTrue(publisher().getPublishVideo());
    }

    @Test
    public void aRoundtablePublishesNoVideoAndDropsAnIdlePublisher() {
        connect(RoomType.ROUNDTABLE_AUDIO);
        // A roundtable has no publisher right after connecting.
        assertNull(publisher());
        // toggleAudio creates a publisher with audio. In a roundtable, enableVideo still leaves
        // video off.
        manager.toggleAudio();
        ShadowLooper.idleMainLooper();
        manager.enableVideo();
        assertTrue(publisher().getPublishAudio());
        assertFalse(publisher().getPublishVideo());
        // Muting the only published track drops the now idle publisher.
        signal("muteAudio");
        assertNull(publisher());
    }

    @Test
    public void publishingPastTheCapacityReportsOverCapacity() {
        connect(RoomType.ROUNDTABLE_AUDIO);
        // A stream with neither audio nor video takes no place.
        manager.onStreamReceived(manager.getSession(), new Stream("silent", false, false));
        // Fills the room with as many audible streams as the capacity; the silent stream above is
        // not counted.
        for (int i = 1; i <= RoomType.ROUNDTABLE_AUDIO.getCapacity(); i++) {
            manager.onStreamReceived(manager.getSession(), new Stream("s" + i, true, false));
        }
        // At exactly the capacity, publishing is still allowed, and toggling again removes the
        // publisher.
        manager.toggleAudio();
        assertNotNull(publisher());
        ShadowLooper.idleMainLooper();
        manager.toggleAudio();
        assertNull(publisher());

        // One more audible stream puts the room past capacity. Toggling audio then creates no
        // publisher and reports OVER_CAPACITY once.
        manager.onStreamReceived(manager.getSession(), new Stream("last", true, false));
        manager.toggleAudio();
        assertNull(publisher());
        assertEquals(Collections.singletonList(app.getString(ChatStrings.OVER_CAPACITY)), errors);
    }

    @Test
    public void subscribesToReceivedStreamsAndRemovesDroppedOnes() {
        connect(RoomType.VIDEO_CALL);
        Stream stream = new Stream("s1", true, true);
        manager.onStreamReceived(manager.getSession(), stream);
        assertSame(stream, manager.getSubscribers().iterator().next().getStream());
        manager.onStreamDropped(manager.getSession(), stream);
        assertTrue(manager.getSubscribers().isEmpty());
        // One subscriber after the stream arrives and none after it drops, one participants
        // callback each.
        assertEquals(Arrays.asList(1, 0), participants);
    }

    @Test
    public void obeysModeratorSignals() throws InterruptedException {
        // The room's channel holds only this user, so after kickOut the channel is empty.
        SignedInApp.backend().addChannel(room, app.userId());
        connect(RoomType.VIDEO_CALL);
        manager.enableVideo();
        // A participant's own signal is not the server's: it mutes nobody.
        manager.onSignalReceived(manager.getSession(), "muteAudio", null, new Connection("c2", null));
        assertTrue(publisher().getPublishAudio());
        signal("muteAudio");
        // The server's muteAudio turns off only audio. muteAudioAndVideo then turns off video too,
        // but unlike in a roundtable the publisher stays.
        assertFalse(publisher().getPublishAudio());
        assertTrue(publisher().getPublishVideo());
        signal("muteAudioAndVideo");
        assertFalse(publisher().getPublishVideo());
        assertNotNull(publisher());

        signal("kickOut");
        ShadowLooper.idleMainLooper();
        // The test polls here because reaching TERMINATED and leaving the backend channel complete
        // after the signal returns.
        SignedInApp.await(() -> states.contains(TERMINATED) && SignedInApp.backend().channelMembers(room).isEmpty());
        assertNull(manager.getSession());
    }

    @Test
    public void connectingAgainKeepsTheNewSessionAndDropsTheOldConnections() {
        connect(RoomType.VIDEO_CALL);
        // A connection recorded under the first session must not survive the second connect.
        manager.onConnectionCreated(manager.getSession(), new Connection("c1", null));
        connect(RoomType.VIDEO_CALL);
        assertNotNull(manager.getSession());
        assertNotNull(publisher());
        assertEquals(CONNECTED, states.get(states.size() - 1));
        assertTrue(manager.getConnections().isEmpty());
    }

    @Test
    public void parsesAConnectionsDataOnce() {
        // Connection data is parsed from the connection's JSON and cached by connection id. A
        // second lookup of c1 with other data returns the first object. Data that cannot be parsed
        // still gives an object, whose userId is null.
        ConnectionData data = manager.getConnectionData(new Connection("c1", "{\"userId\":\"u2\",\"name\":\"Bo\"}"));
        assertEquals("Bo", data.getName());
        assertSame(data, manager.getConnectionData(new Connection("c1", "{}")));
        assertNull(manager.getConnectionData(new Connection("c2", "not json")).getUserId());
    }

    @Test
    public void reportsErrorsThroughTheHandler() {
        connect(RoomType.VIDEO_CALL);
        manager.onReconnecting(manager.getSession());
        manager.onError(publisher(), new OpentokError(new IllegalStateException("Camera busy")));
        // After RECONNECTING the states come back to CONNECTED. The publisher error is reported by
        // its message and does not end the call.
        assertEquals(Arrays.asList(CONNECTING, CONNECTED, RECONNECTING, CONNECTED), states);

        // A session error without a cause is reported with ExceptionHandler's message for a plain
        // Exception, and it terminates the call and clears the session.
        manager.onError(manager.getSession(), new OpentokError(null));
        assertEquals(Arrays.asList("Camera busy", new ExceptionHandler().handle(new Exception())), errors);
        assertEquals(TERMINATED, states.get(4));
        assertNull(manager.getSession());
    }

    @Test
    public void disconnectLeavesTheRoomAndARemoteEndGoesIdle() throws InterruptedException {
        // The channel holds this user and one other member.
        SignedInApp.backend().addChannel(room, app.userId(), "other");
        connect(RoomType.VIDEO_CALL);
        // A disconnect reported by the session moves to IDLE rather than TERMINATED, and clears
        // the session.
        manager.onDisconnected(manager.getSession());
        assertEquals(IDLE, states.get(2));
        assertNull(manager.getSession());

        connect(RoomType.VIDEO_CALL);
        // Disconnecting ourselves terminates the call and removes only this user from the channel,
        // leaving the other member.
        manager.disconnect();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(CONNECTING, CONNECTED, IDLE, CONNECTING, CONNECTED, TERMINATED), states);
        SignedInApp.await(() -> SignedInApp.backend().channelMembers(room).equals(Collections.singleton("other")));
    }

    @Test
    public void givesTheUiStateOnlyWhileConnected() {
        manager.setConfig(new ChatVideoConfig(RoomType.ROUNDTABLE_AUDIO, "key", "session-1", "token", room));
        manager.connect();
        // There is no UI state until the posted connect work runs. After that it holds this user
        // as the self item.
        assertNull(manager.getVideoUiState());
        ShadowLooper.idleMainLooper();
        assertEquals(app.userId(), manager.getVideoUiState().getSelfUserItem().getUser().getId());
        // Reconnecting keeps the UI state. Only disconnect clears it, without the looper needing
        // to run.
        manager.onReconnecting(manager.getSession());
        assertNotNull(manager.getVideoUiState());
        manager.disconnect();
        assertNull(manager.getVideoUiState());
    }
}
