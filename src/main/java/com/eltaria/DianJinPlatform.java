/*
 * Static entry point of the SDK, and initialize must run first. It keeps the application context
 * in sContext and fills Config with the channel id, SDK version, app key and token. It also starts
 * callPackageChangedService, sets the HostAppConfig values, prepares download directories,
 * registers the DownloadReceiver singleton and initialises CacheKey; destroy undoes these steps.
 * The other methods do one of three things. They queue balance and consume requests on
 * RequestExecutor, with a WebServiceListener for the result. They forward settings to CacheKey or
 * the receivers. Or they launch callOfferAppActivity, passing orientation, style and default app
 * type as enum ordinals.
 */
package com.eltaria;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eltaria.activity.callOfferAppActivity;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.eltaria.listener.AppActivatedListener;
import com.eltaria.listener.OfferWallStateListener;
import com.eltaria.other.ConsumeTask;
import com.eltaria.other.HostAppConfig;
import com.eltaria.other.BalanceTask;
import com.eltaria.other.CacheKey;
import com.eltaria.other.Config;
import com.eltaria.other.DownloadHelper;
import com.eltaria.other.DownloadManager;
import com.eltaria.other.ImageCache;
import com.eltaria.other.Logger;
import com.eltaria.other.RequestExecutor;
import com.eltaria.other.SessionAgent;
import com.eltaria.service.callPackageChangedService;
import com.eltaria.webservice.WebServiceListener;

import java.io.File;

public class DianJinPlatform {
	/**
	 * OfferBanner.setRequestType keeps only REQUEST_SOFTWARE or REQUEST_GAME; any other value
	 * leaves it on REQUEST_ALLAPP.
	 */
	public static final int REQUEST_ALLAPP = 0;	//全部应用
	public static final int REQUEST_SOFTWARE = 1;//应用
	public static final int REQUEST_GAME = 2;	//游戏
	
	public static final int DIANJIN_SUCCESS = 0;
	public static final int DIANJIN_ERROR = -1;
	
	public static final int DIANJIN_ERROR_REQUES_CONSUNE = 6001;	//请求消费失败
	public static final int DIANJIN_ERROR_BALANCE_NO_ENOUGH = 6002; 	//余额不足
	public static final int DIANJIN_ERROR_ACCOUNT_NO_EXIST = 6003;	//账户不存在
	public static final int DIANJIN_ERROR_ORDER_SERIAL_REPEAT = 6004;	//消费订单重复
	public static final int DIANJIN_ERROR_BEYOND_LARGEST_AMOUNT = 6005;//消费金额超出消费上限	
	public static final int DIANJIN_RETURN_CONSUME_ID_NO_EXIST = 6006;	//查询的消费订单号不存在
	public static final int DIANJIN_ERROR_GET_BALANCE_FAILED = 5001;	//请求余额失败
	
	/**
	 * Result code for a successful app activation.
	 */
	public static final short APP_ACTIVATED_SUCESS = 7;
	
	/**
	 * Result code for a failed app activation.
	 */
	public static final short APP_ACTIVATED_ERROR = 8;

	public static final byte DIANJIN_OFFERWALL_START = 1;
	public static final byte DIANJIN_OFFERWALL_DESTROY = 0;
	
	/** 默认应用显示类型，详见{@link DefaultAppType} */
	private static DefaultAppType sDefaultAppType = DefaultAppType.APPLICATION;

	/**
	 * Null until initialize runs. destroy, setFloatViewInitialPosition and
	 * setFloatViewOfferWallStyle all dereference it, so they need initialize first.
	 */
	public static Context sContext;

	/**
	 * The context argument is not used. The task runs on RequestExecutor and reports its outcome
	 * to l.
	 */
	public static void getBalance(Context context, WebServiceListener l)
    {
        BalanceTask getBalanceTask = new BalanceTask(l);
        RequestExecutor.execute(getBalanceTask);
    }
	
	public static void consume(Context context, float amount, WebServiceListener l)
	{
		// The amount goes to the task unchanged, and the result or an error code such as
		// DIANJIN_ERROR_BALANCE_NO_ENOUGH is for the listener to interpret.
		ConsumeTask amountRequest = new ConsumeTask(amount,l);
		RequestExecutor.execute(amountRequest);
	}
	
	/**
	 * Reverses initialize by stopping the started service and unregistering the receiver. Android
	 * throws IllegalArgumentException when unregistering a receiver that is not registered, so
	 * call this once per initialize.
	 */
	public static void destroy()
	{
		sContext.stopService(new Intent(sContext, callPackageChangedService.class));
		ImageCache.getInstance().clear();
		DownloadHelper.pauseDownloads(sContext);
		DownloadManager.getInstance().save();
		sContext.unregisterReceiver(DownloadReceiver.getInstance());

		CacheKey.getInstance(sContext).release();
	}

	/**
	 * 显示悬浮窗口
	 */
	public static void showDianJinFloatView(Context context)
	{
		CacheKey.getInstance(context).setVisible(true);
	}
	
	/**
	 * 关闭悬浮窗口
	 */
	public static void hideDianJinFloatView(Context context)
	{
		CacheKey.getInstance(context).setVisible(false);
	}
	
	public static void initialize(Context context, int sdkversion,String key)
	{
		// The application context is kept because this static field outlives any single activity.
		sContext = context.getApplicationContext();
		SessionAgent.init(sContext, key, "dianjin_sdk");
		Logger.log("initialize","getFilesDir().getAbsolutePath()="+sContext.getFilesDir().getParent());
		try {
			// Reads the integer meta-data "dianjin_channel"; Bundle.getInt yields 0 when the key
			// is absent, so appId becomes "0". If the application has no meta-data at all, the
			// exception is swallowed and appId keeps its previous value.
			int channel = sContext.getPackageManager().getApplicationInfo(
					sContext.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getInt("dianjin_channel");
			Logger.log("channel", "channel=" + channel);
			if(!TextUtils.isEmpty(String.valueOf(channel)))
			{
				Config.getInstance().appId = String.valueOf(channel);
			}

		} catch (Exception e) {
			
		}
		// The version and key are stored before the service starts and before CacheKey is
		// initialised, so both see the new values.
		Config.getInstance().sdkVersion = sdkversion;
		Config.getInstance().appKey = key;
		
		SharedPreferences sp = sContext.getSharedPreferences("publickey",
				Context.MODE_PRIVATE);
		// Reads the private "publickey" preferences under "key", and falls back to the built-in
		// default string when nothing is stored there.
		Config.getInstance().token = sp.getString("key","B60D4628BF8F98B4E85FA949DEDC393DD155F9115B59D4910E37116F4AB426F51E686701BD8B1509453A8485C40962AF05E5EECF11854675210432CA1ABBC305");
		
		sContext.startService(new Intent(sContext, callPackageChangedService.class));
		
		// OfferBanner adds this package name as an intent action when it is constructed, so
		// initialize must precede creating an OfferBanner.
		HostAppConfig.appPackageName = sContext.getPackageName();
		// Resolves to the app data directory plus "favrite.nd", for example <data dir>/favrite.nd.
		HostAppConfig.favoritesFilePath = sContext.getFilesDir().getParent() + File.separator + "favrite.nd";
		
		DownloadHelper.initDownloadDirs();
		
		// This registration is matched by the unregisterReceiver call in destroy.
		registerDownLoadReceiver(sContext);
		
		CacheKey.getInstance(sContext).init();
	}
	
	private static void registerDownLoadReceiver(Context context)
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloadReceiver.ACTION);
		context.registerReceiver(DownloadReceiver.getInstance(), filter);
	}
	

	/**
	 * 设置应用被激活的回调接口
	 * @param listener 回调接口实现
	 */
	public static void setAppActivatedListener(AppActivatedListener listener)
	{
		PackageChangedBroadcastReceiver.setListener(listener);
	}

	/**
	 * 以默认风格显示应用插屏
	 */
	public static void showOfferWall(Context context, Oriention orie)
	{
		// Uses ORANGE as the default style.
		showOfferWall(context, orie, OfferWallStyle.ORANGE);
	}

	/**
	 * 显示应用插屏
	 */
	public static void showOfferWall(Context context, Oriention orie, OfferWallStyle style)
	{
		Intent data = new Intent(context, callOfferAppActivity.class);
		// Enum ordinals are sent instead of the enums. Reordering the constants of Oriention,
		// OfferWallStyle or DefaultAppType changes the integers the activity receives.
		data.putExtra("oriention", orie.ordinal());
		data.putExtra("style", style.ordinal());
		data.putExtra("defaultAppType", sDefaultAppType.ordinal());
		// Android requires this flag to start an activity from a non-activity context, such as the
		// application context.
		data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(data);
	}

	/**
	 * 设置用户进入插屏时的默认应用类型
	 * @param type 请参照 {@link DefaultAppType}
	 */
	public static void setDefaultAppType(DefaultAppType type) {
		// Read at each showOfferWall call, so it affects only later launches.
		sDefaultAppType = type;
	}

	/**
	 * 设置插屏Listener监听
	 */
	public static void setOfferWallStateListener(OfferWallStateListener l){
		callOfferAppActivity.setOfferWallStateListener(l);
	}
	
	/**
	 * 设置悬浮窗口出现的初始位置
	 * @param x 初始位置左上角坐标x值
	 * @param y 初始位置左上角坐标y值
	 * 
	 */
	public static void setFloatViewInitialPosition(int x, int y)
	{
		CacheKey.getInstance(sContext).setInitialPosition(x, y);
	}
	
	/**
	 * 设置悬浮窗口点击进入的插屏风格
	 */
	public static void setFloatViewOfferWallStyle(OfferWallStyle style)
	{
		CacheKey.getInstance(sContext).setOfferWallStyle(style);
	}

	/**
	 * The ordinals, LANDSCAPE 0, PORTRAIT 1 and SENSOR 2, travel in the "oriention" extra.
	 */
	public enum Oriention {
		LANDSCAPE, // 横屏全屏
		PORTRAIT, 	// 竖屏全屏
		SENSOR 	//传感器控制横竖屏全屏
	}

	/**
	 * 设置插屏显示风格
	 */
	public enum OfferWallStyle {
		/**
		 * The order differs from OfferBanner.OfferBannerStyle, where ORANGE is 2 and PINK 3, so
		 * ordinals must not be passed between the two enums.
		 */
		BLUE,
		BROWN,
		PINK,
		ORANGE
	}

	/** 默认应用显示类别 */
	public enum DefaultAppType {
		APPLICATION,
		GAME
	}
}
