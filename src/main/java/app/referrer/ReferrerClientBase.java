package app.referrer;

import android.os.RemoteException;

/**
 * Abstract source of the referrer service; getService may fail with RemoteException across the
 * binder.
 */
public abstract class ReferrerClientBase {
    public abstract ReferrerService getService() throws RemoteException;
}
