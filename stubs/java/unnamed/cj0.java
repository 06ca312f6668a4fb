// Stand-in for the Google Mobile Ads (Admob) SDK: InterstitialAd, under the shortened name the callers use.
package unnamed;

import android.content.Context;

public class cj0 {
    private final Context context;
    private String unitId;
    private ui0 listener;
    private boolean loaded;

    public cj0(Context context) {
        this.context = context;
    }

    /** Sets the unit id. */
    public void f(String unitId) {
        this.unitId = unitId;
    }

    /** Loads, posted: K() for a non-empty unit id, else D(1). */
    public void c(wi0 request) {
        stubs.StandIn.post(() -> {
            loaded = stubs.StandIn.ok(unitId);
            if (listener != null && loaded) {
                listener.K();
            } else if (listener != null) {
                listener.D(1);
            }
        });
    }

    /** Sets the listener. */
    public void d(ui0 listener) {
        this.listener = listener;
    }

    /** Is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows a loaded ad: L(), then B() when its dialog closes; unloaded after. */
    public void i() {
        if (!loaded) {
            return;
        }
        loaded = false;
        stubs.StandIn.show(context, "Admob", unitId, () -> {
            if (listener != null) {
                listener.B();
            }
        });
        if (listener != null) {
            listener.L();
        }
    }
}
