// Stand-in for the Google Mobile Ads (Admob) SDK: banner AdView, a text view showing its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import unnamed.ui0;
import unnamed.wi0;
import unnamed.xi0;

public class AdView extends TextView {
    private String unitId;
    private ui0 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(xi0 size) { }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ui0 listener) {
        this.listener = listener;
    }

    /** Loads, posted: K() for a non-empty unit id, else D(1). */
    public void b(wi0 request) {
        stubs.StandIn.post(() -> {
            boolean ok = stubs.StandIn.ok(unitId);
            if (ok) {
                setText("Admob banner " + unitId);
            }
            if (listener != null && ok) {
                listener.K();
            } else if (listener != null) {
                listener.D(1);
            }
        });
    }
}
