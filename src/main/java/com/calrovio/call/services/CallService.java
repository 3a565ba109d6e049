/*
 * Long-running background service that moves its work onto a dedicated HandlerThread: onCreate
 * builds a CallServiceHandler on that thread's looper, queues an app-start and a connect message
 * plus a ping delayed by PENG_TIME (300000 ms, five minutes), and registers a contacts observer
 * that dispatches on the same handler. onStartCommand turns each known intent action into a
 * message code carrying the intent's extras, so all work runs in order on that one worker thread.
 * onDestroy unregisters the observer, stops the looper and clears the static instance that
 * isRunning reports.
 */
package com.calrovio.call.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.calrovio.call.utils.CallStateHelper;

/**
 * Routines for call service
 */
public class CallService extends Service {
	// 延迟发送 ping 消息的时间（毫秒）
	private static final long PENG_TIME = 300000L;

	/**
	 * Set in onCreate and cleared in onDestroy, so isRunning is true only between the two.
	 */
	private static CallService instance = null;
	
	private ContactObserver contactObserver;
	
    private Looper looper;
    
    /**
     * Default shared preferences, left package-visible so CallServiceHandler can write to them on
     * the worker thread.
     */
    SharedPreferences  preferences;
    
	public static boolean isRunning() {
		return (instance != null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	private Context context = this;
   
 	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this); 
		HandlerThread handlerThread = new HandlerThread("WEWEServiceThread");
        handlerThread.start();
        // getLooper blocks until the thread has prepared its looper, so the handler below is never
        // built on a null looper.
        looper = handlerThread.getLooper();
        handler = new CallServiceHandler(this,looper);
 
        Message.obtain(handler, CallServiceHandler.MSG_APP_START).sendToTarget();
        Message.obtain(handler, CallServiceHandler.MSG_CONNECT).sendToTarget();
        handler.sendEmptyMessageDelayed(CallServiceHandler.MSG_PENG, PENG_TIME);
        
        contactObserver = new ContactObserver(this,handler);
        // notifyForDescendants is true, so changes under any URI beneath the phone filter URI also
        // trigger the observer.
        getContentResolver().registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, true, contactObserver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(contactObserver!=null){
			getContentResolver().unregisterContentObserver(contactObserver);
		}
		if(looper!=null){
			// Quitting the looper ends the HandlerThread; messages still queued, including a
			// pending delayed ping, are dropped.
			looper.quit();
		}
		CallStateHelper.reset(); 
		instance = null;
	}

	
	
	private Handler handler ;

 
	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		// A START_STICKY restart can deliver a null intent, which is ignored here.
		if(intent!=null){
			String action = intent.getAction();
			Message inmsg = null;

			action = intent.getAction();
			if ("com.calrovio.call.intent.action.CONNECT".equals(action)) {
	            // obtainMessage(what, obj) puts the extras Bundle in msg.obj, not in
	            // msg.getData(); actions not listed here produce no message.
	            inmsg = handler.obtainMessage(CallServiceHandler.MSG_CONNECT,intent.getExtras());
			} else if ("com.calrovio.call.intent.action.DISCONNECT".equals(action)) {
				 inmsg = handler.obtainMessage( CallServiceHandler.MSG_DISCONNECT,intent.getExtras());
			} else if ("com.calrovio.call.intent.action.SEND_MESSAGE".equals(action)) {
				 inmsg = handler.obtainMessage(CallServiceHandler.MSG_SEND_MESSAGE,	intent.getExtras());
			}else if ("com.calrovio.call.intent.action.SEND_PACKET".equals(action)) {
				 inmsg = handler.obtainMessage(CallServiceHandler.SEND_PACKET_INTENT,intent.getExtras());
			} else if ("com.calrovio.call.intent.action.ADD_CONTACT".equals(action)) {
				 inmsg = handler.obtainMessage(CallServiceHandler.MSG_ADD_CONTACT,	intent.getExtras());
			} else if ("com.calrovio.call.intent.action.MESSAGE_RECEIVE".equals(action)){
				 inmsg = handler.obtainMessage(CallServiceHandler.MSG_MESSAGE_RECEIVE,intent.getExtras());
			}else if("com.calrovio.call.intent.action.GET_PHOTO".equals(action)){
				 inmsg = handler.obtainMessage(CallServiceHandler.MSG_GET_PHOTO,	intent.getExtras());
			}else if("com.calrovio.call.intent.action.ACTION_CONTECT_PING".equals(action)){
				 inmsg = handler.obtainMessage(CallServiceHandler.MSG_PENG,	intent.getExtras());
			}
			if (inmsg != null) {
				handler.sendMessage(inmsg);
			}
		}
		return START_STICKY;
	}
	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true asks the system to call onRebind when clients bind again.
		return true;
	}
}
