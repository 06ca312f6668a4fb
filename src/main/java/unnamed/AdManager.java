/*
 * Runs full-screen, native, app-open and banner ads across several ad networks, driven by a JSON
 * settings payload fetched from a server and cached in SharedPreferences under "response".
 * fetchSettings posts a Volley request and then applySettings parses the payload into static
 * status flags and IDs. applySettings then either shows an install or update dialog, or
 * initializes the SDKs and shows or queues an app-open ad. initAds preloads one interstitial per
 * enabled network. showAd builds adQueue from the configured platform order, and
 * showAdFromPlatform tries its head, falling through advanceAdQueue until an ad shows or the queue
 * empties; loadBanner does the same with bannerQueue. A single AdCallback in adCallback is fired
 * and cleared when an ad closes or nothing can be shown, and static counters carried across calls
 * drive frequency gating and rotation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdOpened;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.video.buddy.videoplayer.mxvideoplayer.AppOpenManager;
import com.video.buddy.videoplayer.mxvideoplayer.R;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {

    /**
     * Master switch read from app_adShowStatus; 0 makes initAds and loadBanner return at once and
     * makes showAdInternal complete the callback without trying any network.
     */
    public static int adShowStatus = 1;
    /**
     * Filled from app_mainClickCntSwAd and written back to preferences by both settings parsers;
     * the inner count below is handled the same way.
     */
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;
    public static String privacyPolicyLink = "";
    /**
     * Shared instance created lazily by getInstance; static fields are shared by every instance,
     * while queues, loaded ads and the pending callback belong to the instance the caller uses.
     */
    public static AdManager instance;
    /**
     * Static preferences file named after the package; "response" holds the raw server JSON and
     * the other keys hold values copied out of it. Entry points open it lazily and, on first open,
     * reparse the cached response so flags survive a restart.
     */
    public static SharedPreferences prefs;
    /**
     * Incremented on every showAdInternal call before any check, so with a frequency of N only
     * calls where the counter is a multiple of N go on. Starting at -1 makes the first call 0,
     * which passes: with frequency 3, calls 0 and 3 proceed while 1 and 2 complete at once.
     */
    public static int requestCounter = -1;
    /**
     * Incremented only for full-screen requests that pass the frequency gate; in alternate mode
     * its value modulo the alternate list length picks which platform heads adQueue.
     */
    public static int alternateCounter = -1;
    public static String admobName = "Admob";
    /**
     * Banner counterpart of alternateCounter, incremented on each loadBanner call that gets past
     * the network and status checks.
     */
    public static int sequenceCounter = -1;
    public static String appNextName = "AppNext";
    public static String softagName = "Softag";
    /**
     * Platform names still to try for the current full-screen request, in order; index 0 is the
     * one being tried, and advanceAdQueue removes it when that platform cannot show. Rebuilt by
     * each showAdInternal call.
     */
    public ArrayList<String> adQueue = new ArrayList<>();
    /**
     * Banner platform names still to try for the current container, consumed from the front by
     * advanceBannerQueue; rebuilt by each loadBanner call.
     */
    public ArrayList<String> bannerQueue = new ArrayList<>();
    public Interstitial appNextInterstitial;
    public InterstitialAd fbInterstitialAd;
    /**
     * Built by loadAdmobInterstitial; showAdFromPlatform checks b() to choose between i() and a
     * fresh c() request.
     */
    public cj0 admobInterstitialAd;
    public NativeAd fbNativeAd;
    /**
     * Created by loadAppOpenAd; applySettings calls showAd on it directly once appOpenLoaded is
     * true.
     */
    public AppOpenManager appOpenManager;
    public Activity activity;
    /**
     * The one pending completion; set by fetchSettings and showAdInternal, and nulled right after
     * it fires so a second finishing path cannot fire it again.
     */
    public AdCallback adCallback;
    public String admobBannerId;
    public String nativeBannerId;
    /**
     * Set when the app-open load reports either success or error, so applySettings knows it may
     * call showAd without waiting.
     */
    public boolean appOpenLoaded = false;
    /**
     * Set by applySettings when settings finish before the app-open load; the load callbacks then
     * show the ad themselves. The two flags handle either finishing order.
     */
    public boolean appOpenPending = false;
    /**
     * Incremented each time a Softag interstitial or banner is shown; pickMoreApp uses it modulo
     * the item count to rotate through items.
     */
    public static int shownCount = 0;
    public static String admobAppId = "";
    public static int admobShowStatus = 1;
    public static String admobInterstitial2 = "";
    public static int facebookShowStatus = 1;
    public static String admobInterstitial3 = "";
    public static int appNextShowStatus = 1;
    public static String admobInterstitial4 = "";
    public static int startAppShowStatus = 1;
    public static String admobInterstitial5 = "";
    public static int softagShowStatus = 0;
    public static String admobBanner1 = "";
    public static String fbInterstitial2 = "";
    public static String fbInterstitial3 = "";
    public static String fbInterstitial4 = "";
    public static String fbInterstitial5 = "";
    public static String fbNativeBanner1="";
    public static String fbNative1 = ""  ;
    /**
     * Facebook full-screen mode from ad_fullScreen: "interstitial" or "native", or "alternate",
     * which showAdFromPlatform resolves per attempt from fbAdCount. initAds loads a native ad only
     * when this is not "interstitial".
     */
    public static String fullScreenType = "interstitial";
    /**
     * Native placement ID copied from Native1 by both parsers; initAds, the native dialog's
     * dismiss handler and the native fallback path reload with it.
     */
    public String fbNativeId = "";
    /**
     * Cache of items with app_adMarketing equal to 1, filled on the first pickMoreApp call that
     * finds it empty.
     */
    public List<MoreAppItem> moreAppItems = new ArrayList<>();
    /**
     * Counts Facebook show attempts; in "alternate" mode an even count picks the interstitial and
     * an odd count the native dialog, so 0 gives interstitial and, after the increment, 1 gives
     * native.
     */
    public int fbAdCount = 0;
    /**
     * Rebuilt on every showAdFromPlatform call, and shown only when app_dialogBeforeAdShow is 1
     * and the activity is not finishing.
     */
    public Dialog progressDialog;
    /**
     * Countdown length before a full-screen ad; also the divisor that turns remaining milliseconds
     * into a 0-100 progress value.
     */
    public int dialogTimeSeconds = 2;
    /**
     * Built fresh by fetchSettings from the decrypted base plus query parameters; += means a
     * failed decrypt appends to whatever value it already held.
     */
    public String requestUrl = "";

    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Fired once when an ad flow ends, whether an ad was shown, skipped or failed; finishing paths
     * null the field right after calling it.
     */
    public interface AdCallback {
        void onComplete();
    }

    public AdManager() {
    }

    /**
     * Shows a dialog whose OK button finishes the given activity; the builder keeps its default
     * cancelable setting, so Back dismisses it without finishing.
     */
    public static void showInternetAlert(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Internet Alert");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You need to internet connection");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.show();
    }

    /**
     * Preloads full-screen ads for each enabled network so showAdFromPlatform can show them later
     * without waiting. It stores the activity for later banner and dialog work, and it needs
     * settings applied first, either from the cache here or from fetchSettings.
     */
    public void initAds(
            final Activity context,
            String admobId,
            String fbId
    ) {
        activity = context;
        // The first opening of prefs reparses the cached response so the status flags below
        // reflect the last fetch instead of their static defaults.
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (!prefs.getString("response", "").isEmpty()) {
                parseSettings();
            }
        }
        // Offline or globally disabled means no preloading; showAdFromPlatform then finds nothing
        // loaded and walks the queue to its end.
        if (!isNetworkConnected(context)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }
        if (admobShowStatus == 1) {
            if (!admobId.isEmpty()) {
                loadAdmobInterstitial(context, admobId);
            }
        }
        if (facebookShowStatus == 1) {
            if (!fbId.isEmpty()) {
                loadFacebookInterstitial(context, fbId);
            }
            // Native preloading is for the "native" and "alternate" modes only; the ID comes from
            // settings, not from a parameter.
            if (!fbNativeId.isEmpty() && !fullScreenType.equals("interstitial")) {
                loadFacebookNative(context, fbNativeId);
            }
        }
        // The AppNext placement comes from APPNEXT_I1, written by the settings parsers, so it is
        // empty until settings have been parsed at least once.
        String appNextId = prefs.getString("APPNEXT_I1", "");
        if (appNextShowStatus == 1) {
            if (!appNextId.isEmpty()) {
                loadAppNextInterstitial(context, appNextId);
            }
        }
    }

    /**
     * Creates and starts loading an AppNext interstitial that can be closed with Back. On close it
     * starts the next load and then fires the pending callback; load errors are ignored, so
     * showAdFromPlatform sees isAdLoaded false and moves to the next platform.
     */
    public final void loadAppNextInterstitial(Activity context, String adId) {
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.setBackButtonCanClose(true);
        interstitialConfig.setCreativeType("managed");
        interstitialConfig.setOrientation("automatic");

        appNextInterstitial = new Interstitial(context, adId, interstitialConfig);
        appNextInterstitial.loadAd();
        appNextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
            }
        });
        appNextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        appNextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Reloading before onAdFinished means the next request normally finds an ad ready
                // or loading.
                appNextInterstitial.loadAd();
                onAdFinished();

            }
        });

        appNextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {

            }
        });
    }

    /**
     * Starts an app-open load whose callbacks set appOpenLoaded and, if applySettings already
     * marked the ad as pending, show it at once. Showing ends by firing and clearing adCallback,
     * the field, on both completion and error, so the caller continues either way.
     */
    public final void loadAppOpenAd(final Activity context, final AdCallback callback) {
        appOpenManager = new AppOpenManager(context);
        appOpenManager.loadAd(new AppOpenManager.AppOpenCallback() {
            @Override
            public void onComplete() {
                appOpenLoaded = true;
                if (appOpenPending) {
                    appOpenManager.showAd(new AppOpenManager.AppOpenCallback() {
                        @Override
                        public void onComplete() {
                            if (adCallback != null) {
                                adCallback.onComplete();
                                adCallback = null;
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (adCallback != null) {
                                adCallback.onComplete();
                                adCallback = null;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A failed load is treated like a finished one: appOpenLoaded still becomes true,
                // and a pending show goes ahead, its own onError completing the callback.
                appOpenLoaded = true;
                if (appOpenPending) {
                    appOpenManager.showAd(new AppOpenManager.AppOpenCallback() {
                        @Override
                        public void onComplete() {
                            if (adCallback != null) {
                                adCallback.onComplete();
                                adCallback = null;
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (adCallback != null) {
                                adCallback.onComplete();
                                adCallback = null;
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the object kept in admobInterstitialAd, passes adId to f, and issues c with a new
     * request built from wi0.a().d(). The listener's B override issues another c request and then
     * fires onAdFinished; it is the only override here that completes adCallback.
     */
    public final void loadAdmobInterstitial(Activity context, String adId) {
        admobInterstitialAd = new cj0(context);
        admobInterstitialAd.f(adId);
        admobInterstitialAd.c(new wi0.a().d());
        admobInterstitialAd.d(new ui0() {
            @Override
            public void B() {
                super.B();
                admobInterstitialAd.c(new wi0.a().d());
                onAdFinished();
            }

            @Override
            public void D(int errorCode) {
                super.D(errorCode);
            }

            @Override
            public void K() {
            }

            @Override
            public void L() {
                super.L();
            }
        });
    }

    /**
     * Creates and loads a Facebook interstitial with a listener. A dismissal starts a reload and
     * then fires the pending callback; load errors only reach the superclass, so isAdLoaded stays
     * false and showAdFromPlatform advances past Facebook.
     */
    public final void loadFacebookInterstitial(Activity context, String fbId) {
        fbInterstitialAd = new InterstitialAd(context, fbId);
        com.facebook.ads.InterstitialAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Reloading on dismissal keeps an ad in preparation for the next request.
                fbInterstitialAd.loadAd();
                onAdFinished();

            }
        };

        // The listener goes through the load config; the parameterless loadAd calls elsewhere
        // reuse this same InterstitialAd object.
        fbInterstitialAd.loadAd(
                fbInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Replaces fbNativeAd with a new native ad and starts loading it. Load errors are only logged
     * and any exception is swallowed, so callers learn of failure only through isAdLoaded.
     */
    public final void loadFacebookNative(Activity context, String fbId) {
        try {

            if (!fbId.isEmpty()) {
                fbNativeAd = new NativeAd(context, fbId);
                fbNativeAd.loadAd(
                        fbNativeAd.buildLoadAdConfig()
                                .withAdListener(new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {
                                        // Native ad finished downloading all assets.
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Native ad failed to load.

                                        Log.e("eooeoeo", "" + adError.getErrorMessage());

                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Native ad is loaded and ready to be displayed
                                        if (fbNativeAd != null && fbNativeAd != ad) {
                                        }
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Native ad clicked
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Native ad impression
                                    }
                                }).build());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shared completion used by close handlers and by advanceAdQueue once the queue empties;
     * clearing the field keeps one request from firing twice.
     */
    public void onAdFinished() {
        if (adCallback != null) {
            adCallback.onComplete();
            adCallback = null;
        }
    }

    /**
     * Drops the platform that just failed and tries the next one, which may call back here at
     * once, so a run of failing platforms is walked in one call chain. With [Admob, AppNext] and
     * neither ready, Admob is removed, AppNext is tried and removed, and the empty queue fires
     * onAdFinished.
     */
    public final void advanceAdQueue(Activity context) {
        if (adQueue.size() != 0) {
            adQueue.remove(0);
            if (adQueue.size() != 0) {
                showAdFromPlatform(adQueue.get(0), context);
            } else {
                onAdFinished();
            }
        } else {
            onAdFinished();
        }
    }

    /**
     * Loads an AdMob banner into the container, or moves to the next banner platform when no ID is
     * set or AdMob is disabled. The view is added only in the K override, so a failure never
     * leaves an empty ad view; the D override clears the container and advances.
     */
    public final void loadAdmobBanner(final ViewGroup container) {
        if (admobBannerId.isEmpty() || admobShowStatus == 0) {
            advanceBannerQueue(container);
            return;
        }
        // Built on the stored activity, so loadBanner must have run to set both activity and
        // admobBannerId.
        final AdView adView = new AdView(activity);
        adView.setAdSize(xi0.g);
        adView.setAdUnitId(admobBannerId);
        adView.b(new wi0.a().d());
        adView.setAdListener(new ui0() {
            @Override
            public void K() {
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void D(int errorCode) {
                container.removeAllViews();
                advanceBannerQueue(container);
            }
        });
    }

    /**
     * Loads a Facebook native banner, asks for its media once it loads, and inflates it only after
     * the media is downloaded, so the banner appears with its assets ready. Errors hand the
     * container to the next banner platform; a missing ID or disabled network skips straight
     * there.
     */
    public final void loadFacebookNativeBanner(final ViewGroup container) {
        if (nativeBannerId.isEmpty() || facebookShowStatus == 0) {
            advanceBannerQueue(container);
            return;
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, nativeBannerId);
        nativeBannerAd.loadAd(
                nativeBannerAd
                        .buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {
                                // Clears anything left by an earlier platform and makes the
                                // container visible before inflating the banner.
                                container.removeAllViews();
                                container.setVisibility(View.VISIBLE);
                                inflateNativeBanner(nativeBannerAd, container);
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                advanceBannerQueue(container);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Downloads media only for the ad this listener was built for.
                                if (nativeBannerAd != null && nativeBannerAd == ad) {
                                    nativeBannerAd.downloadMedia();
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                            }
                        })
                        .build());
    }

    /**
     * Drops the current banner platform and loads the next one. Unlike advanceAdQueue, an empty
     * queue fires nothing and leaves the container as it is.
     */
    public final void advanceBannerQueue(ViewGroup container) {
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                loadBannerFromPlatform(bannerQueue.get(0), container);
            }
        }
    }

    /**
     * Shows the loaded fbNativeAd in a full-screen dialog with a close icon. Dismissal destroys
     * that ad, starts a replacement load and fires the pending callback. If building or showing
     * the dialog throws, the request moves to the next platform.
     */
    public final void showFacebookNativeDialog(final Activity context) {
        try{
            final Dialog dialogInt = new Dialog(context, R.style.interstitial_full_screen_theme);
            dialogInt.setContentView(R.layout.interstitial_dialog);
            ImageView imgClose = dialogInt.findViewById(R.id.ImgClose);
            NativeAdLayout nativeAdLayout =
                    dialogInt.findViewById(R.id.native_ad_container);
            populateNativeAd(context,nativeAdLayout);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInt.dismiss();
                }
            });
            dialogInt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The shown native ad is destroyed before reloading, so the dialog must not be
                    // reopened with the old object.
                    fbNativeAd.destroy();
                    loadFacebookNative(context, fbNativeId);
                    onAdFinished();

                }
            });
            dialogInt.show();
        }catch (Exception ex){
            advanceAdQueue(context);
        }
    }

    /**
     * Fills a dark native-banner layout with the ad's advertiser name, body text, call to action
     * and an AdChoices view, then registers it for clicks. The container is not cleared here, so
     * callers remove old views first.
     */
    public final void inflateNativeBanner(NativeBannerAd ad, ViewGroup container) {
        // Drops any earlier view registration before registering the new layout.
        ad.unregisterView();
        View adView = LayoutInflater.from(activity).inflate(R.layout.ads_nb_fb_dark, null);
        container.addView(adView);
        NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // AdOptionsView is added at index 0 of its container, after any previous one has been
        // removed.
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        TextView nativeAdCallToAction = adView.findViewById(R.id.b_name);


        // Set the text.
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // Without a call to action the button stays in the layout but turns INVISIBLE, so the row
        // keeps its size.
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdBodyText());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIconView);
        clickableViews.add(nativeAdSocialContext);

        // Register the clickable views for interaction.
        ad.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }

    /**
     * Shows a non-cancelable dialog that asks the user to install another package or update this
     * one; the button opens its Play Store page but does not dismiss the dialog, so it stays until
     * the activity goes away. Passing this app's own package selects the update wording and hides
     * the description.
     */
    public void showInstallDialog(final String packageName) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);


        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogview = inflater.inflate(R.layout.installnewappdialog, null);

        dialog.setContentView(dialogview);
        TextView Install = dialogview.findViewById(R.id.update);
        TextView title = dialogview.findViewById(R.id.txt_title);
        TextView description = dialogview.findViewById(R.id.txt_decription);
        if (activity.getPackageName().equals(packageName)) {
            Install.setText("Update Now");
            title.setText("Update our new app now and enjoy");
            description.setText("");
            description.setVisibility(View.GONE);
        } else {
            Install.setText("Install Now");
            title.setText("Install our new app now and enjoy");
            description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        }
        Install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Without any app able to open the link, the click is ignored and the dialog
                    // stays.
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }

        dialog.show();
        Window window = dialog.getWindow();
        // The window is made full width with content height and a transparent background.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Frequency 0 skips the gate, so every call may show an ad, though requestCounter still counts
     * it.
     */
    public void showAd2(Activity context, AdCallback callback) {
        showAdInternal(context, callback, 0, "");
    }

    /**
     * Shows an ad only on calls where requestCounter is a multiple of frequency; the other calls
     * fire the callback at once.
     */
    public void showAd(Activity context, AdCallback callback, int frequency) {
        showAdInternal(context, callback, frequency, "");
    }

    /**
     * single replaces the configured order with a comma-separated list of its own and forces
     * sequence mode; an empty string keeps the configured settings.
     */
    public void showAd(Activity context, AdCallback callback, String single, int frequency) {
        showAdInternal(context, callback, frequency, single);
    }

    /**
     * Stores the IDs and activity that the banner loaders read, builds bannerQueue and starts
     * loading its head into the container. In mode 0 the queue is the comma list from
     * app_adPlatformSequence. In mode 1 the head is the alternate entry picked by sequenceCounter,
     * followed by every sequence entry not equal to it. Any other mode or an empty list leaves the
     * queue empty, and nothing loads.
     */
    public void loadBanner(Activity context, ViewGroup container, String admobId, String fbId) {
        activity = context;
        admobBannerId = admobId;
        nativeBannerId = fbId;
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (!prefs.getString("response", "").isEmpty()) {
                parseSettings();
            }
        }
        if (!isNetworkConnected(context)) {
            return;
        }
        if (adShowStatus == 0) {
            return;
        }
        // Counted before reading settings, so banners rotate on every loadBanner call that gets
        // past the network and status checks, whatever the mode.
        sequenceCounter++;
        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alternateAdShow = prefs.getString("app_alernateAdShow", "");

        bannerQueue = new ArrayList<>();

        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] adPlatform = adPlatformSequence.split(",");
            for (int i = 0; i < adPlatform.length; i++) {
                bannerQueue.add(adPlatform[i]);
            }
        } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
            String[] adPlatform = alternateAdShow.split(",");

            // Adds the alternate entry at index sequenceCounter modulo its length. With
            // "Admob,Facebookaudiencenetwork" and sequenceCounter 1, Facebookaudiencenetwork is
            // picked.
            for (int i = 0; i <= 10; i++) {
                if (sequenceCounter % adPlatform.length == i) {
                    bannerQueue.add(adPlatform[i]);
                }
            }
            // Continuing that example with sequence "Admob,Facebookaudiencenetwork,Softag", the
            // queue becomes [Facebookaudiencenetwork, Admob, Softag]; the comparison is with the
            // head only, so duplicates among later entries stay.
            String[] adPlatform2 = adPlatformSequence.split(",");
            for (int i=0;i<adPlatform2.length;i++){
             if (bannerQueue.size() != 0) {
                    if (!bannerQueue.get(0).equals(adPlatform2[i])) {
                        bannerQueue.add(adPlatform2[i]);
                    }
                }
            }
        }

        if (bannerQueue.size() != 0) {
            loadBannerFromPlatform(bannerQueue.get(0), container);
        }
    }

    /**
     * Loads a banner from one of three recognized names, Admob, Facebookaudiencenetwork and
     * Softag, each only when enabled. Any other name, including AppNext or StartApp, or a disabled
     * network, advances the banner queue.
     */
    public void loadBannerFromPlatform(String adPlatform, final ViewGroup container) {
        if (adPlatform.equals("Admob") && admobShowStatus == 1) {
            loadAdmobBanner(container);
        } else if (adPlatform.equals("Facebookaudiencenetwork") && facebookShowStatus == 1) {
            loadFacebookNativeBanner(container);
        } else if (adPlatform.equals("Softag") && softagShowStatus == 1) {
            showSoftagBanner(container);
        }else {
            advanceBannerQueue(container);
        }
    }

    public final void showSoftagInterstitial(final Activity context) {
        MoreAppItem moreAppItem = pickMoreApp(context);
        if (moreAppItem != null) {
            final Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
            dialog.setContentView(R.layout.cust_int);
            ImageView imgAppLogo = dialog.findViewById(R.id.native_ad_icon);
            ImageView imgAppBanner = dialog.findViewById(R.id.native_ad_media);
            Glide.with(context)
                    .load(moreAppItem.getAppLogo())
                    .into(imgAppLogo);
            Glide.with(context)
                    .load(moreAppItem.getAppBanner())
                    .into(imgAppBanner);
            TextView txtAppName = dialog.findViewById(R.id.native_ad_title);
            txtAppName.setText(moreAppItem.getAppName());
            TextView txtAppDetails = dialog.findViewById(R.id.native_ad_social_context);
            txtAppDetails.setText(moreAppItem.getAppShortDescription());
            // Attached as a dismiss listener, so closing by the icon or by Back both complete the
            // callback.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onAdFinished();
                }
            });
            dialog.findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreAppItem.getAppPackageName())));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            ImageView imgCLose = dialog.findViewById(R.id.ImgClose);
            imgCLose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Counted before show, so the next pickMoreApp call chooses the following item even if
            // this dialog is still open.
            shownCount++;
            dialog.show();
        } else {
            advanceAdQueue(context);
        }
    }

    /**
     * Returns the promoted app at index shownCount modulo the cached item count, or null when the
     * settings list none with app_adMarketing 1. The cache is filled only while it is empty, so
     * with no such items the settings are reread on each call. With 3 items and shownCount 4, the
     * item at index 1 is returned.
     */
    public final MoreAppItem pickMoreApp(Context context) {
        if (moreAppItems.size() == 0) {
            List<MoreAppItem> getMoreApp = getMoreApps(context);
            for (int i = 0; i < getMoreApp.size(); i++) {
                if (getMoreApp.get(i).getAppAdMarketing() == 1) {
                    moreAppItems.add(getMoreApp.get(i));
                }
            }
        }

        MoreAppItem moreAppItem = null;
        if (moreAppItems.size() != 0) {
            for (int i = 0; i <= moreAppItems.size(); i++) {
                if (shownCount % moreAppItems.size() == i) {
                    moreAppItem = moreAppItems.get(i);
                }
            }
        }
        return moreAppItem;
    }

    /**
     * Inflates a small house-ad banner for the next promoted app, swaps it into the container and
     * increments shownCount. A failed logo load clears the container and moves to the next banner
     * platform; no promoted app moves there right away.
     */
    public final void showSoftagBanner(final ViewGroup container) {
        MoreAppItem moreAppItem = pickMoreApp(activity);
        if (moreAppItem != null) {
            // Inflated with attachToRoot false so the container's layout params apply while the
            // view is added by hand after clearing.
            View view = LayoutInflater.from(activity).inflate(R.layout.cust_small, container, false);
            ImageView imgAppLogo = view.findViewById(R.id.icon);
            TextView txtAppName = view.findViewById(R.id.primary);
            TextView txtDescription = view.findViewById(R.id.secondary);

            RequestBuilder<Drawable> logoRequest = Glide.with(activity).load(moreAppItem.getAppLogo());
            logoRequest.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                    container.removeAllViews();
                    advanceBannerQueue(container);
                    // Returning false lets Glide still run its default failure handling on the
                    // target after the queue has moved on.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            logoRequest.into(imgAppLogo);
            txtAppName.setText(moreAppItem.getAppName());
            txtDescription.setText(moreAppItem.getAppShortDescription());
            view.findViewById(R.id.cta).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreAppItem.getAppPackageName())));
                    } catch (ActivityNotFoundException e) {
                    }
                }
            });
            container.removeAllViews();
            container.addView(view);
            shownCount++;
        } else {
            advanceBannerQueue(container);
        }
    }

    /**
     * Runs one full-screen ad request. It stores the callback, opens prefs if needed, applies the
     * frequency gate, builds adQueue and hands its head to showAdFromPlatform. Offline, disabled
     * or gated-out requests complete the callback at once. When the mode is neither 0 nor 1, or
     * its list is empty, the callback also fires and the queue stays empty.
     */
    public void showAdInternal(final Activity context, AdCallback callback, int frequency, String single) {
        adCallback = callback;
        AdManager.getInstance();
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (!prefs.getString("response", "").isEmpty()) {
                parseSettings();
            }
        }
        // Counted before the network and status checks, so offline calls also use up frequency
        // slots.
        requestCounter++;
        if (!isNetworkConnected(context)) {
            if (adCallback != null) {
                adCallback.onComplete();
                adCallback = null;
            }
            return;
        }
        if (adShowStatus == 0) {
            if (adCallback != null) {
                adCallback.onComplete();
                adCallback = null;
            }
            return;
        }
        if (frequency != 0) {
            // With frequency 2 and the counter at 0, 1, 2, 3, only calls 0 and 2 go on; the rest
            // complete at once.
            if (requestCounter % frequency != 0) {
                if (adCallback != null) {
                    adCallback.onComplete();
                    adCallback = null;
                }
                return;
            }
        }
        // Counted only for requests that passed the gate, so skipped calls do not shift the
        // alternate rotation.
        alternateCounter++;
        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alternateAdShow = prefs.getString("app_alernateAdShow", "");
        // A non-empty single list replaces the sequence and forces mode 0, so the alternate
        // settings are ignored for this call.
        if (!single.isEmpty()) {
            adPlatformSequence = single;
            howShowAd = 0;
        }
        adQueue = new ArrayList<>();

        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] adPlatform = adPlatformSequence.split(",");
            for (int i = 0; i < adPlatform.length; i++) {
                adQueue.add(adPlatform[i]);
            }
        } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
            String[] adPlatform = alternateAdShow.split(",");

            // Same head selection as in loadBanner, driven here by alternateCounter.
            for (int i = 0; i <= 10; i++) {
                if (alternateCounter % adPlatform.length == i) {
                    adQueue.add(adPlatform[i]);
                }
            }
            // Sequence entries that differ from the head follow it, so a failing head falls back
            // to the rest of the configured order.
            String[] adPlatform2 = adPlatformSequence.split(",");
            for (int i=0;i<adPlatform2.length;i++){
             if (adQueue.size() != 0) {
                    if (!adQueue.get(0).equals(adPlatform2[i])) {
                        adQueue.add(adPlatform2[i]);
                    }
                }
            }
        } else {
            if (adCallback != null) {
                adCallback.onComplete();
                adCallback = null;
            }
        }
        // Nothing starts when the queue is empty; that case was already completed in the branch
        // above.
        if (adQueue.size() != 0) {
            showAdFromPlatform(adQueue.get(0), context);
        }
    }

    /**
     * Tries one named platform and either shows its ad, whose close handler later fires
     * onAdFinished, or calls advanceAdQueue to try the next. An optional countdown dialog runs
     * before the AdMob and Facebook interstitials. The Facebook mode is resolved for this attempt
     * only, and unknown or disabled names fall to the final else and advance.
     */
    public final void showAdFromPlatform(String platform, final Activity context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            if (!prefs.getString("response", "").isEmpty()) {
                parseSettings();
            }
        }
        // 1 shows the countdown dialog before AdMob and Facebook interstitials; its default of 0
        // shows them at once.
        int dialogBeforeAdShow = prefs.getInt("app_dialogBeforeAdShow", 0);

        // Built on every call even when not shown, so each countdown uses a fresh dialog and its
        // own progress view.
        progressDialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View adWaiting = inflater.inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(adWaiting);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);

        // Resolved per attempt into a local value so "alternate" can switch by fbAdCount without
        // changing the configured fullScreenType.
        String thisTimefbFullType = fullScreenType;


        if (thisTimefbFullType.equals("alternate")) {
            if (fbAdCount % 2 == 0) {
                thisTimefbFullType = "interstitial";
            } else {
                thisTimefbFullType = "native";
            }

        }
        if (platform.equals("Admob") && admobShowStatus == 1) {
            if (admobInterstitialAd != null) {
                // Shows via i() when b() is true; otherwise it issues a new c request for next
                // time and moves on.
                if (admobInterstitialAd.b()) {
                    // The countdown is skipped while the activity is finishing, since a dialog
                    // cannot be shown on it.
                    if (dialogBeforeAdShow == 1 && !context.isFinishing()) {
                        progressDialog.show();
                        final CircularProgressIndicator circularProgressIndicator = adWaiting.findViewById(R.id.circular_progress);
                        circularProgressIndicator.setProgress(0.0, 100.0);
                        // Counts down dialogTimeSeconds seconds in 10 ms ticks; the ad is shown
                        // only in onFinish after the dialog is dismissed.
                        new CountDownTimer(dialogTimeSeconds * 1000, 10) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // scales the remaining milliseconds to a 0-100 progress value
                                double progress = millisUntilFinished / 10 / dialogTimeSeconds;
                                // With dialogTimeSeconds 2, 2000 ms left gives 100 and 1000 ms
                                // left gives 50. Integer division drops remainders, so the ring empties
                                // in whole steps down to 0.
                                circularProgressIndicator.setProgress(progress, 100.0);
                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                                admobInterstitialAd.i();
                            }
                        }.start();
                    } else {
                        admobInterstitialAd.i();
                    }
                } else {
                    admobInterstitialAd.c(new wi0.a().d());
                    advanceAdQueue(context);
                }
            } else {
                advanceAdQueue(context);
            }
        }
        else if (platform.equals("Facebookaudiencenetwork") && facebookShowStatus == 1 && fbInterstitialAd != null && thisTimefbFullType.equals("interstitial")) {
            // Counted before the loaded check, so in alternate mode a failed attempt still flips
            // the next attempt to native.
            fbAdCount++;
            if (fbInterstitialAd.isAdLoaded()) {
                if (dialogBeforeAdShow == 1 && !context.isFinishing()) {
                    progressDialog.show();
                    final CircularProgressIndicator circularProgressIndicator = adWaiting.findViewById(R.id.circular_progress);
                    circularProgressIndicator.setProgress(0.0, 100.0);
                    new CountDownTimer(dialogTimeSeconds * 1000, 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // scales the remaining milliseconds to a 0-100 progress value
                            double progress = millisUntilFinished / 10 / dialogTimeSeconds;
                            circularProgressIndicator.setProgress(progress, 100.0);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            fbInterstitialAd.show();
                        }
                    }.start();
                } else {
                    fbInterstitialAd.show();
                }

            } else {
                // An unloaded interstitial starts another load for the next request and the queue
                // moves on.
                fbInterstitialAd.loadAd();
                advanceAdQueue(context);
            }
        } else if (platform.equals("Facebookaudiencenetwork") && facebookShowStatus == 1 && fbNativeAd != null && thisTimefbFullType.equals("native")) {
            fbAdCount++;
            // The native dialog needs a loaded ad and an activity that is not finishing; otherwise
            // a loaded interstitial is used in its place.
            if (fbNativeAd.isAdLoaded() && !(context.isFinishing())) {
                showFacebookNativeDialog(context);
            } else {
                if (fbInterstitialAd.isAdLoaded()) {
                    fbInterstitialAd.show();
                }else {
                    // Reloads whichever Facebook formats are not ready, then gives the request to
                    // the next platform.
                    if (!fbInterstitialAd.isAdLoaded()) {
                        fbInterstitialAd.loadAd();
                    }
                    if (!fbNativeAd.isAdLoaded()) {
                        loadFacebookNative(context, fbNativeId);
                    }
                    advanceAdQueue(context);
                }
            }
        } else if (platform.equals("AppNext") && appNextShowStatus == 1) {
            if (appNextInterstitial != null) {
                if (appNextInterstitial.isAdLoaded()) {
                    // AppNext completion comes from its close callback set in
                    // loadAppNextInterstitial.
                    appNextInterstitial.showAd();

                } else {
                    appNextInterstitial.loadAd();
                    advanceAdQueue(context);
                }
            } else {
                advanceAdQueue(context);
            }
        }
        else if (platform.equals("Softag") && softagShowStatus == 1) {
            // The house ad needs a live activity for its dialog; a finishing one passes the
            // request on.
            if (!context.isFinishing()) {
                showSoftagInterstitial(context);
            } else {
                advanceAdQueue(context);
            }
        }

        else if (platform.equals("StartApp") && startAppShowStatus == 1) {
            // A new StartAppAd is built and shown for each request; hiding completes the callback,
            // and not being displayed advances to the next platform.
            StartAppAd startAppAd = new StartAppAd(context);
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    onAdFinished();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    advanceAdQueue(context);
                }
            });
        } else {
            advanceAdQueue(context);
        }
    }

    /**
     * Starts the app's ad setup: it stores the activity and callback, may start an app-open load
     * from cached flags, records whether this is a first launch or a new day, and posts the
     * settings request. Whether the request succeeds or fails, applySettings runs next on the
     * stored or cached data. When internet is required but missing, it shows the alert and returns
     * without firing the callback.
     */
    public void fetchSettings(final Activity activity, AdCallback callback) {
        adCallback = callback;
        this.activity = activity;
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // Reads app_needInternet from the cache; on a first run the key is absent, so the default
        // 0 lets the fetch go ahead.
        if (!checkInternetRequired(activity)) {
            return;
        }
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean appOpenStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
        String appOpenId = prefs.getString("AppOpenID", "");
        // Loading the app-open ad here, from cached settings, lets it load while the request is in
        // flight; applySettings either shows it or marks it pending.
        if (appOpenStatus) {
            if (!appOpenId.isEmpty()) {
                if (isNetworkConnected(activity)) {
                    loadAppOpenAd(activity, callback);
                }
            }
        }

        Calendar c = Calendar.getInstance();
        Date dt1 = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = sdf.format(dt1);
        // appDownload is 1 on the very first run, 2 on the first run of a calendar day whose
        // dd-MMM-yyyy text differs from the stored one, and 3 otherwise.
        String checkFirstTime = prefs.getString("firsttime", "true");

        SharedPreferences.Editor editor = prefs.edit();
        int appDownload = 3;
        if (checkFirstTime.equals("true")) {
            appDownload = 1;
            editor.putString("date", formattedDate);
            editor.putString("firsttime", "false");
        } else {
            if (!formattedDate.equals(prefs.getString("date", ""))) {
                appDownload = 2;
                editor.putString("date", formattedDate);
            }
        }
        // commit writes synchronously, so the date and first-run flag are stored before the
        // request is sent.
        editor.commit();

        try {
            // The base URL comes from ConfigUrlCrypto; if decryption throws, the exception is
            // printed and the query below is still appended to whatever requestUrl holds.
            requestUrl = ConfigUrlCrypto.decrypt(activity, "25A1663E0E23E9ACA25530CEC0FC0388E80E6DB2185C67471415253081D65672448653D2A17662AD2D8422A02CC5584193AADB043FFB724F335C58CD8FAFF9EA");
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestUrl += "?packageName=" + activity.getPackageName();
        // String concatenation turns a null hash into the text "null" in the query.
        requestUrl += "&apikey=" + getSignatureHash(activity);
        requestUrl += "&appDownload=" + appDownload;
        requestUrl += "&debug=false";

        // Sent as POST with no body; every parameter travels in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, requestUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a response with STATUS true replaces the cached JSON; otherwise the
                    // previous cache stays in use.
                    if (response.getBoolean("STATUS")) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("response", response.toString());
                        editor.commit();
                    } else {
                        Log.e("statuss", "Pass Wrong Data");
                    }
                } catch (Exception e) {
                    Log.e("e", "" + e.getMessage());
                }
                // Runs whether or not the response was stored, so the flow continues with the
                // newest data available.
                applySettings();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure still applies cached settings and finishes the startup flow.
                applySettings();
                Log.e("Volley Fail : ", "" + error.getMessage());
            }
        });
        Volley.newRequestQueue(activity).add(jsonObjReq);
    }

    /**
     * Returns the Base64 SHA digest of the first signing certificate of a fixed package name, not
     * context's own package, with '+' replaced by '*' so it survives form-style query decoding,
     * where '+' means a space. A missing package, no signatures or any other exception yields
     * null.
     */
    public final String getSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.video.buddy.videoplayer.mxvideoplayer", PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;

            if (signatures.length > 0) {
                Signature sig = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(sig.toByteArray());
                // NO_WRAP keeps the text on one line for use in the URL.
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {

        }
        return null;
    }


    /**
     * Parses the cached MORE_APP array into MoreAppItem objects, or returns an empty list with no
     * cache. One try covers the whole loop, so a missing key stops parsing and keeps only the
     * items read before it.
     */
    public List<MoreAppItem> getMoreApps(Context context) {
        List<MoreAppItem> moreApps = new ArrayList<>();
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        String response = prefs.getString("response", "");
        if (!response.isEmpty()) {
            try {
                JSONObject newJSONObject = new JSONObject(response);
                JSONArray resultArray = newJSONObject.getJSONArray("MORE_APP");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject object = resultArray.getJSONObject(i);
                    String app_name = object.getString("app_name");
                    String app_logo = object.getString("app_logo");
                    String app_packageName = object.getString("app_packageName");
                    String app_banner = object.getString("app_banner");
                    String app_shortDecription = object.getString("app_shortDecription");
                    String app_fullDecription = object.getString("app_fullDecription");
                    // app_adMarketing is read as an int; pickMoreApp keeps only items where it
                    // equals 1.
                    int app_adMarketing = object.getInt("app_adMarketing");

                    MoreAppItem moreAppItem = new MoreAppItem();
                    moreAppItem.setAppName(app_name);
                    moreAppItem.setAppLogo(app_logo);
                    moreAppItem.setAppPackageName(app_packageName);
                    moreAppItem.setAppBanner(app_banner);
                    moreAppItem.setAppShortDescription(app_shortDecription);
                    moreAppItem.setAppFullDescription(app_fullDecription);
                    moreAppItem.setAppAdMarketing(app_adMarketing);
                    moreApps.add(moreAppItem);
                }
            } catch (Exception e) {
                Log.e("moreapp", e.getMessage());
            }
        }
        return moreApps;
    }

    /**
     * Parses the cached response into static flags, IDs and preference keys, then picks one
     * outcome: the redirect dialog, the update dialog, or SDK startup followed by the app-open ad
     * or an immediate callback. The dialog paths do not fire adCallback. Parsing stops at the
     * first missing key; static fields set before it keep their new values, but the editor is
     * never committed.
     */
    public final void applySettings() {
        // Read before parsing, so these match the cached values fetchSettings used when deciding
        // to start an app-open load.
        boolean appOpenStatus = prefs.getBoolean("app_AppOpenAdStatus", false);
        String appOpenId = prefs.getString("AppOpenID", "");
        String response = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        if (!response.isEmpty()) {

            try {
                JSONObject newJSONObject = new JSONObject(response);

                JSONObject appSettings = newJSONObject.getJSONObject("APP_SETTINGS");
                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                // Converts the server's integer flag to a boolean: 1 is true and any other value
                // is false.
                boolean AppOpenAdStatus = appSettings.getInt("app_AppOpenAdStatus") == 1 ? true : false;

                editor.putString("app_accountName", appSettings.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", appSettings.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", appSettings.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", appSettings.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", appSettings.getString("app_newPackageName"));
                editor.putInt("app_dialogBeforeAdShow", appSettings.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", appSettings.getInt("app_howShowAd"));
                editor.putString("app_adPlatformSequence", appSettings.getString("app_adPlatformSequence"));
                editor.putString("app_alernateAdShow", appSettings.getString("app_alernateAdShow"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", AppOpenAdStatus);

                JSONObject admobPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobPlacement.getInt("ad_showAdStatus");
                admobAppId = admobPlacement.getString("AppID");
                admobBanner1 = admobPlacement.getString("Banner1");
                String admobInterstitial1 = admobPlacement.getString("Interstitial1");
                admobInterstitial2 = admobPlacement.getString("Interstitial2");
                admobInterstitial3 = admobPlacement.getString("Interstitial3");
                admobInterstitial4 = admobPlacement.getString("Interstitial4");
                admobInterstitial5 = admobPlacement.getString("Interstitial5");
                String admobNative1 = admobPlacement.getString("Native1");
                String admobNative2 = admobPlacement.getString("Native2");
                String admobVideo1 = admobPlacement.getString("RewardedVideo1");
                editor.putString("AppOpenID", admobPlacement.getString("AppOpen"));

                JSONObject fbPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                facebookShowStatus = fbPlacement.getInt("ad_showAdStatus");
                fullScreenType = fbPlacement.getString("ad_fullScreen");
                String fbBanner1 = fbPlacement.getString("Banner1");
                fbNativeBanner1 = fbPlacement.getString("NativeBanner1");
                String fbInterstitial1 = fbPlacement.getString("Interstitial1");
                fbInterstitial2 = fbPlacement.getString("Interstitial2");
                fbInterstitial3 = fbPlacement.getString("Interstitial3");
                fbInterstitial4 = fbPlacement.getString("Interstitial4");
                fbInterstitial5 = fbPlacement.getString("Interstitial5");
                fbNative1 = fbPlacement.getString("Native1");
                // The native placement used throughout is Native1.
                fbNativeId = fbNative1;
                String fbNative2 = fbPlacement.getString("Native2");
                String fbVideo1 = fbPlacement.getString("RewardedVideo1");

                JSONObject startAppPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("StartApp");
                startAppShowStatus = startAppPlacement.getInt("ad_showAdStatus");
                editor.putString("STARTAPP_ID", startAppPlacement.getString("AppID"));

                JSONObject appNextPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appNextShowStatus = appNextPlacement.getInt("ad_showAdStatus");
                // The AppNext ID is stored in preferences only; initAds reads it back from there.
                editor.putString("APPNEXT_I1", appNextPlacement.getString("Interstitial1"));

                JSONObject softagPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("Softag");
                softagShowStatus = softagPlacement.getInt("ad_showAdStatus");

                // Reached only when every key above was present, so a partial payload leaves the
                // stored preference keys unchanged.
                editor.commit();
            } catch (Exception ex) {
                Log.e("eeee", ex.getMessage());
            }
        }
        // Redirect takes priority over the update check; these reads see the values just
        // committed, or the older cache if parsing failed.
        if (prefs.getInt("app_redirectOtherAppStatus", 0) == 1) {
            showInstallDialog(prefs.getString("app_newPackageName", ""));
        } else if (prefs.getInt("app_updateAppDialogStatus", 0) == 1 && isUpdateRequired()) {
            // Passing this app's own package makes showInstallDialog use the update wording.
            showInstallDialog(activity.getPackageName() + "");
        } else {
            initSdks();
            // Read after parsing so an app-open ad switched on only by the fresh response can
            // still be loaded below.
            boolean appOpenStatusNew = prefs.getBoolean("app_AppOpenAdStatus", false);
            String appOpenIdNew = prefs.getString("AppOpenID", "");
            // When fetchSettings already started a load, either it has finished and the ad is
            // shown now, or it is marked pending for the load callbacks to show.
            if (appOpenStatus && !appOpenId.isEmpty() && isNetworkConnected(activity)) {
                if (appOpenLoaded) {
                    appOpenManager.showAd(new AppOpenManager.AppOpenCallback() {
                        @Override
                        public void onComplete() {
                            if (adCallback != null) {
                                adCallback.onComplete();
                                adCallback = null;
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (adCallback != null) {
                                adCallback.onComplete();
                                adCallback = null;
                            }
                        }
                    });
                } else {
                    appOpenPending = true;
                }
            } else if (appOpenStatusNew && !appOpenIdNew.isEmpty() && isNetworkConnected(activity)) {
                // No load was started earlier, so one is started now with pending already set; it
                // shows as soon as loading ends.
                appOpenPending = true;
                loadAppOpenAd(activity, adCallback);
            } else {
                // With no app-open ad to show, the startup callback completes at once.
                if (adCallback != null) {
                    adCallback.onComplete();
                    adCallback = null;
                }
            }
        }

    }

    /**
     * Initializes the SDK of each network whose status flag is 1; StartApp also needs a stored app
     * ID. It runs after settings are parsed, from parseSettings and from the normal path of
     * applySettings.
     */
    public final void initSdks() {

        if (admobShowStatus == 1) {
            fj0.a(activity, new jk0() {
            @Override
            public void a(ik0 initStatus) {

            }
        });
            fj0.b(activity, admobAppId);
        }

        if (facebookShowStatus == 1) {
            AudienceNetworkAds.initialize(activity);
            // Registers a device hash with Audience Network as a test device.
            AdSettings.addTestDevice("TEST_DEVICE_HASH_PLACEHOLDER");
        }
        if (appNextShowStatus == 1) {
            Appnext.init(activity);
        }
        String startAppId = prefs.getString("STARTAPP_ID", "");
        if (startAppShowStatus == 1) {
            if (!startAppId.isEmpty()) {
                StartAppSDK.init(activity, startAppId, false);
            }
        }
    }

    /**
     * True only when there is an active network and it reports connected; a null from
     * getActiveNetworkInfo counts as offline.
     */
    public boolean isNetworkConnected(Activity context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Restores the last fetched settings from the cache into static fields and preference keys,
     * without the dialogs or app-open logic of applySettings. SDKs are initialized only when every
     * key parses, since initSdks sits after commit inside the try.
     */
    public final void parseSettings() {
        String response = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        if (!response.isEmpty()) {

            try {
                JSONObject newJSONObject = new JSONObject(response);

                JSONObject appSettings = newJSONObject.getJSONObject("APP_SETTINGS");
                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                boolean AppOpenAdStatus = appSettings.getInt("app_AppOpenAdStatus") == 1 ? true : false;

                editor.putString("app_accountName", appSettings.getString("app_accountName"));
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_needInternet", appSettings.getInt("app_needInternet"));
                editor.putInt("app_updateAppDialogStatus", appSettings.getInt("app_updateAppDialogStatus"));
                editor.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor.putInt("app_redirectOtherAppStatus", appSettings.getInt("app_redirectOtherAppStatus"));
                editor.putString("app_newPackageName", appSettings.getString("app_newPackageName"));
                editor.putInt("app_dialogBeforeAdShow", appSettings.getInt("app_dialogBeforeAdShow"));
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_howShowAd", appSettings.getInt("app_howShowAd"));
                editor.putString("app_adPlatformSequence", appSettings.getString("app_adPlatformSequence"));
                editor.putString("app_alernateAdShow", appSettings.getString("app_alernateAdShow"));
                editor.putInt("app_mainClickCntSwAd", mainClickCount);
                editor.putInt("app_innerClickCntSwAd", innerClickCount);
                editor.putBoolean("app_AppOpenAdStatus", AppOpenAdStatus);

                JSONObject admobPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobPlacement.getInt("ad_showAdStatus");
                admobAppId = admobPlacement.getString("AppID");
                admobBanner1 = admobPlacement.getString("Banner1");
                String admobInterstitial1 = admobPlacement.getString("Interstitial1");
                admobInterstitial2 = admobPlacement.getString("Interstitial2");
                admobInterstitial3 = admobPlacement.getString("Interstitial3");
                admobInterstitial4 = admobPlacement.getString("Interstitial4");
                admobInterstitial5 = admobPlacement.getString("Interstitial5");
                String admobNative1 = admobPlacement.getString("Native1");
                String admobNative2 = admobPlacement.getString("Native2");
                String admobVideo1 = admobPlacement.getString("RewardedVideo1");
                editor.putString("AppOpenID", admobPlacement.getString("AppOpen"));

                JSONObject fbPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                facebookShowStatus = fbPlacement.getInt("ad_showAdStatus");
                fullScreenType = fbPlacement.getString("ad_fullScreen");
                String fbBanner1 = fbPlacement.getString("Banner1");
                fbNativeBanner1 = fbPlacement.getString("NativeBanner1");
                String fbInterstitial1 = fbPlacement.getString("Interstitial1");
                fbInterstitial2 = fbPlacement.getString("Interstitial2");
                fbInterstitial3 = fbPlacement.getString("Interstitial3");
                fbInterstitial4 = fbPlacement.getString("Interstitial4");
                fbInterstitial5 = fbPlacement.getString("Interstitial5");
                fbNative1 = fbPlacement.getString("Native1");
                fbNativeId = fbNative1;
                String fbNative2 = fbPlacement.getString("Native2");
                String fbVideo1 = fbPlacement.getString("RewardedVideo1");

                JSONObject startAppPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("StartApp");
                startAppShowStatus = startAppPlacement.getInt("ad_showAdStatus");
                editor.putString("STARTAPP_ID", startAppPlacement.getString("AppID"));

                JSONObject appNextPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("AppNext");
                appNextShowStatus = appNextPlacement.getInt("ad_showAdStatus");
                editor.putString("APPNEXT_I1", appNextPlacement.getString("Interstitial1"));

                JSONObject softagPlacement = newJSONObject.getJSONObject("PLACEMENT").getJSONObject("Softag");
                softagShowStatus = softagPlacement.getInt("ad_showAdStatus");

                editor.commit();
                initSdks();
            } catch (Exception ex) {
                Log.e("eeee", ex.getMessage());
            }


        }
    }

    /**
     * Returns false and shows the alert only when app_needInternet is 1 and there is no
     * connection; in every other case it returns true.
     */
    public final boolean checkInternetRequired(Activity activity) {
        if (prefs.getInt("app_needInternet", 0) == 1) {
            if (isNetworkConnected(activity)) {
                return true;
            } else {
                showInternetAlert(activity);
                return false;
            }
        }
        return true;
    }

    public final boolean isUpdateRequired() {
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            // app_versionCode is a comma list matched as text against the installed versionCode:
            // with "12,13" and versionCode 13 this returns true, while "12, 13" holds " 13" and
            // does not match.
            String[] currentDialogVersionCodes = prefs.getString("app_versionCode", "").split(",");
            PackageManager pm = activity.getPackageManager();
            try {
                PackageInfo pInfo = pm.getPackageInfo(activity.getPackageName(), 0);
                int currentAppVersionCode = pInfo.versionCode;
                List<String> dialogVersionList = Arrays.asList(currentDialogVersionCodes);
                if (dialogVersionList.contains(currentAppVersionCode + "")) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Fills a native ad layout from fbNativeAd with icon, media, texts, call to action and an
     * AdChoices view, and registers the title and call-to-action button as clickable. Any
     * exception is printed and swallowed, and a null fbNativeAd reaches the catch at the latest
     * when its text is read. The dialog then shows whatever views were filled.
     */
    public void populateNativeAd(Activity context, NativeAdLayout nativeAdLayout) {
        try {
            nativeAdLayout.setVisibility(View.VISIBLE);
            if (fbNativeAd != null){
                // Drops any earlier view registration before this layout is registered.
                fbNativeAd.unregisterView();
            }
            LayoutInflater inflater = LayoutInflater.from(context);

            // Add the Ad view into the ad container.
            LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.in_fb_netive_add_cusom, nativeAdLayout, false);
            // Inflated with attachToRoot false and then added by hand, so the layout params come
            // from nativeAdLayout.
            nativeAdLayout.addView(adView);

            MediaView nativeAdIconView = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel= adView.findViewById(R.id.native_ad_sponsored_label);

            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Create the AdOptionsView
            AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, nativeAdLayout);
            // Clears the AdChoices container before adding the options view at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);


            // Set the Text.
            nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
            nativeAdBody.setText(fbNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());

            // Without a call to action the button is made INVISIBLE rather than GONE, so the
            // layout keeps its space.
            nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
            sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the title and call-to-action button are registered as clickable; the media and
            // icon views go in as separate arguments.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            fbNativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIconView,
                    clickableViews);
        }catch (Exception ex) {
            // Printing is itself wrapped so that nothing thrown while logging leaves this method.
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
