package com.video.buddy.videoplayer.mxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import server.StubServer;
import unnamed.AdManager;

/** Shared by the app's tests: the stub server, a fresh AdManager and a bounded main-looper wait. */
public final class TestSupport {

    /** AdManager keeps its state in static fields, which outlive a Robolectric test: start afresh. */
    public static void freshStart() throws Exception {
        StubServer.start();
        StubServer.log.clear();
        AdManager.instance = null;
        AdManager.prefs = null;
        AdManager.requestCounter = -1;
        AdManager.alternateCounter = -1;
        AdManager.sequenceCounter = -1;
        AdManager.shownCount = 0;
    }

    /** Runs the main looper (and the clock) until done holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    public interface Change {
        void apply(JSONObject settings) throws Exception;
    }

    /** Fetches the settings the stub server serves, changes them and applies them as cached ones. */
    public static void useSettings(Activity activity, Change change) throws Exception {
        final boolean[] released = {false};
        AdManager.getInstance().fetchSettings(activity, () -> released[0] = true);
        idleUntil(() -> released[0]);
        JSONObject response = new JSONObject(AdManager.prefs.getString("response", ""));
        change.apply(response);
        AdManager.prefs.edit().putString("response", response.toString()).commit();
        AdManager.getInstance().parseSettings();
    }
}
