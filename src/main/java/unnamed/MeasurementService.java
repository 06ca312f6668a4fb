/*
 * Single remote call that turns data collection on or off.
 */
package unnamed;

import android.os.RemoteException;

public interface MeasurementService {
    void setDataCollectionEnabled(boolean enabled) throws RemoteException;
}
