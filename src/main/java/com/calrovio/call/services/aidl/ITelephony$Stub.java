package com.calrovio.call.services.aidl;

import android.os.Binder;

/**
 * Server side: subclasses implement the three methods, and onTransact maps incoming codes to them.
 */
public abstract class ITelephony$Stub extends Binder implements ITelephony {

    /**
     * Construct the stub at attach it to the interface.
     */
    public ITelephony$Stub() {
        this.attachInterface(this, "com.calrovio.call.services.aidl.ITelephony");
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.calrovio.call.services.aidl.ITelephony");
                return true;
            }
            case 1: {
                // Rejects a parcel whose interface token differs from the descriptor the proxy
                // writes.
                data.enforceInterface("com.calrovio.call.services.aidl.ITelephony");
                boolean _result = this.isCallActive();
                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false; the proxy treats any
                // nonzero value as true.
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
            case 2: {
                data.enforceInterface("com.calrovio.call.services.aidl.ITelephony");
                this.answerCall();
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.calrovio.call.services.aidl.ITelephony");
                this.endCall();
                reply.writeNoException();
                return true;
            }
        }
        // Codes not handled here fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
