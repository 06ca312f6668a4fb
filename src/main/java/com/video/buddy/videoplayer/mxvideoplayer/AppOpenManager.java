/*
 * Wraps one cj0 instance. loadAd reads the unit ID from the app's private preferences, builds a
 * fresh cj0 and attaches a listener. showAd later calls i on that instance. The listener splits
 * its answers: K and D reach the callback given to loadAd, while B reaches whichever callback the
 * latest showAd stored. loadAd must run before showAd, or showAd reports an error through onError.
 */
package com.video.buddy.videoplayer.mxvideoplayer;

import android.app.Activity;
import android.content.Context;

import unnamed.cj0;
import unnamed.ui0;
import unnamed.wi0;

/**
 * Loads and shows the app-open ad, an Admob full-screen ad for the unit that the settings stored
 * under "AppOpenID".
 */
public class AppOpenManager {

    public interface AppOpenCallback {
        void onComplete();

        void onError(String errorMsg);
    }

    public final Activity activity;
    public cj0 appOpenAd;
    /**
     * The caller of showAd, answered when the shown ad closes.
     */
    public AppOpenCallback showCallback;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(final AppOpenCallback callback) {
        String unitId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("AppOpenID", "");
        // Each call replaces the previous instance, so showAd only ever consults the most recently
        // loaded one.
        appOpenAd = new cj0(activity);
        appOpenAd.f(unitId);
        appOpenAd.d(new ui0() {
            @Override
            public void K() {
                callback.onComplete();
            }

            @Override
            public void D(int errorCode) {
                callback.onError("App open ad failed to load: " + errorCode);
            }

            @Override
            public void B() {
                showCallback.onComplete();
            }
        });
        appOpenAd.c(new wi0.a().d());
    }

    public void showAd(AppOpenCallback callback) {
        if (appOpenAd == null || !appOpenAd.b()) {
            callback.onError("App open ad not loaded");
            return;
        }
        showCallback = callback;
        appOpenAd.i();
    }
}
