/*
 * Plays a vertically paged feed of short videos, one full-height RecyclerView row at a time, and
 * appends further pages fetched as JSON when the last loaded row is reached. onCreate uses the
 * "type" extra to pick one of two static lists from PLANET_ShortVideoMainActivity, then builds the
 * pager. Each change of the current row counts a swipe, may request the next page, and hands
 * control to AdManager. AdManager's completion callback releases the old player and builds a new
 * ExoPlayer bound to that row's PlayerView. Player state callbacks toggle the progress bar and
 * thumbnail, and lifecycle methods pause or release the single player held in the field.
 */
package com.video.buddy.videoplayer.mxvideoplayer.ShortVideo.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.base.Appnext;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.video.buddy.videoplayer.mxvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.VideoAdapter;
import unnamed.VideoItem;

/**
 * Implements Player.EventListener so this activity can register itself on each new player; only
 * onPlayerStateChanged has a body.
 */
public class PLANET_SwipeShortVideoActivity extends AppCompatActivity implements Player.EventListener {
    /**
     * For types 1 and 2 this points at the same list object as the main activity's static list, so
     * rows appended by loadVideoPage also land in that shared list.
     */
    public List<VideoItem> videoList = new ArrayList();
    /**
     * Index of the last loaded row; reaching it as the current row triggers the next page request.
     */
    public int lastIndex;
    public ProgressBar p_bar;
    public LinearLayoutManager lm;
    public Context context;
    public ImageView video_image;
    public RecyclerView rv;
    public VideoAdapter adapter;
    public SimpleExoPlayer player;
    /**
     * Incremented once per change of the current row, and read in playVideoAt to decide whether to
     * load a banner.
     */
    public int swipeCount = 0;
    public int type;

    public String categoryId;
    /**
     * Static, so each onCreate overwrites the value taken from the "pos" extra.
     */
    public static int startPosition;
    public static Dialog loadingDialog;

    /**
     * Starts at -1 so the first computed row, even row 0, counts as a change.
     */
    public int currentPosition = -1;
    /**
     * Number of 25-item pages already loaded; the next request asks for currentPage + 1.
     */
    public int currentPage;
    /**
     * Guards against overlapping page requests while one is in flight.
     */
    public Boolean isLoading = false;

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only buffering and ready are handled; idle and ended leave the progress bar and
        // thumbnail as they were.
        switch (playbackState) {
            case Player.STATE_BUFFERING: {
                // buffering
                p_bar.setVisibility(View.VISIBLE);
                break;
            }
            case Player.STATE_READY: {
                // ready to play
                p_bar.setVisibility(View.GONE);
                // The thumbnail laid over the player is removed once the player can render frames.
                video_image.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dancevideo_activity_swipe_video);

        context = PLANET_SwipeShortVideoActivity.this;
        type = getIntent().getIntExtra("type", 0);
        startPosition = getIntent().getIntExtra("pos", 0);


        // The page count rounds up. For example, 30 videos give (30+24)/25 = 2 pages and lastIndex
        // 29, so the next request asks for page 3. For any other type the fields keep their
        // defaults: an empty list, lastIndex 0, currentPage 0 and no category.
        if (type == 1) {
            lastIndex = PLANET_ShortVideoMainActivity.typeOneVideos.size() - 1;
            currentPage = (PLANET_ShortVideoMainActivity.typeOneVideos.size() + 24) / 25;
            categoryId = PLANET_ShortVideoMainActivity.typeOneCategoryId;
            // Assigns the reference, not a copy, so the adapter and the main screen share one
            // list.
            videoList = PLANET_ShortVideoMainActivity.typeOneVideos;

        }

        if (type == 2) {
            lastIndex = PLANET_ShortVideoMainActivity.typeTwoVideos.size() - 1;
            currentPage = (PLANET_ShortVideoMainActivity.typeTwoVideos.size() + 24) / 25;
            categoryId = PLANET_ShortVideoMainActivity.typeTwoCategoryId;
            videoList = PLANET_ShortVideoMainActivity.typeTwoVideos;

        }


        // The dialog is not cancelable, so it closes only through its cancel button, which also
        // shows a toast.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dancevideo_custom);
        loadingDialog.setCancelable(false);
        Button cancelButton = loadingDialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
                Toast.makeText(PLANET_SwipeShortVideoActivity.this, "Video Downloading...", Toast.LENGTH_SHORT).show();

            }
        });


        // Runs after videoList is chosen, because the adapter is built over that exact list.
        initViews();

        Toast.makeText(this, "Swap buttom to top", Toast.LENGTH_SHORT).show();

        Appnext.init(PLANET_SwipeShortVideoActivity.this);
        InterstitialConfig config = new InterstitialConfig();
        config.backButtonCanClose = Boolean.TRUE;
        config.creativeType = "managed";
        config.orientation = "automatic";

    }

    /**
     * Removes this activity as a listener before releasing, so the released player sends no
     * further state callbacks. The field still refers to the released instance until playVideoAt
     * replaces it.
     */
    public void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.release();
        }


    }

    /**
     * Builds a fresh player for the given row on every call, so it expects that row to be
     * attached; the PlayerView and banner container are looked up inside it. It is reached only
     * through restartCurrentVideo, which releases the previous player first.
     */
    public void playVideoAt(int index) {

        final VideoItem videoData = videoList.get(index);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();


        // The user agent comes from a fixed string. Connect and read timeouts are 8000 ms, and the
        // final argument allows redirects between http and https.
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(Util.getUserAgent(context, "applicationInfo.getAppName()"),
                null /* listener */, 8000, 8000, true);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, null
                /* listener */, httpDataSourceFactory);
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory()).createMediaSource(Uri.parse(videoData.video));
        Log.d("resp", videoData.video);

        // The thumbnail stays visible until onPlayerStateChanged reports STATE_READY.
        video_image.setVisibility(View.VISIBLE);
        Glide.with(this).load(videoData.getImage()).into(video_image);


        player.prepare(videoSource);
        // REPEAT_MODE_ALL loops the single clip, so the row keeps playing until the user swipes
        // away.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);

        // Registering before playback starts ensures the buffering and ready states reach the
        // progress bar.
        player.addListener(PLANET_SwipeShortVideoActivity.this);
        View row = lm.findViewByPosition(index);
        PlayerView playerView = row.findViewById(R.id.playerview);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        // The field is set only after setup, so onPause, onStop and onDestroy act on the newest
        // player.
        this.player = player;


        // show a native banner on every fourth swipe
        if (swipeCount % 4 == 0) {

            // swipeCount is read when this call runs. Every row change increments it before the ad
            // callback fires, so rows reached on the 4th, 8th, 12th change get a banner.
            ViewGroup container = row.findViewById(R.id.nativeBanner_container);
            AdManager.getInstance().loadBanner(this, container, AdManager.admobBanner1, AdManager.fbNativeBanner1);

        }


        final RelativeLayout mainLayout = row.findViewById(R.id.mainlayout);
        // This replaces any earlier listener on this PlayerView, so a recycled row only controls
        // the latest player.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            private static final int MIN_DISTANCE = 100; // Minimum distance required for a fling
            private GestureDetector gestureDetector = new GestureDetector(
                    PLANET_SwipeShortVideoActivity.this.context, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDoubleTap(MotionEvent e) {


                            return super.onDoubleTap(e);
                        }

                        @Override
                        public boolean  onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                            super.onFling(e1, e2, velocityX, velocityY);
                            int result = -1;
                            float distance = Math.abs(e1.getX() - e2.getX());

                            if (distance > MIN_DISTANCE) {
                                result = distance < 1000 ? -1 : distance == 1000 ? 0 : 1;
                            }
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            super.onLongPress(e);
                        }


                        // a tap toggles play and pause
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            super.onSingleTapUp(e);
                            // The check reads the player created in this call, while the toggle
                            // goes through the field; both refer to the same instance until the
                            // next playVideoAt replaces the field.
                            if (!player.getPlayWhenReady()) {
                                PLANET_SwipeShortVideoActivity.this.player.setPlayWhenReady(true);
                            } else {
                                PLANET_SwipeShortVideoActivity.this.player.setPlayWhenReady(false);
                            }
                            return true;
                        }
                    });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true makes the PlayerView accept the whole gesture from ACTION_DOWN
                // onward, which GestureDetector needs in order to recognise taps.
                return true;
            }
        });

    }

    /**
     * Builds the URL by concatenating the base URL, the page number and the category id, and
     * creates a new Volley request queue on each call. Volley delivers both callbacks on the main
     * thread, so they can update the adapter and fields directly.
     */
    public final void loadVideoPage(int page) {
        String url = PLANET_ShortVideoMainActivity.baseUrl + page + categoryId;

        Volley.newRequestQueue(PLANET_SwipeShortVideoActivity.this).add(new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {

                    Log.e("Lengthh", response.length() + "");
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject videoObject = response.getJSONObject(i);
                        // getString throws JSONException when a key is missing, and the catch
                        // below only logs it.
                        String id = videoObject.getString("id");
                        String video = videoObject.getString("video");
                        String downloads = videoObject.getString("downloads");
                        String image = videoObject.getString("image");

                        VideoItem videoData = new VideoItem();
                        videoData.setId(id);
                        videoData.setVideo(video);
                        videoData.setDownloads(downloads);
                        videoData.setImage(image);
                        videoList.add(videoData);
                    }

                    // The adapter shares videoList, so this notify is what makes the appended rows
                    // appear.
                    adapter.notifyDataSetChanged();
                    lastIndex = videoList.size() - 1;
                    isLoading = false;
                    Log.e("all_video size", videoList.size() + "");
                    // Advanced only after a successful parse, so a failed request asks for the
                    // same page the next time the last row is reached.
                    currentPage += 1;

                } catch (JSONException e) {

                    e.printStackTrace();
                    Log.e("fetchfail", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley Fail : ", error.getMessage() + "");
                // Clearing the flag lets the next arrival at the last row retry the request.
                isLoading = false;
            }
        }));

    }


    @SuppressLint("WrongConstant")
    public final void initViews() {


        p_bar = findViewById(R.id.p_bar);
        video_image = findViewById(R.id.video_image);
        rv = findViewById(R.id.recylerview);

        // A vertical layout combined with PagerSnapHelper makes each fling settle on exactly one
        // row.
        lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(lm);
        rv.setHasFixedSize(false);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rv);
        adapter = new VideoAdapter(this, videoList);

        adapter.setHasStableIds(true);
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the overlay thumbnail.
                video_image.setVisibility(View.GONE);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Assumes each row is as tall as the RecyclerView. With a height of 1920, an
                // offset of 3840 gives row 2, and a mid-swipe offset of 2000 still gives row 1
                // because the division floors.
                int firstVisibleItemPosition = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                if (firstVisibleItemPosition != currentPosition) {
                    currentPosition = firstVisibleItemPosition;

                    // Counts every row change, including the first one that follows
                    // scrollToPosition.
                    swipeCount++;
                    // load the next page once the last loaded video is reached
                    if (!isLoading) {
                        // lastIndex moves to the new end each time a page has been added.
                        if (currentPosition == lastIndex) {

                            // Set before the request is sent so further scroll callbacks cannot
                            // start a second request. It is cleared once a response has been parsed
                            // or the request has failed.
                            if (isConnectedToNetwork()) {
                                isLoading = true;
                                loadVideoPage(currentPage + 1);
                            } else {
                                Toast.makeText(PLANET_SwipeShortVideoActivity.this, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    // Playback for the newly reached row starts only from this callback, which
                    // releases the old player and plays currentPosition.
                    AdManager.getInstance().showAd(PLANET_SwipeShortVideoActivity.this, new AdManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            restartCurrentVideo();
                        }

                        },AdManager.admobName + "," + AdManager.appNextName + "," + AdManager.softagName,4);

                }
            }

        });
        // The layout pass after scrollToPosition calls onScrolled with zero deltas. That moves
        // currentPosition off -1 and starts the first video through the ad callback.
        rv.scrollToPosition(startPosition);
    }

    public final boolean isConnectedToNetwork() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come first.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Reads currentPosition when it runs, so if the row changed again before the ad callback
     * fired, the newest row plays.
     */
    public final void restartCurrentVideo() {
        releasePlayer();
        playVideoAt(currentPosition);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses without releasing, so the player and its buffered media are kept.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.setPlayWhenReady(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and network resources once the activity is gone.
        if (player != null) {
            player.release();
        }

    }

}
