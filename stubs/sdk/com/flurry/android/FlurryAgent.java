// Stand-in for the Flurry analytics SDK, not the SDK: nothing is recorded or sent.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void setReportLocation(boolean reportLocation) {
    }

    /**
     * Empty here; the real agent opens a session for this key.
     */
    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventId) {
    }

    public static void logEvent(String eventId, boolean timed) {
    }

    public static void logEvent(String eventId, Map<String, String> params) {
    }

    public static void logEvent(String eventId, Map<String, String> params, boolean timed) {
    }
}
