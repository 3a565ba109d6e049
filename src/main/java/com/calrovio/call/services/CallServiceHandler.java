/*
 * Message handler for CallService, running on the service's worker looper; the constants are the
 * codes CallService sends. Only MSG_MESSAGE_REPWD does work, saving a new password into the
 * service's default preferences; every other code is ignored.
 */
package com.calrovio.call.services;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

 final class CallServiceHandler extends Handler 
{
	public 	static final int MSG_APP_START  		= 10;
	public 	static final int MSG_CONNECT			= 1;
	public 	static final int MSG_DISCONNECT			= 2;
	public 	static final int MSG_SEND_MESSAGE		= 3;
	public 	static final int MSG_ADD_CONTACT		= 5;
	public 	static final int MSG_MESSAGE_RECEIVE	= 6;
	public 	static final int MSG_MESSAGE_REPWD      = 7;
	public 	static final int SEND_PACKET_INTENT     = 8;
	public 	static final int MSG_GET_PHOTO          = 9;

	public static final int MSG_PENG 			= 11;
	final CallService service;
 
 
    public CallServiceHandler(CallService service , Looper looper)
    {
        super(looper);
 
        this.service = service;
    }
    
    public final void handleMessage(Message msg)
    {

        switch(msg.what)
        {
            default:
                break;
            case MSG_MESSAGE_REPWD:
                // The value is read from the message's data Bundle (set with setData), not from
                // msg.obj.
                String repsd = msg.getData().getString("repassword");
                // A null or empty value leaves the stored password untouched.
                if(!TextUtils.isEmpty(repsd)){
                	SharedPreferences.Editor edit= service.preferences.edit();
                	edit.putString("account_password", repsd);
                	// commit writes synchronously, which blocks only this worker thread, not the
                	// main thread.
                	edit.commit();
                }
                
                break;

            case MSG_APP_START:
                break;
        }
    }  
    
}
