// Stand-in for the Google Mobile Ads (Admob) SDK: MobileAds initialisation (nothing to set up).
package unnamed;

import android.content.Context;

public final class fj0 {
    private fj0() { }

    /** Initialises; the listener hears completion on the main looper. */
    public static void a(Context context, jk0 listener) {
        stubs.StandIn.post(() -> listener.a(new ik0()));
    }

    /** Initialises with an app id. */
    public static void b(Context context, String appId) { }
}
