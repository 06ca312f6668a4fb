/*
 * Allows one beat per key per day. One process-wide instance over a private SharedPreferences file
 * keeps the last send time for each SDK name and for the key global.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class BeatStore {
    public static BeatStore instance;
    public final SharedPreferences prefs;

    public BeatStore(Context context) {
        this.prefs = context.getSharedPreferences("BeatStore", Context.MODE_PRIVATE);
    }

    public static synchronized BeatStore getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null) {
            instance = new BeatStore(context);
        }
        return instance;
    }

    public synchronized boolean shouldSendSdkBeat(String sdkName, long millis) {
        return shouldSendBeat(sdkName, millis);
    }

    public synchronized boolean shouldSendGlobalBeat(long millis) {
        return shouldSendBeat("global", millis);
    }

    private boolean shouldSendBeat(String key, long millis) {
        // Sends when the key is absent or at least 86,400,000 ms have passed. With 1,000 stored
        // and a time of 86,401,000, the gap equals the limit, so the beat sends and the new time
        // is recorded. A clock that moved back gives a negative gap and blocks the beat.
        if (prefs.contains(key) && millis - prefs.getLong(key, 0) < 24 * 60 * 60 * 1000L) {
            return false;
        }
        prefs.edit().putLong(key, millis).apply();
        return true;
    }
}
