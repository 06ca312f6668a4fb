/*
 * Deferred call that, when run, forwards the stored enabled flag to the bridge's service. A
 * RemoteException from the service propagates to whoever runs it.
 */
package unnamed;

import android.os.RemoteException;

public final class DataCollectionEnabler extends AnalyticsBridge.Call {
    public final AnalyticsBridge bridge;
    public final boolean enabled;

    public DataCollectionEnabler(AnalyticsBridge bridge, boolean enabled) {
        // The qualified super call binds this instance to the bridge, as the inner class
        // AnalyticsBridge.Call requires.
        bridge.super();
        this.bridge = bridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() throws RemoteException {
        bridge.service.setDataCollectionEnabled(enabled);
    }
}
