// Stand-in helper shared by the ad SDK stand-ins (Admob, Facebook, AppNext, StartApp): main-looper posts and the full-screen ad dialog.
package stubs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class StandIn {
    private StandIn() { }

    /** A unit id loads when it is not empty. */
    public static boolean ok(String id) {
        return id != null && !id.isEmpty();
    }

    /** Later on the main looper: a listener set after the load call still hears the outcome. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A full-screen dialog naming network and unit; back or a tap closes it, then onClose runs. */
    public static Dialog show(Context context, String network, String unit, Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(network + " ad\n" + unit);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(text);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
