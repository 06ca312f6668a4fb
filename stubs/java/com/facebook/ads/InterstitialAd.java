// Stand-in for the Facebook Audience Network SDK: InterstitialAd, shown as a plain full-screen dialog.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Posted: onAdLoaded for a non-empty id, else onError. */
    public void loadAd() {
        stubs.StandIn.post(() -> {
            // Loading makes no network request here: any non-empty placement id succeeds and an
            // empty or null one fails, unlike the real SDK, which fetches the ad from Audience
            // Network.
            loaded = stubs.StandIn.ok(placementId);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad until its dialog closes, then onInterstitialDismissed; unloaded after. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        stubs.StandIn.show(context, "Facebook", placementId, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public static class LoadConfig {
        private InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
