package com.calrovio.call.lm.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.calrovio.call.ads.ActionNames;
import com.calrovio.call.ads.ApkUtil;
import com.calrovio.call.ads.DownloadDatabase;
import com.calrovio.call.ads.DownloadHandler;
import com.calrovio.call.ads.DownloadRequest;
import com.calrovio.call.ads.DownloadTask;
import com.calrovio.call.ads.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * 下载服务
 */
public final class DownloadService extends Service {
	private static Vector downloadDataList = new Vector();//存放正在下载的数据列表
	private static DownloadRequest currentDownloadData = null;//当前下载数据
	private static Context appContext = null; // 标记上下文
	private static String logTag = "DownloadService";
	private final int maxDownloads = 3;
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private PendingIntent pendingIntent = null;
	private static List cachedDataList = new ArrayList();	
	private String adUnitId = null; // 存放广告池ID
	
	/**
	 * Constructor.
	 */
	public DownloadService() {
		handler = new DownloadHandler(this);
	}	
	
	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		LogUtil.info(logTag, "onCreate");
		DownloadService.appContext = this;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		LogUtil.info(logTag, "onDestroy");
	}
	
	/*
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public final void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		if (intent != null) {
			String widgetString = ApkUtil.getLocalString(Locale.getDefault()
					.getLanguage(), "messagedata_queen_existed");
			DownloadRequest data = buildDataFromIntent(intent);
			
			LogUtil.info(logTag, "onStart -- the data type is:"+data.getResultCode()+";adid is:"+data.getRequestUrl());
			
			
			if (downloadDataList.size() == 0 && data.getResultCode() == 0) {
				currentDownloadData = data;
				// 传递当前ID
				startDownload(data, 0, data.getRequestUrl());
				LogUtil.info(logTag, "onStart() -- the curDownloadData packageName is:"+currentDownloadData.getApiUrl());
			}
			
			if (data.getResultCode() == 1 || data.getResultCode() == 2) {
				if("requestFrameWork".equals(data.getAdvtUrl()) && adUnitId == null)
					this.adUnitId = intent.getStringExtra("adunitid");
				else if ("requestFrameWork".equals(data.getAdvtUrl()))
				{
					if(intent.getStringExtra("adunitid") == null) return;
					
					if(adUnitId != null)
						if(adUnitId.equals(intent.getStringExtra("adunitid").trim()))
							return;
				} else if("requestIsTurnOffAd".equals(data.getAdvtUrl())) // 允许开关
					this.adUnitId = intent.getStringExtra("adunitid");
				startDownload(data, 0, this.adUnitId);
			} else {
				if (indexOfData(data) < 0) {
					
					if (downloadDataList.size() > 0) {
						LogUtil.info(logTag, "onStart() -- the adunitId is:"+this.adUnitId);
						// 排队
						sendStateBroadcast(ActionNames.getActionName(DownloadService.appContext, data.getRequestUrl()), data.getApiUrl(), 2);
					}
					
					downloadDataList.add(data);
					if (data.getResultCode() == 0) {
						DownloadDatabase database = DownloadDatabase
								.getInstance(this);
						DownloadRequest stored = database.queryByPackage(data
								.getApiUrl());
						if (stored == null)
							database.insert(data);
					}
				} else {
					Toast.makeText(this, widgetString, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}
	
	/**
	 * 获取当前数据的缓存位置
	 * @param data
	 * @return 位置；-1 未找到；-2 列表为空
	 */
	private int indexOfData(DownloadRequest data) {
		if (data == null) {
			throw new RuntimeException("can't insert null object to list");
		}
		if (downloadDataList != null && downloadDataList.size() > 0) {
			for (int i = 0; i < downloadDataList.size(); i++) {
				DownloadRequest temp = (DownloadRequest) downloadDataList.get(i);
				if (temp.getApiUrl() != null && data.getApiUrl() != null && !"".equals(temp.getApiUrl())
						&& !"".equals(data.getApiUrl())) {
					if (temp.getApiUrl().equals(data.getApiUrl())) {
						return i;
					}
				}
			}
		} else {
			return -2;
		}
		return -1;
	}

	/**
	 * 初始通过Intent数据
	 * @param intent
	 * @return
	 */
	private DownloadRequest buildDataFromIntent(Intent intent) {
		DownloadRequest data = new DownloadRequest();
		data.setAction(intent.getStringExtra("fileName"));

		data.setAdId(intent.getStringExtra("savePath"));
		
		LogUtil.debug(logTag, "onStart() savePath="+intent.getStringExtra("savePath"));

		data.setContent(intent.getStringExtra("requestMethodName"));

		data.setPackageName(intent.getStringExtra("content"));

		data.setResultCode(intent.getIntExtra("requestType", 0));

		data.setFwUrl(intent.getStringExtra("url"));
		
		data.setAdvtUrl(intent.getStringExtra("requestAction")); // 保存请求类型
		
		data.setApiUrl(intent.getStringExtra("packageName"));

		data.setStatUrl(intent.getStringExtra("displayname"));

		data.setResponseContent(intent.getStringExtra("reportUrl")); // 加入报告URL
		
		data.setRequestUrl(intent.getStringExtra("adunitid")); // 广告池ID
		
		LogUtil.info(logTag, "initProperty() -- the resporturl is:"+data.getResponseContent());
		return data;
	}

	/**
	 * 通过Message来构建数据
	 * @param msg
	 */
	private DownloadRequest buildDataFromMessage(Message msg) {
		DownloadRequest data = new DownloadRequest();
		if (msg != null) {
			String packageName = msg.getData().getString("appName"); //获取显示名称
			data.setStatUrl(packageName);
			String fileName = msg.getData().getString("fileName");
			data.setAction(fileName);
			String packageAction = msg.getData().getString("packageName");//获取包名
			data.setApiUrl(packageAction);
			String requestMethodName = msg.getData().getString("requestMethodName");// 获取请求类型
			data.setContent(requestMethodName);
			String savePath = msg.getData().getString("savePath");// 获得解压包路径
			data.setAdId(savePath);
			String url = msg.getData().getString("url");// 获取头文件地址
			data.setFwUrl(url);
			int requestType = msg.getData().getInt("requestType");// 获得请求类型
			data.setResultCode(requestType);
			int requestNum = msg.getData().getInt("requestNum");// 获得请求次数
			data.setRetryCount(requestNum);
			
			String writecontent = msg.getData().getString("writecontent");// 描述文件信息
			data.setPackageName(writecontent);
		}
		return data;
	}	
	
	/**
	 * 开始下载
	 * @param downloadData
	 * @param msecond: 延迟的时间
	 * @param adPoolId： 广告池ID
	 */
	private void startDownload(DownloadRequest downloadData, long msecond, String adPoolId) {
		LogUtil.info(logTag, "onStart");
		long delayTime = msecond; // 延迟时间
		if (delayTime != 0) {
			try {
				Thread.sleep(delayTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		DownloadTask task = new DownloadTask(handler, downloadData.getFwUrl(),
				downloadData.getResultCode(), downloadData.getStatUrl(), downloadData.getAdvtUrl(),
				downloadData.getRetryCount(), this, adPoolId);
		if (downloadData.getResultCode() == 0) {
			task.prepare();/**添加默认值*/
			sendStateBroadcast(ActionNames.getActionName(DownloadService.appContext, adPoolId), downloadData.getApiUrl(), 1); // 开始下载
		}
		// 添加默认的数据
		if (downloadData.getAdId() != null && downloadData.getAction()!= null
				&& !"".equals(downloadData.getAdId().trim())&& !"".equals(downloadData.getAction().trim())) {
			task.setAdId(downloadData.getAdId());
			task.setAction(downloadData.getAction());
		}
		if (downloadData.getContent() != null && !"".equals(downloadData.getContent().trim())) {
			task.setRequestMethod(downloadData.getContent());
		} else {
			throw new RuntimeException("the request server method is null~~");
		}
		if (downloadData.getPackageName() != null && !"".equals(downloadData.getPackageName().trim()))
		{
			task.setPackageName(downloadData.getPackageName());
		}
		
		ensureNotification();
		task.execute(notification, notificationManager, pendingIntent, this);
	}
	
	/**
	 * 当前数据信息
	 * @return
	 */
	public static DownloadRequest getCurrentDownloadData() {
		return currentDownloadData;
	}
	
	public static Context getAppContext() {
		return appContext;
	}

	public static String getLogTag() {
		return logTag;
	}

	/**
	 * 清除缓存
	 */
	public static void clearRubish()
	{
		if (cachedDataList != null)
		{
			cachedDataList.clear();
		}
	}
	
	/**
	 * 移除当前下载并开始队列中的下一个下载
	 */
	private void triggerNextDownload() {
		int index = indexOfData(currentDownloadData);
		if (index >= 0) {
			downloadDataList.remove(index);
		}
		currentDownloadData = null;
		for (int i = 0; i < downloadDataList.size(); i++) {
			DownloadRequest temp = (DownloadRequest) downloadDataList.get(i);
			if (temp != null) {
				currentDownloadData = temp;
				// 传递当前真实ID
				startDownload(temp, 0, currentDownloadData.getRequestUrl());
				break;
			}
		}
	}
	

	/**
	 * 发送广播
	 * @param action，所请求的当前类型的Action(广告池广告ID)
	 */
	private void sendActionBroadcast(String action) {
		LogUtil.info(logTag, "sendBroadCast() -- the action is:"+action);
		Intent intent = new Intent();
		if (action == null || "".equals(action.trim()))
			throw new RuntimeException(
					"when send the broadcast to notifice download status the action is null~");
		intent.setAction(action);
		sendBroadcast(intent);
	}

	/**
	 * 发送广播
	 * @param action 当前发送类型
	 * @param packagename 当前发送状态改变的包名数据
	 * @param state 当前广告包状态
	 */
	private void sendStateBroadcast(String action, String packagename, int state) {
		LogUtil.info(logTag, "sendBroadCast() -- action is:"+action);
		Intent intent = new Intent();
		if (action == null || "".equals(action.trim()))
			throw new RuntimeException(
					"when send the broadcast to notifice download status the action is null~");
		intent.setAction(action);
		intent.putExtra("packageName", packagename);
		intent.putExtra("state", state);
		
		// 告知请求来源
		intent.putExtra("requestAction", currentDownloadData.getAdvtUrl()); 
		
		sendBroadcast(intent);		
	}

	/**
	 * 通过Message来构建数据
	 * @param dl
	 * @param msg
	 */
	public static DownloadRequest buildDataFromMessageFor(DownloadService dl, Message msg) {
		return dl.buildDataFromMessage(msg);
	}

	/**
	 * 发送广播
	 * @param dl
	 * @param action
	 */
	public static void sendActionBroadcastFor(DownloadService dl, String action) {
		dl.sendActionBroadcast(action);
	}

	/**
	 * 发送状态结果
	 * @param dl
	 * @param action
	 * @param packageName
	 * @param state
	 */
	public static void sendStateBroadcastFor(DownloadService dl, String action,
			String packageName, int state) {
		dl.sendStateBroadcast(action, packageName, state);
	}

	/**
	 * 保存数据
	 * @param dl
	 * @param packageName
	 * @param state
	 * @param context
	 */
	public static void saveIntPreferenceFor(DownloadService dl,
			String packageName, int state, Context context) {
		dl.saveIntPreference(packageName, state, context);
	}

	/**
	 * 开始下载
	 * @param dl
	 * @param downloadData
	 * @param msecond
	 * @param adPoolId
	 */
	public static void startDownloadFor(DownloadService dl,
			DownloadRequest downloadData, long msecond, String adPoolId) {
		dl.startDownload(downloadData, msecond, adPoolId);
	}

	/**
	 * 触发下一次下载
	 * @param dl
	 */
	public static void triggerNextDownloadFor(DownloadService dl) {
		dl.triggerNextDownload();
	}

	/**
	 * 获取当前广告池编号
	 * @param dl
	 */
	public static String getAdUnitId(DownloadService dl)
	{
		return dl.adUnitId;
	}

	/**
	 * 设置当前广告池编号
	 * @param dl
	 * @param adUnitId
	 */
	public static String setAdUnitId(DownloadService dl, String adUnitId)
	{
		dl.adUnitId = adUnitId;
		return adUnitId;
	}

	/**
	 * 触发安装事件
	 * @param dl
	 */
	public static void installSoftFor(DownloadService dl) {
		dl.installSoft();
	}
	
	/**
	 * 等待下载是否在当前下载
	 * @param context 上下文
	 * @param apiurl 包名
	 * @return 1：当前下载；2：排队中；-1：都不是
	 */
	public static int queryIsCurrentDownload(Context context, String apiurl)
	{
		if (apiurl == null || apiurl.trim().equals(""))
		{
			return -1;
		}
		if (currentDownloadData != null && apiurl.trim().equals(currentDownloadData.getApiUrl().trim()))
		{
			return 1;
		}
		
		if (downloadDataList != null && downloadDataList.size() > 0)
		{
			LogUtil.info(logTag, "queryIsDownloadBy() -- the datas.size() is:"+downloadDataList.size());
			for (int i=0; i<downloadDataList.size(); i++)
			{
				DownloadRequest d = (DownloadRequest)downloadDataList.get(i);
				LogUtil.info(logTag, "queryIsDownloadBy() -- the d.getPackagename() is:"+d.getApiUrl());
				if (apiurl.trim().equals(d.getApiUrl().trim()))
				{
					return 2;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * 查询当前程序是否有过下载任务
	 * 
	 * @param context 上下文
	 * @param apiurl 包名
	 * @return -1：包名为空或没有记录
	 * 			-2：没有任何下载记录
	 * 			1：当前下载
	 * 			2：排队中
	 * 			6：有记录但文件不存在
	 * 			其他：记录中保存的状态
	 */
	public static int queryIsDownloadBy(Context context, String apiurl) {
		if (apiurl == null || apiurl.trim().equals("")) {
			return -1;
		}
		
		// 一)、当前下载或等待中
		int waitState = queryIsCurrentDownload(context, apiurl);
		if (waitState > 0) return waitState; // 等待中不用向下进行
		
		// 二)、已经下载过
		if (cachedDataList == null || cachedDataList.size() == 0)
			cachedDataList = DownloadDatabase.getInstance(context).queryDataList(3);
		if (cachedDataList != null && cachedDataList.size() != 0)
		{
			LogUtil.info(logTag, "queryIsDownloadBy() -- the packageName is :"+ apiurl);
			for (int i = 0; i < cachedDataList.size(); i++) {
				DownloadRequest t = (DownloadRequest) cachedDataList.get(i);

				LogUtil.info(logTag, "queryIsDownloadBy() -- the data.getPackagename() is :" + t.getApiUrl()+ "; data.sivepath is:" +t.getAdId());
				if (t.getApiUrl().trim().equals(apiurl.trim())) {
						int stateResult = 6;
						if(t.getAdId() != null && t.getAdId().length() > 0)
						{
							// 判断文件是否存在
							File f = new File(t.getAdId());
							LogUtil.debug("DownloadService", "DownloadService_existssssssssss=" + f.exists());
							if (f.exists())
							{
								LogUtil.debug("DownloadService", "DownloadService_exists=" + f.exists());
								return t.getRequestType(); // 已经下载过则返回
							}
						}
						return stateResult;
				}
			}
		} else {
			LogUtil.info(logTag, "queryIsDownloadBy() -- the downloaddatas.size is 0");
			return -2;
		}
		return -1; // 未下载过任何内容
	}

	/**
	 * 保存数据
	 * @param packageName
	 * @param widgetString
	 * @param context
	 */
	private void saveIntPreference(String packageName, int widgetString,
			Context context) {
		if (context != null) {
			SharedPreferences settings = context.getSharedPreferences(
					"AdProperties", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			if (packageName != null) {
				editor.putInt(packageName, widgetString);
				editor.commit();
			} else {
				LogUtil.warn(logTag, "save the data to local failed,the str is null ");
			}
		}
	}

	/**
	 * Task handling messages from downloaders.
	 */
	private Handler handler;

	/**
	 * Creates the notification that is displayed while downloading, if it
	 * does not exist yet.
	 */
	private void ensureNotification() {
		if (notification == null) {
			notification = new Notification(getApplicationInfo().icon, "",
					System.currentTimeMillis());
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			final Intent intent = new Intent(this, DownloadService.class);
			pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			notification.contentIntent = pendingIntent;
		}
	}

	/**
	 * 安装软件
	 */
	private void installSoft() {
		String fullpath = currentDownloadData.getAdId() +"/"+ currentDownloadData.getAction();
		LogUtil.info(logTag, "installSoft() -- str is:"+fullpath);
		if(fullpath != null && !"".equals(fullpath.trim()))
		{
			File SourceFile = new File(fullpath);
			try {
				Thread.sleep(500);
				ApkUtil.install(SourceFile, this);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
