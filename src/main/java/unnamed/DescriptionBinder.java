/*
 * Abstract pair of string getters, either of which may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public abstract class DescriptionBinder {

    public abstract String getDescription() throws RemoteException;

    public abstract String getValue() throws RemoteException;
}
