// Stand-in for the Facebook Audience Network SDK: NativeAdBase, shared by NativeAd and NativeBannerAd; its texts name the placement id.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /** Posted: onAdLoaded for a non-empty id, else onError. */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        stubs.StandIn.post(() -> {
            loaded = stubs.StandIn.ok(placementId);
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

    /** Posts onMediaDownloaded for a loaded ad. */
    public void downloadMedia() {
        stubs.StandIn.post(() -> {
            if (loaded) {
                listener.onMediaDownloaded(this);
            }
        });
    }

    public void destroy() {
        loaded = false;
    }

    public void unregisterView() { }

    /**
     * The ad texts here are fixed or built from the placement id, unlike the real SDK, which takes
     * them from the ad it loaded from Audience Network.
     */
    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdBodyText() {
        return "Facebook ad " + placementId;
    }

    public String getAdSocialContext() {
        return placementId;
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public static class LoadConfig {
        private NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
