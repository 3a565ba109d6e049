package com.calrovio.call.services.aidl;

/**
 * Client side of the binder: each method writes the interface token, sends a numbered transaction
 * and reads the reply.
 */
class ITelephony$Stub$Proxy implements ITelephony {
    private android.os.IBinder mRemote;

    @Override
    public android.os.IBinder asBinder() {
        return mRemote;
    }

    @Override
    public final boolean isCallActive() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.calrovio.call.services.aidl.ITelephony");
            // Codes 1, 2 and 3 must match the cases in the stub's onTransact, or the call reaches
            // the wrong method.
            mRemote.transact(1, _data, _reply, 0);
            // Rethrows an exception the remote side wrote, before any result is read.
            _reply.readException();
            _result = (0 != _reply.readInt());
        } finally {
            // Both parcels come from a shared pool and are recycled even when transact throws.
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public final void answerCall() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.calrovio.call.services.aidl.ITelephony");
            mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void endCall() throws android.os.RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.calrovio.call.services.aidl.ITelephony");
            mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
