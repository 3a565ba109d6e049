package com.calrovio.call.services.aidl;

/**
 * Binder interface for checking, answering and ending a call; the stub and proxy below carry it
 * across processes.
 */
public interface ITelephony extends android.os.IInterface {
    public boolean isCallActive() throws android.os.RemoteException;

    public void answerCall() throws android.os.RemoteException;

    public void endCall() throws android.os.RemoteException;
    
}
