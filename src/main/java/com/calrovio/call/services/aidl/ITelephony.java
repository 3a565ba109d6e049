/*
 * Exposes three call operations (checking whether a call is active, answering it and ending it)
 * across a Binder boundary. On the serving side, Stub checks the interface token of each incoming
 * transaction and dispatches by code to the abstract methods, then writes the outcome into the
 * reply parcel. On the calling side, Proxy does the reverse: it writes the token, sends the
 * matching code through the remote binder and reads the reply. Both sides must agree on the codes:
 * 1 is isCallActive, 2 is answerCall and 3 is endCall.
 */
package com.calrovio.call.services.aidl;

public interface ITelephony extends android.os.IInterface {
    public boolean isCallActive() throws android.os.RemoteException;

    public void answerCall() throws android.os.RemoteException;

    public void endCall() throws android.os.RemoteException;

    public abstract static class Stub extends android.os.Binder implements ITelephony {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor, so that a same-process lookup with that
            // descriptor gets this object directly instead of a proxy.
            this.attachInterface(this, "com.calrovio.call.services.aidl.ITelephony");
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // The framework's descriptor query: replying with the descriptor string lets a
                // caller confirm which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.calrovio.call.services.aidl.ITelephony");
                    return true;
                }
                case 1: {
                    // The call is rejected unless the caller wrote the same descriptor token
                    // first, as the Proxy methods do.
                    data.enforceInterface("com.calrovio.call.services.aidl.ITelephony");
                    boolean _result = this.isCallActive();
                    // The no-exception header must come before any result, because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    // A boolean travels as an int: true becomes 1 and false becomes 0, and the
                    // proxy reads any nonzero value as true.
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
            // Codes other than the descriptor query and 1 to 3 go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements ITelephony {
            /**
             * Binder of the serving object, possibly in another process; asBinder hands it back
             * unchanged.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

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
                    // Flags 0 make this a synchronous call: transact blocks until the stub has
                    // filled the reply.
                    mRemote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side recorded in the reply; it must run
                    // before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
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
    }
}
