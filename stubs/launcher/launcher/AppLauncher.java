// Host side of the run command, not part of the test run: starts the stub server, launches the
// app's launcher activity in Robolectric, lets the main looper run until the settings and the first
// pages have loaded (at most 20 s), prints the app's log and the texts on screen, and stops the server.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.video.buddy.videoplayer.mxvideoplayer.ShortVideo.ui.PLANET_ShortVideoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;
import unnamed.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        ShadowLog.stream = System.out;
        try {
            Activity activity = Robolectric.buildActivity(PLANET_ShortVideoMainActivity.class).setup().get();
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end && (AdManager.getInstance().adCallback != null
                    || PLANET_ShortVideoMainActivity.typeOneVideos.isEmpty()
                    || PLANET_ShortVideoMainActivity.typeTwoVideos.isEmpty())) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Settings applied: " + AdManager.prefs.getAll());
            print(activity.getWindow().getDecorView());
        } finally {
            StubServer.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Screen: " + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("Screen: " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
