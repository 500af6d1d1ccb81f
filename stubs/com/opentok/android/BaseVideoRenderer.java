/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here.
 * Nothing is drawn, so styles are not kept.
 */
package com.opentok.android;

public class BaseVideoRenderer {
    public void setStyle(String key, String value) {
    }
}
