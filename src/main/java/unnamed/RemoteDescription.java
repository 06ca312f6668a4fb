/*
 * Binder-backed holder of a fixed description and value. Both getters return the strings given at
 * construction and do not throw the declared RemoteException themselves.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteDescription extends DescriptionBinder {
    public final String description;
    public final String value;

    public RemoteDescription(String description, String value) {
        this.description = description;
        this.value = value;
    }

    @Override
    public final String getDescription() throws RemoteException {
        return description;
    }

    @Override
    public final String getValue() throws RemoteException {
        return value;
    }
}
