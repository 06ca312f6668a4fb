/*
 * Robolectric tests that drive the main and swipe screens against a stub server. openMain waits
 * until both category lists hold page 1, and openSwipe starts the swipe screen with the same
 * extras the main screen sends. playThrough idles, closing gate dialogs, until the chosen row's
 * PlayerView carries the activity's player. The tests cover the tap gate, playback toggling and
 * teardown, paging at the last row, a banner on the fourth row played, offline handling and a
 * row's download button.
 */
package com.video.buddy.videoplayer.mxvideoplayer.ShortVideo.ui;

import static com.video.buddy.videoplayer.mxvideoplayer.TestSupport.freshStart;
import static com.video.buddy.videoplayer.mxvideoplayer.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.video.buddy.videoplayer.mxvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoScreensTest {

    @Before
    public void setUp() throws Exception {
        freshStart();
        // The category lists are static, so without clearing them one test's videos would carry
        // into the next.
        PLANET_ShortVideoMainActivity.typeOneVideos.clear();
        PLANET_ShortVideoMainActivity.typeTwoVideos.clear();
    }

    private static PLANET_ShortVideoMainActivity openMain() throws Exception {
        PLANET_ShortVideoMainActivity main = Robolectric.buildActivity(PLANET_ShortVideoMainActivity.class).setup().get();
        // Returns once the ad manager's adCallback is null and the lists hold the stub server's
        // page-1 counts: 25 for category 1 and 5 for category 2.
        idleUntil(() -> AdManager.getInstance().adCallback == null && PLANET_ShortVideoMainActivity.typeTwoVideos.size() == 5
                && PLANET_ShortVideoMainActivity.typeOneVideos.size() == 25);
        return main;
    }

    private static ActivityController<PLANET_SwipeShortVideoActivity> openSwipe(int type, int pos) {
        Intent intent = new Intent().putExtra("type", type).putExtra("pos", pos);
        return Robolectric.buildActivity(PLANET_SwipeShortVideoActivity.class, intent).setup();
    }

    /** Lets the gate run (closing an ad it shows) until the row at pos plays. */
    private static void playThrough(PLANET_SwipeShortVideoActivity swipe, int pos) throws Exception {
        idleUntil(() -> {
            Dialog ad = ShadowDialog.getLatestDialog();
            // Any showing dialog other than the loading dialog is treated as a gate ad and closed,
            // so the gate can finish.
            if (ad != null && ad.isShowing() && ad != PLANET_SwipeShortVideoActivity.loadingDialog) {
                ad.dismiss();
            }
            View row = swipe.lm.findViewByPosition(pos);
            // Playback has started on a row once its PlayerView holds the same player instance the
            // activity owns.
            return swipe.player != null && row != null && ((PlayerView) row.findViewById(R.id.playerview)).getPlayer() == swipe.player;
        });
    }

    private static void tap(View view) {
        // A down at time 0 and an up at time 20 on the same point make a short tap rather than a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void startListsBothCategoriesAndATapOpensTheSwipeScreenBehindTheGate() throws Exception {
        PLANET_ShortVideoMainActivity main = openMain();
        // The stub server logs each request, so this confirms the settings request carried the
        // package name.
        assertTrue(StubServer.log.contains("settings " + main.getPackageName() + " appDownload=1"));
        ListView one = main.findViewById(R.id.list_type_one);
        ListView two = main.findViewById(R.id.list_type_two);
        assertEquals(25, one.getAdapter().getCount());
        assertEquals(5, two.getAdapter().getCount());
        idleUntil(() -> AdManager.getInstance().admobInterstitialAd.b());

        one.performItemClick(null, 3, 3);
        // Nothing starts while the gate's dialog is open; dismissing it and idling the main looper
        // lets the completion callback start the swipe screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PLANET_SwipeShortVideoActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0, a value neither extra takes here, so a missing extra fails
        // these checks.
        assertEquals(1, opened.getIntExtra("type", 0));
        assertEquals(3, opened.getIntExtra("pos", 0));

        // app_mainClickCntSwAd is 2: the second tap passes without an ad
        two.performItemClick(null, 4, 4);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("type", 0));
        assertEquals(4, opened.getIntExtra("pos", 0));
    }

    @Test
    public void swipeScreenPlaysTheVideoAfterTheGateAndATapToggles() throws Exception {
        openMain();
        ActivityController<PLANET_SwipeShortVideoActivity> controller = openSwipe(1, 2);
        PLANET_SwipeShortVideoActivity swipe = controller.get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The player stays null while the gate's dialog is up, so playback waits for the gate.
        assertNull(swipe.player);
        assertNull(swipe.getSupportActionBar());
        playThrough(swipe, 2);
        idleUntil(() -> swipe.player.getPlaybackState() == Player.STATE_READY);
        // Once the player is ready, the progress bar and the preview image are hidden.
        assertEquals(View.GONE, swipe.p_bar.getVisibility());
        assertEquals(View.GONE, swipe.video_image.getVisibility());

        View playerView = swipe.lm.findViewByPosition(2).findViewById(R.id.playerview);
        tap(playerView);
        // Each tap flips playWhenReady, so two taps return it to playing.
        assertFalse(swipe.player.getPlayWhenReady());
        tap(playerView);
        assertTrue(swipe.player.getPlayWhenReady());
        // Pausing the activity stops playback, and destroying it leaves the player idle.
        controller.pause();
        assertFalse(swipe.player.getPlayWhenReady());
        controller.stop().destroy();
        assertEquals(Player.STATE_IDLE, swipe.player.getPlaybackState());
    }

    @Test
    public void swipingToTheEndLoadsTheNextPageEachTimeAndEveryFourthSwipeShowsABanner() throws Exception {
        openMain();
        ActivityController<PLANET_SwipeShortVideoActivity> controller = openSwipe(1, 23);
        PLANET_SwipeShortVideoActivity swipe = controller.get();
        playThrough(swipe, 23);
        // Starting at 23 of 25, row 24 is the last and loads page 2, reaching 50. Row 49 is then
        // the last and loads page 3, reaching 60. Row 48 steps back one.
        int[] path = {24, 49, 48};
        for (int pos : path) {
            if (pos == 49) {
                // Row 49 only exists after page 2 arrives, so the scroll waits for 50 items.
                idleUntil(() -> swipe.videoList.size() == 50);
            }
            swipe.rv.scrollToPosition(pos);
            playThrough(swipe, pos);
        }
        idleUntil(() -> swipe.videoList.size() == 60);
        // After three pages lastIndex equals the size minus one: 60 minus 1.
        assertEquals(59, swipe.lastIndex);
        assertTrue(StubServer.log.contains("videos page=3 category=1"));

        // The rows played were 23, 24, 49 and 48, so 48 is the fourth and carries a banner, while
        // revisiting 49 as the fifth adds none.
        ViewGroup fourth = swipe.lm.findViewByPosition(48).findViewById(R.id.nativeBanner_container);
        idleUntil(() -> fourth.getChildCount() > 0);
        swipe.rv.scrollToPosition(49);
        playThrough(swipe, 49);
        assertEquals(0, ((ViewGroup) swipe.lm.findViewByPosition(49).findViewById(R.id.nativeBanner_container)).getChildCount());
        // its list is the main screen's, which the next test refills: a live screen would swipe then
        controller.pause().stop().destroy();
    }

    @Test
    public void offlineAtTheEndWarnsAndARowDownloadsItsVideo() throws Exception {
        openMain();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the swipe screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PLANET_SwipeShortVideoActivity swipe = openSwipe(2, 4).get();
        playThrough(swipe, 4);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // Reaching the last row offline shows the toast and fetches nothing, so the list keeps its
        // 5 items.
        assertEquals(5, swipe.videoList.size());
        // back online with the server down, the failed request leaves paging free
        shadowOf(connectivity).setActiveNetworkInfo(online);
        StubServer.stop();
        swipe.rv.scrollToPosition(3);
        // Moving off row 4 and back makes the swipe screen reach the last row again and try to
        // page.
        playThrough(swipe, 3);
        swipe.rv.scrollToPosition(4);
        playThrough(swipe, 4);
        idleUntil(() -> !swipe.isLoading);
        // with the server back, the last video asks for page 2 (not page 1 again) and repeats no video
        StubServer.start();
        swipe.rv.scrollToPosition(3);
        playThrough(swipe, 3);
        swipe.rv.scrollToPosition(4);
        playThrough(swipe, 4);
        idleUntil(() -> StubServer.log.contains("videos page=2 category=2") && !swipe.isLoading);
        assertEquals(5, swipe.videoList.size());

        swipe.lm.findViewByPosition(4).findViewById(R.id.download).performClick();
        DownloadManager downloads = (DownloadManager) swipe.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request targets the row's own video URL, item 4 of the list.
        assertEquals(swipe.videoList.get(4).video, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        Dialog loading = PLANET_SwipeShortVideoActivity.loadingDialog;
        assertTrue(loading.isShowing());
        // The dialog's cancel button hides it and leaves the Video Downloading... toast.
        loading.findViewById(R.id.btn_cancel).performClick();
        assertFalse(loading.isShowing());
        assertEquals("Video Downloading...", ShadowToast.getTextOfLatestToast());
    }
}
