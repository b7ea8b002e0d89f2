/*
 * Receives Binder transactions for ZalleVioRestrictionsService and hands any callback binder to
 * the wrapped service. onTransact validates the interface token and answers descriptor queries.
 * For call code 1 it turns the incoming binder into a ZalleVioRestrictionsCallback, using the
 * local object when the caller shares this process and a CallbackProxy otherwise, then passes it
 * to service.a.
 */
package app.callbacks;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import zallevio.backport.CallbackProxy;
import zallevio.backport.ZalleVioRestrictionsCallback;
import zallevio.backport.ZalleVioRestrictionsService;

public final class ZalleVioRestrictionsStub extends Binder implements ZalleVioRestrictionsService {
    public final UnusedAppRestrictionsBackportService service;

    public ZalleVioRestrictionsStub(UnusedAppRestrictionsBackportService zalleVioRestrictionsBackportService) {
        this.service = zalleVioRestrictionsBackportService;
        // Registers this object under the descriptor, so queryLocalInterface on this binder
        // returns the stub itself for callers in the same process.
        attachInterface(this, ZalleVioRestrictionsService.descriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = ZalleVioRestrictionsService.descriptor;
        // 1 and 16777215 match IBinder.FIRST_CALL_TRANSACTION and LAST_CALL_TRANSACTION; only user
        // call codes must carry the interface token, and enforceInterface throws when it is wrong.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, which asks for the descriptor; it lies
        // outside the range above, so no token is checked for it.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        // Only code 1 is handled here; any other code goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        IBinder strongBinder = data.readStrongBinder();
        ZalleVioRestrictionsCallback callback;
        if (strongBinder == null) {
            callback = null;
        } else {
            // A non-null local interface of the right type means the callback lives in this
            // process and can be called directly without a proxy.
            IInterface queryLocalInterface = strongBinder.queryLocalInterface(ZalleVioRestrictionsCallback.descriptor);
            if (queryLocalInterface != null && queryLocalInterface instanceof ZalleVioRestrictionsCallback) {
                callback = (ZalleVioRestrictionsCallback) queryLocalInterface;
            } else {
                // Remote caller: wrap the binder in a proxy
                CallbackProxy proxy = new CallbackProxy();
                proxy.binder = strongBinder;
                callback = proxy;
            }
        }
        // A null binder in the parcel leads here: the transaction still reports success, but
        // service.a is never called.
        if (callback == null) {
            return true;
        }
        this.service.a(callback);
        return true;
    }
}
