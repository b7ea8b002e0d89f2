package zallevio.backport;

import android.os.IBinder;

/**
 * Wraps a remote callback binder; the stub assigns binder after construction, so it is null until
 * then.
 */
public final class CallbackProxy implements ZalleVioRestrictionsCallback {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
