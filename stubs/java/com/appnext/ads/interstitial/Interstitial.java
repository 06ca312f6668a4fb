// Stand-in for the AppNext SDK: Interstitial, shown as a plain full-screen dialog.
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final Context context;
    private final String placementId;
    private OnAdOpened opened;
    private OnAdClosed closed;
    private OnAdError error;
    private boolean loaded;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Posted: loaded for a non-empty id, else adError. */
    public void loadAd() {
        stubs.StandIn.post(() -> {
            loaded = stubs.StandIn.ok(placementId);
            if (!loaded && error != null) {
                error.adError("No placement id");
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad: adOpened, then onAdClosed when its dialog closes; unloaded after. */
    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        stubs.StandIn.show(context, "AppNext", placementId, () -> {
            if (closed != null) {
                closed.onAdClosed();
            }
        });
        if (opened != null) {
            opened.adOpened();
        }
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        opened = callback;
    }

    /** Nothing is clicked here. */
    public void setOnAdClickedCallback(OnAdClicked callback) { }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        error = callback;
    }
}
