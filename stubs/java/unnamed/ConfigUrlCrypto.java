// Stand-in: the first commit hides the settings server's address in the string it passes here.
// That string is not decoded; this returns the settings address from the app's own string
// resource (the stub server on this machine) and reads nothing from its argument.
package unnamed;

import android.content.Context;

import com.video.buddy.videoplayer.mxvideoplayer.R;

public class ConfigUrlCrypto {

    public static String decrypt(Context context, String hidden) throws Exception {
        return context.getString(R.string.settings_url);
    }
}
