// Stand-in for the Facebook Audience Network SDK: AbstractAdListener, empty callbacks to override.
package com.facebook.ads;

public abstract class AbstractAdListener implements InterstitialAdListener {
    @Override public void onAdLoaded(Ad ad) { }
    @Override public void onError(Ad ad, AdError adError) { }
    @Override public void onInterstitialDismissed(Ad ad) { }
}
