/*
 * Binder interface for wrapped objects. The local Stub and the remote Proxy both use the same
 * descriptor string, and asInterface converts a raw IBinder into this interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    public static class Stub extends BaseStub implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. If the binder lives in this process and its local
         * interface implements IObjectWrapper, that object is returned directly. Otherwise a Proxy
         * wraps the binder for cross-process calls.
         */
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                if (queryLocalInterface instanceof IObjectWrapper) {
                    return (IObjectWrapper) queryLocalInterface;
                }
                return new Proxy(iBinder);
            }
            return null;
        }

        public static final class Proxy extends BaseProxy implements IObjectWrapper {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
