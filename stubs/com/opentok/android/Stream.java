/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here.
 */
package com.opentok.android;

public class Stream {
    private final String streamId;
    private final boolean hasAudio;
    private final boolean hasVideo;

    public Stream(String streamId, boolean hasAudio, boolean hasVideo) {
        this.streamId = streamId;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean hasAudio() {
        return hasAudio;
    }

    public boolean hasVideo() {
        return hasVideo;
    }
}
