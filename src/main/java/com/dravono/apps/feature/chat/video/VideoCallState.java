/*
 * Five states a video call can be in. Nothing here limits the order in which they follow one
 * another.
 */
package com.dravono.apps.feature.chat.video;

public enum VideoCallState {
    IDLE,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    TERMINATED;
}
