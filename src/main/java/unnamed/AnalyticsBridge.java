/*
 * Holds a MeasurementService. Call is an inner class, so each instance belongs to a bridge, and
 * its run may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public class AnalyticsBridge {
    public final MeasurementService service;

    public AnalyticsBridge(MeasurementService service) {
        this.service = service;
    }

    public abstract class Call {
        public abstract void run() throws RemoteException;
    }
}
