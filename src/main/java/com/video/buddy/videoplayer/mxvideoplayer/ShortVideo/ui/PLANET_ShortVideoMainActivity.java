/*
 * Starts the short-video flow. onCreate reads the base URL and both category IDs from string
 * resources into static fields, asks AdManager for settings and sets up ads once they arrive, then
 * fills two ListViews with page 1 of each category. showCategory fetches a JSON array with Volley
 * and keeps each category's VideoItem list in step with the displayed labels, index for index. A
 * tap goes through AdManager.showAd, and only its completion callback starts the swipe activity
 * with the category type and the tapped position.
 */
package com.video.buddy.videoplayer.mxvideoplayer.ShortVideo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.video.buddy.videoplayer.mxvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.VideoItem;

/**
 * The start: fetches the settings, lists page 1 of both categories and opens the swipe screen
 * at the tapped video. The lists stay here for the swipe screen, which pages on into them.
 */
public class PLANET_ShortVideoMainActivity extends AppCompatActivity {
    /**
     * Static so the swipe activity reads and extends these same lists; they outlive this activity,
     * which is why the response handler clears them before refilling.
     */
    public static List<VideoItem> typeOneVideos = new ArrayList<>();
    public static List<VideoItem> typeTwoVideos = new ArrayList<>();
    /**
     * These stay null until the first onCreate sets them, and showCategory builds its URL from
     * them.
     */
    public static String typeOneCategoryId;
    public static String typeTwoCategoryId;
    public static String baseUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dancevideo_activity_main);
        baseUrl = getString(R.string.video_base_url);
        typeOneCategoryId = getString(R.string.category_one_id);
        typeTwoCategoryId = getString(R.string.category_two_id);

        // The settings fetch runs alongside the two list requests; nothing here waits for it
        // before loading the categories.
        AdManager.getInstance().fetchSettings(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                AdManager.getInstance().initAds(PLANET_ShortVideoMainActivity.this, AdManager.admobInterstitial2, AdManager.fbInterstitial2);
            }
        });
        showCategory(1, typeOneVideos, typeOneCategoryId, (ListView) findViewById(R.id.list_type_one));
        showCategory(2, typeTwoVideos, typeTwoCategoryId, (ListView) findViewById(R.id.list_type_two));
    }

    /**
     * Loads page 1 of the category into its list and shows it. A tap goes through the
     * interstitial gate, then opens the swipe screen at that video.
     */
    public final void showCategory(final int type, final List<VideoItem> videos, String categoryId, ListView listView) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AdManager.getInstance().showAd(PLANET_ShortVideoMainActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(PLANET_ShortVideoMainActivity.this, PLANET_SwipeShortVideoActivity.class);
                        // type is 1 or 2 as passed by onCreate, and position indexes the same list
                        // as the tapped row, because each row and its VideoItem are added
                        // together.
                        intent.putExtra("type", type);
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                }, AdManager.mainClickCount);
            }
        });

        // Concatenation turns the int 1 into text, so the URL is the base, then 1, then the
        // category ID; with a category ID of 5 the tail reads 15. Each call also builds its own
        // request queue.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, baseUrl + 1 + categoryId, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Clearing both first makes a repeated response replace the list instead of
                    // appending duplicates.
                    videos.clear();
                    adapter.clear();
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject videoObject = response.getJSONObject(i);
                        VideoItem videoData = new VideoItem();
                        // getString throws JSONException when a key is missing, which ends the
                        // loop; items parsed before that stay in the list and on screen.
                        videoData.setId(videoObject.getString("id"));
                        videoData.setVideo(videoObject.getString("video"));
                        videoData.setDownloads(videoObject.getString("downloads"));
                        videoData.setImage(videoObject.getString("image"));
                        videos.add(videoData);
                        adapter.add("Video " + videoData.id + " (" + videoData.downloads + " downloads)");
                    }
                } catch (JSONException e) {
                    Log.e("fetchfail", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Appending an empty string turns a null message into the text null rather than
                // passing null to Log.e.
                Log.e("Volley Fail : ", error.getMessage() + "");
            }
        }));
    }
}
