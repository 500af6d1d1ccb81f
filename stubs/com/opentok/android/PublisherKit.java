/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here.
 */
package com.opentok.android;

public class PublisherKit {
    PublisherListener publisherListener;
    Stream stream;
    /**
     * Both start false here; the SDK's publisher sends audio and video by default.
     */
    private boolean publishAudio;
    private boolean publishVideo;

    public void setPublisherListener(PublisherListener listener) {
        this.publisherListener = listener;
    }

    /**
     * Ignored: no audio levels are reported.
     */
    public void setAudioLevelListener(AudioLevelListener listener) {
    }

    public Stream getStream() {
        return stream;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    public interface AudioLevelListener {
        void onAudioLevelUpdated(PublisherKit publisher, float audioLevel);
    }
}
