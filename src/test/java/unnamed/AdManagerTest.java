/*
 * Tests AdManager under Robolectric against the local stub server. setUp resets AdManager's static
 * state through TestSupport.freshStart, builds an Activity and takes the singleton. Most tests
 * change the cached settings with TestSupport.useSettings, then call fetchSettings, showAd,
 * showAd2 or loadBanner. The checks read the texts of the latest dialog, the released counter
 * bumped by cb, and the request log that StubServer keeps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.video.buddy.videoplayer.mxvideoplayer.R;
import com.video.buddy.videoplayer.mxvideoplayer.TestSupport;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Counts calls to cb; tests set it to 0 before each call under test, so 1 means the callback
     * ran exactly once and 0 means it is still held.
     */
    private int released;
    private final AdManager.AdCallback cb = () -> released++;
    private Activity a;
    private AdManager ads;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshStart();
        // setup() runs the Activity through to a visible state, so the dialogs AdManager opens get
        // a window.
        a = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdManager.getInstance();
    }

    private static JSONObject app(JSONObject s) throws Exception {
        return s.getJSONObject("APP_SETTINGS");
    }

    private static JSONObject place(JSONObject s, String name) throws Exception {
        return s.getJSONObject("PLACEMENT").getJSONObject(name);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the text of every TextView under v, depth first, each followed by "|"; other leaves
     * add nothing, so a dialog with title "A" and button "B" gives "A|B|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        String s = "";
        // The instanceof check in the condition ends the loop at once for a view that is not a
        // ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    /**
     * Gives "" once the latest dialog is dismissed, so text from a closed ad cannot match a later
     * check.
     */
    private static String shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    private void close() {
        // Idling after dismiss lets the dismiss listeners run, and with them the release of cb.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
    }

    private void fetch() throws Exception {
        released = 0;
        ads.fetchSettings(a, cb);
        // Waits for the release rather than a fixed time; idleUntil fails after 10 s if cb never
        // runs.
        TestSupport.idleUntil(() -> released == 1);
    }

    // cached settings changed as given, then a start with the server down: applySettings runs on them
    private void startWith(TestSupport.Change change) throws Exception {
        // Started again because an earlier startWith left the server stopped, and useSettings
        // needs it to fetch.
        StubServer.start();
        TestSupport.useSettings(a, change);
        // With the server down the next fetch fails, so AdManager works from the cached response
        // just written.
        StubServer.stop();
        // The count lets the wait below end either on the callback or on a new dialog, because the
        // install and update dialogs hold the callback back.
        int dialogs = ShadowDialog.getShownDialogs().size();
        released = 0;
        ads.fetchSettings(a, cb);
        TestSupport.idleUntil(() -> released > 0 || ShadowDialog.getShownDialogs().size() > dialogs);
    }

    private void show(TestSupport.Change change) throws Exception {
        TestSupport.useSettings(a, change);
        // The unit ids are placeholders, and the stub ads print them, so "admob-i" in a dialog
        // shows which unit was used.
        ads.initAds(a, "admob-i", "fb-i");
        idle();
        released = 0;
        ads.showAd2(a, cb);
        idle();
    }

    @Test
    public void fetchSendsDayFlagCachesAppliesAndFallsBackToCache() throws Exception {
        // Zeroed first so that the 2 asserted below can only come from the fetched settings.
        AdManager.mainClickCount = 0;
        fetch();
        // A first fetch in a fresh state sends appDownload=1, a second on the same day sends 3,
        // and after the stored date is set back to an old day it sends 2.
        assertTrue(StubServer.log.get(0).endsWith("mxvideoplayer appDownload=1"));
        assertTrue(new JSONObject(AdManager.prefs.getString("response", "")).getBoolean("STATUS"));
        assertEquals(2, AdManager.mainClickCount);
        assertEquals("Admob,Softag", AdManager.prefs.getString("app_alernateAdShow", ""));
        fetch();
        assertTrue(StubServer.log.get(1).endsWith("appDownload=3"));
        AdManager.prefs.edit().putString("date", "01-Jan-2000").commit();
        fetch();
        assertTrue(StubServer.log.get(2).endsWith("appDownload=2"));
        // With the server stopped the fetch still releases cb and applies the cached settings; the
        // log stays at 3 because no request reached the server.
        StubServer.stop();
        AdManager.mainClickCount = 0;
        fetch();
        assertEquals(2, AdManager.mainClickCount);
        assertEquals(3, StubServer.log.size());
    }

    @Test
    public void internetAlertHoldsTheStartAndOkFinishes() throws Exception {
        TestSupport.useSettings(a, s -> app(s).put("app_needInternet", 1));
        // No active network while app_needInternet is 1 makes fetchSettings show the alert instead
        // of going on.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        released = 0;
        ads.fetchSettings(a, cb);
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to internet connection", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        // The start is never released, and the log holds only the fetch made by useSettings.
        assertEquals(0, released);
        assertEquals(1, StubServer.log.size());
    }

    @Test
    public void installUpdateAndAppOpenAtStart() throws Exception {
        // The install dialog holds the callback: released stays 0 while it shows.
        startWith(s -> app(s).put("app_redirectOtherAppStatus", 1));
        assertTrue(shown().startsWith("Install our new app now and enjoy|We have transferred"));
        assertTrue(shown().endsWith("Install Now|"));
        assertEquals(0, released);
        startWith(s -> app(s).put("app_updateAppDialogStatus", 1).put("app_versionCode", "5,1"));
        assertEquals("Update our new app now and enjoy||Update Now|", shown());
        assertEquals(0, released);
        // A stored code list of "5,6", or an update status of 0, makes isUpdateRequired false,
        // where "5,1" with status 1 brought up the update dialog above.
        AdManager.prefs.edit().putString("app_versionCode", "5,6").commit();
        assertFalse(ads.isUpdateRequired());
        AdManager.prefs.edit().putString("app_versionCode", "1").putInt("app_updateAppDialogStatus", 0).commit();
        assertFalse(ads.isUpdateRequired());
        // With the app-open ad on, the start waits for that ad, and cb runs only when its dialog
        // closes.
        startWith(s -> app(s).put("app_AppOpenAdStatus", 1));
        TestSupport.idleUntil(() -> shown().contains("admob-appopen-1"));
        assertEquals(0, released);
        close();
        assertEquals(1, released);
    }

    @Test
    public void frequencyGateShowsOnFirstAndEveryNthCall() throws Exception {
        TestSupport.useSettings(a, s -> { });
        ads.initAds(a, "admob-i", "fb-i");
        idle();
        String calls = "";
        for (int call = 1; call <= 4; call++) {
            released = 0;
            // With a frequency of 3 the ad shows on call 1 and call 4; calls 2 and 3 release cb at
            // once, which gives "ad skip skip ad ".
            ads.showAd(a, cb, 3);
            calls += released == 0 ? "ad " : "skip ";
            if (released == 0) {
                assertEquals("Admob ad\nadmob-i|", shown());
                close();
                assertEquals(1, released);
            }
        }
        assertEquals("ad skip skip ad ", calls);
    }

    @Test
    public void eachPlatformShowsFromSettingsAlone() throws Exception {
        String[][] cases = {{"Admob", "interstitial", "Admob ad\nadmob-i|"},
                {"Facebookaudiencenetwork", "interstitial", "Facebook ad\nfb-i|"},
                {"Facebookaudiencenetwork", "native", "fb-native-1|"},
                {"AppNext", "native", "AppNext ad\nappnext-interstitial-1|"},
                {"Softag", "native", "House App One|A house app.|"},
                {"StartApp", "native", "StartApp ad\nstartapp-app-1|"}};
        for (String[] c : cases) {
            show(s -> {
                app(s).put("app_adPlatformSequence", c[0]);
                // ad_fullScreen is read from the Facebook placement only, so "native" changes only
                // the Facebook row, which then shows a native ad instead of an interstitial.
                place(s, "Facebookaudiencenetwork").put("ad_fullScreen", c[1]);
            });
            assertTrue(c[0] + ": " + shown(), shown().contains(c[2]));
            if (c[0].equals("Softag")) {
                Dialog d = ShadowDialog.getLatestDialog();
                // The house app's icon and media load asynchronously; waiting for both drawables
                // keeps the loads inside this case, before its dialog closes.
                TestSupport.idleUntil(() -> ((ImageView) d.findViewById(R.id.native_ad_icon)).getDrawable() != null
                        && ((ImageView) d.findViewById(R.id.native_ad_media)).getDrawable() != null);
            }
            assertEquals(0, released);
            close();
            assertEquals(1, released);
        }
    }

    @Test
    public void sequenceFallsBackWhenAPlatformCannotShow() throws Exception {
        TestSupport.useSettings(a, s -> { });
        // An empty Admob unit id leaves Admob unable to show, so the sequence goes on to Facebook.
        ads.initAds(a, "", "fb-i");
        idle();
        ads.showAd2(a, cb);
        assertEquals("Facebook ad\nfb-i|", shown());
        close();
        assertEquals(1, released);
        TestSupport.useSettings(a, s -> {
            app(s).put("app_adPlatformSequence", "StartApp,Softag");
            // An empty StartApp AppID, with the SDK started on an empty id, leaves StartApp unable
            // to show, so Softag is used next.
            place(s, "StartApp").put("AppID", "");
        });
        StartAppSDK.init(a, "", false);
        ads.showAd2(a, cb);
        idle();
        assertTrue(shown().contains("House App One|"));
    }

    @Test
    public void alternateModeRotatesAndSingleForcesAPlatform() throws Exception {
        // app_howShowAd 1 rotates the platforms: the first call shows Admob, the next shows
        // Softag, and adQueue then starts with Softag.
        show(s -> app(s).put("app_howShowAd", 1));
        assertEquals("Admob ad\nadmob-i|", shown());
        close();
        ads.showAd2(a, cb);
        assertTrue(shown().contains("House App One|"));
        close();
        assertEquals("[Softag, Admob, Facebookaudiencenetwork, AppNext, StartApp]", ads.adQueue.toString());
        // Naming a platform forces it; the house app differs from the one shown before, and
        // alternateCounter stands at 2 after these three shows.
        ads.showAd(a, cb, "Softag", 1);
        assertTrue(shown().contains("House App Two|"));
        assertEquals(2, AdManager.alternateCounter);
    }

    @Test
    public void countdownDialogComesBeforeTheAd() throws Exception {
        show(s -> app(s).put("app_dialogBeforeAdShow", 1));
        assertTrue(ads.progressDialog.isShowing());
        assertEquals(ads.progressDialog, ShadowDialog.getLatestDialog());
        // The countdown dialog is still up after 1.9 s and gone by 2.1 s; only then does the ad
        // dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(ads.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ads.progressDialog.isShowing());
        assertEquals("Admob ad\nadmob-i|", shown());
        close();
        assertEquals(1, released);
    }

    @Test
    public void callbackIsAlwaysReleased() throws Exception {
        // No initAds call was made here, so no Admob ad is loaded, and with Admob alone in the
        // sequence cb is released at once.
        TestSupport.useSettings(a, s -> app(s).put("app_adPlatformSequence", "Admob"));
        ads.showAd2(a, cb);
        assertEquals(1, released);
        // Ads switched off (app_adShowStatus 0) and app_howShowAd 2 each release cb without
        // showing anything.
        show(s -> app(s).put("app_adShowStatus", 0));
        assertEquals(1, released);
        show(s -> app(s).put("app_howShowAd", 2));
        assertEquals(1, released);
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Without a network showAd2 releases cb at once; the final check shows that no dialog was
        // shown at any point in this test.
        ads.showAd2(a, cb);
        assertEquals(2, released);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannersFallBackOverAdmobFacebookAndSoftag() throws Exception {
        TestSupport.useSettings(a, s -> { });
        FrameLayout admob = new FrameLayout(a);
        FrameLayout fb = new FrameLayout(a);
        FrameLayout softag = new FrameLayout(a);
        // The three calls give the three fallbacks: both ids set gives an Admob banner, an empty
        // Admob id gives the Facebook native banner, and both empty gives a Softag house app.
        ads.loadBanner(a, admob, "admob-b", "fb-nb");
        idle();
        ads.loadBanner(a, fb, "", "fb-nb");
        idle();
        ads.loadBanner(a, softag, "", "");
        idle();
        assertEquals("Admob banner admob-b|", texts(admob));
        assertTrue(fb.findViewById(R.id.nativview) != null);
        assertTrue(texts(fb).contains("fb-nb|"));
        assertTrue(texts(softag).contains("House App One|A house app.|"));
        // What bannerQueue holds after the three loads.
        assertEquals("[Softag, StartApp]", ads.bannerQueue.toString());
    }

    @Test
    public void houseAppsParseRotateAndRunOut() throws Exception {
        // The house app without an app_name is dropped, leaving 2 of the 3.
        TestSupport.useSettings(a, s -> s.getJSONArray("MORE_APP").getJSONObject(2).remove("app_name"));
        assertEquals(2, ads.getMoreApps(a).size());
        TestSupport.useSettings(a, s -> { });
        assertEquals("House App Three", ads.getMoreApps(a).get(2).getAppName());
        String picked = "";
        // pickMoreApp is driven by shownCount; counts 0, 1 and 2 give One, Two, One.
        for (AdManager.shownCount = 0; AdManager.shownCount < 3; AdManager.shownCount++) {
            picked += ads.pickMoreApp(a).getAppName() + "|";
        }
        assertEquals("House App One|House App Two|House App One|", picked);
        TestSupport.useSettings(a, s -> {
            for (int i = 0; i < 3; i++) {
                s.getJSONArray("MORE_APP").getJSONObject(i).put("app_adMarketing", 0);
            }
        });
        // With app_adMarketing 0 on every house app nothing can be picked, even by a new
        // AdManager.
        assertNull(new AdManager().pickMoreApp(a));
    }

    @Test
    public void signatureHashIsBase64Sha1WithStarForPlus() throws Exception {
        PackageInfo info = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
        // One signature gives its SHA-1 in Base64 with '+' written as '*'; with no signatures the
        // result is null.
        info.signatures = new Signature[] {new Signature(new byte[] {0})};
        shadowOf(a.getPackageManager()).installPackage(info);
        assertEquals("W6k8nbDP*T9StSHXQg5D9u2ieE8=", ads.getSignatureHash(a));
        info.signatures = new Signature[0];
        shadowOf(a.getPackageManager()).installPackage(info);
        assertNull(ads.getSignatureHash(a));
    }
}
