/*
 * Turns audio-level callbacks from the video session's publisher and subscribers into per-stream
 * active or inactive reports. Both onAudioLevelUpdated overloads funnel into onAudioLevel. That
 * method judges a level above the threshold as active and, if so, records that stream as the
 * tracked one. It then passes the stream id, the active flag and the tracked stream's publisher
 * flag to the current listener. getTrackerId and isTracked read the tracked id; only an active
 * level changes it, so a quiet stream never clears it.
 */
package com.dravono.apps.feature.chat.video.client;

import com.opentok.android.PublisherKit;
import com.opentok.android.Stream;
import com.opentok.android.SubscriberKit;

/**
 * Audio-level listener of our publisher and the subscribers. For each level it tells its listener
 * whether that stream's audio is active, and it tracks the stream last heard.
 */
public final class StreamAudioTracker implements PublisherKit.AudioLevelListener, SubscriberKit.AudioLevelListener {
    /**
     * Strict threshold: a level of exactly 0.1 counts as inactive, 0.11 as active.
     */
    private static final float ACTIVE_LEVEL = 0.1f;

    private AudioLevelListener listener;
    private String trackerId;
    private boolean isTrackedUserPublisher;

    public final void setListener(AudioLevelListener listener) {
        this.listener = listener;
    }

    public final String getTrackerId() {
        return this.trackerId;
    }

    public final boolean isTracked(String streamId) {
        return streamId != null && streamId.equals(this.trackerId);
    }

    @Override
    public void onAudioLevelUpdated(PublisherKit publisher, float audioLevel) {
        onAudioLevel(publisher.getStream(), audioLevel, true);
    }

    @Override
    public void onAudioLevelUpdated(SubscriberKit subscriber, float audioLevel) {
        onAudioLevel(subscriber.getStream(), audioLevel, false);
    }

    private void onAudioLevel(Stream stream, float audioLevel, boolean isPublisher) {
        // A kit without a stream yields no id to report or track, so the update is dropped before
        // any state changes.
        if (stream == null) {
            return;
        }
        boolean isAudioActive = audioLevel > ACTIVE_LEVEL;
        if (isAudioActive) {
            this.trackerId = stream.getStreamId();
            this.isTrackedUserPublisher = isPublisher;
        }
        // Read into a local once, so the null check and the call see the same listener even if
        // setListener replaces it in between.
        AudioLevelListener currentListener = this.listener;
        if (currentListener != null) {
            // The third argument describes the tracked stream, not necessarily this one: a
            // subscriber at 0.05 after the publisher was last active reports its own id, false,
            // true.
            currentListener.onAudioLevel(stream.getStreamId(), isAudioActive, this.isTrackedUserPublisher);
        }
    }

    public interface AudioLevelListener {
        void onAudioLevel(String streamId, boolean isAudioActive, boolean isTrackedUserPublisher);
    }
}
