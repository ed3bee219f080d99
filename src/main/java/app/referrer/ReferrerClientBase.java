/*
 * Abstract base that leaves subclasses to supply the referrer service interface; fetching it may
 * throw RemoteException.
 */
package app.referrer;

import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public abstract class ReferrerClientBase {
    public abstract IGetInstallReferrerService getService() throws RemoteException;
}
