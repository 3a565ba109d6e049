/*
 * Tracks sessions, page views and crashes for analytics, keeping state in static fields and in one
 * shared-preferences file. onResume and onPause post codes 1 and 2 through TaskExecutor.
 * handleMessage processes those codes, records page start and end through EventTracker, and
 * schedules flushes of MessageHub's storage with codes 5, 6 and 7. Before init, onPause throws and
 * onResume only initializes. Session start, last pause end and first init time are kept in
 * preferences, so a resume in a new process can continue the earlier session.
 */
package com.eltaria.other;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.eltaria.DianJinPlatform;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class SessionAgent {
    /**
     * Despite its name, this is set from the elapsed-realtime clock at each pause. A resume within
     * 1000 ms of it cancels the pending post-pause flush.
     */
    public static long lastResumeTime = 0l;
    /**
     * Starts empty and is set by the first init. A later init replaces it only while it still
     * equals "dianjin_sdk", the value that onResume's self-init passes.
     */
    static String channel = "";
    static boolean debugMode = false;
    /**
     * CrashHandler checks this before recording an uncaught exception.
     */
    static boolean crashReportEnabled = true;
    /**
     * Id returned by the latest EventTracker.trackPage call. handleActivityPause passes it to
     * endPage unless it is -1.
     */
    private static long lastRecordId;
    /**
     * The application context is held weakly, so getContext returns null before init or after the
     * context is collected.
     */
    private static WeakReference contextRef = null;
    /**
     * Set once by the first init. It is volatile because crash handling may read it on any thread.
     */
    private static volatile boolean initialized = false;
    private static String appId;
    static int sendCount = 0;
    /**
     * Loaded from preferences in init. trackActivity replaces it with a new random UUID whenever
     * it starts a session.
     */
    private static String sessionId;
    /**
     * True between a resume and the next pause. While it is false, each code 5 flush counts toward
     * pendingCount.
     */
    private static boolean resumed = false;
    /**
     * Counts code 5 flushes run while paused. Once it reaches 2, the 5-minute flush stops
     * rescheduling itself, and the next resume restarts it 20 s later.
     */
    private static int pendingCount = 0;
    /**
     * Created in the static initializer and registered with ReceiverHost during the first init.
     */
    private static NetworkListener networkCallback;

    public static String getSharedPrefsName() {
        return "dianjin_sdk";
    }

    /**
     * Any queued message with the same code is removed first, so a repeated call restarts the
     * delay instead of queuing a second message. Example: code 5 with 0 ms while a 5-minute code 5
     * waits cancels the waiting one and flushes at once.
     */
    public static void sendDelayedMessage(int what, long delay) {
        Message msg = Message.obtain(MessageHub.getHandler(), what);
        Handler mHandler = MessageHub.getHandler();
        mHandler.removeMessages(what);
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Before init, this only initializes, using the platform context, the configured app key and
     * channel "dianjin_sdk". No resume is posted, so that activity is not tracked as a page.
     */
    public static void onResume(Activity act) {
        if (!initialized) {
            init(DianJinPlatform.sContext, Config.getInstance().appKey, "dianjin_sdk");
        } else {
            TaskExecutor.execute(new ResumeTask(act));
        }
    }

    static void saveStartTime(Context ctx, long startTime) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putLong("pref.start.key", startTime);
        editor.commit();
    }

    static void saveSessionId(Context ctx, String sessionId) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putString("pref.session.key", sessionId);
        editor.commit();
    }

    /**
     * Only the first call sets up state. Later calls can change the channel only while it is still
     * "dianjin_sdk", which lets an explicit init replace the channel set by onResume.
     */
    public static void init(Context ctx, String appId, String channel) {
        if (!initialized) {
            contextRef = new WeakReference(ctx.getApplicationContext());
            SessionAgent.appId = appId;
            SessionAgent.channel = channel;
            SessionAgent.sessionId = getSessionId(ctx);
            ReceiverHost.register((Context) contextRef.get(), networkCallback);
            // Zero means no init time was ever stored, so only the first init across all launches
            // is kept.
            if (getInitTime(ctx) == 0) {
                saveInitTime(ctx, System.currentTimeMillis());
            }

            initialized = true;
            TraceLog.log("TCAgent init");
            pendingCount = 0;
            // The first flush runs 20 s after init. From then on, each flush reschedules code 5
            // every 5 minutes.
            sendDelayedMessage(7, 20 * 1000);
        } else if ("dianjin_sdk".equals(SessionAgent.channel)) {
            SessionAgent.channel = channel;
        }

    }

    static void saveProfileEnabled(Context ctx, boolean enable) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putBoolean("pref.profile.key", enable);
        editor.commit();
    }

    /**
     * Codes: 1 resume, 2 pause, 3 send a prepared CrashRecord, 4 record an uncaught crash, 5
     * periodic flush, 6 flush after pause, 7 first flush after init. Any Throwable is swallowed,
     * which skips EventTracker.end, the flush and the reschedule.
     */
    static void handleMessage(Message msg) {
        boolean needFlush = false;
        boolean skipReschedule = false;

        try {
            EventTracker.begin(getContext());
            switch (msg.what) {
                case 1:
                    // The periodic flush stopped after two flushes while paused, so it restarts 20
                    // s after this resume.
                    if (pendingCount >= 2) {
                        sendDelayedMessage(5, 20 * 1000);
                    }

                    pendingCount = 0;
                    resumed = true;
                    trackActivity(msg);
                    // lastResumeTime holds the last pause time, so this measures pause to resume.
                    // Example: a pause at 5000 ms and a resume at 5600 ms gives 600 < 1000, which
                    // cancels the code 6 flush queued 10 s after that pause.
                    long currentResume = SystemClock.elapsedRealtime();
                    if (currentResume - SessionAgent.lastResumeTime < 1000) {
                        MessageHub.getHandler().removeMessages(6);
                        break;
                    } else {
                        // A stored false for the profile flag makes a resume flush at once. The
                        // flag defaults to true.
                        if (!isProfileEnabled(getContext())) {
                            sendDelayedMessage(5, 0l);
                            break;
                        }
                    }
                    break;
                case 2:
                    resumed = false;
                    handleActivityPause(msg);
                    // A flush runs 10 s after the pause unless a resume within 1 s cancels it.
                    sendDelayedMessage(6, 10 * 1000);
                    lastResumeTime = SystemClock.elapsedRealtime();
                    break;
                case 3:
                    handleSendCrash(msg);
                    break;
                case 4:
                    CrashRecord crash = (CrashRecord) msg.obj;
                    // The crash time also becomes the stored end time, so the next trackActivity
                    // measures the old session up to the crash.
                    EventTracker.recordCrash(crash.startTime, crash.stackTrace);
                    saveEndTime(getContext(), crash.startTime);
                    break;
                case 5:
                    if (!resumed) {
                        pendingCount++;
                    }

                    needFlush = true;
                    break;
                case 6:
                    // a flush after a pause does not schedule the next periodic flush
                    needFlush = true;
                    skipReschedule = true;
                    break;
                case 7:
                    needFlush = true;
            }

            EventTracker.end();
            if (needFlush) {
                MessageHub.getStorage().flush();
                // Codes 5 and 7 keep the 5-minute cycle running until two flushes happen while
                // paused.
                if (pendingCount < 2 && !skipReschedule) {
                    sendDelayedMessage(5, 5 * 60 * 1000);
                }
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Null is ignored, and any error from close is swallowed.
     */
    static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Appends one "Caused by" section, then recurses while level < 5, so at most five causes
     * follow the outer throwable. Shared trailing frames are dropped. m is capped at 50 with an
     * inclusive loop, so at most 51 frames print. Example: 10 cause frames whose last 4 match
     * gives m = 5, printing frames 0 to 5.
     */
    private static void appendCause(StringBuilder sb, StackTraceElement[] currentTrace, Throwable cause, int level) {
        StackTraceElement[] causeTrace = cause.getStackTrace();
        int m = causeTrace.length - 1;

        // skip the frames shared with the enclosing trace
        for (int n = currentTrace.length - 1; m >= 0 && n >= 0 && causeTrace[m].equals(currentTrace[n]); --n) {
            --m;
        }

        if (m > 50) {
            m = 50;
        }

        sb.append("Caused by : " + cause + "\r\n");

        for (int i = 0; i <= m; ++i) {
            sb.append("\t" + causeTrace[i] + "\r\n");
        }

        if (level < 5 && cause.getCause() != null) {
            appendCause(sb, causeTrace, cause.getCause(), level + 1);
        }

    }

    static boolean isProfileEnabled(Context ctx) {
        return getPrefs(ctx).getBoolean("pref.profile.key", true);
    }

    protected static Context getContext() {
        return contextRef != null ? (Context) contextRef.get() : null;
    }

    static String getSessionId(Context ctx) {
        return getPrefs(ctx).getString("pref.session.key", null);
    }

    /**
     * Logging happens before the init check, so even a rejected call is logged. Unlike onResume,
     * this throws instead of initializing.
     */
    public static void onPause(Activity act) {
        TraceLog.log("onPause", act.getLocalClassName());
        if (!initialized) {
            throw new IllegalArgumentException("DianJinAgent must be initialize");
        } else {
            TaskExecutor.execute(new PauseTask(act));
        }
    }

    static void saveLastSessionStart(Context ctx, long time) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putLong("pref.lastsessionstart.key", time);
        editor.commit();
    }

    static void saveLastActivity(Context ctx, String act) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putString("pref.lastactivity.key", act);
        editor.commit();
    }

    /**
     * Crashes before init are not recorded. The record is handled right away on the crashing
     * thread.
     */
    private static void reportCrash(Throwable ex) {
        if (initialized) {
            CrashRecord crash = new CrashRecord();
            crash.startTime = System.currentTimeMillis();
            crash.stackTrace = getStackTraceString(ex);
            Message msg = Message.obtain(MessageHub.getHandler(), 4, crash);
            // Calling handleMessage directly means the record reaches EventTracker before
            // CrashHandler passes the exception to the previous handler.
            handleMessage(msg);
        }

    }

    /**
     * If now is more than 30 s past the persisted end time, a new session starts. The old
     * session's length is sent in seconds, or -1 when under 500 ms. Example: start 100000, end
     * 160000, now 200000 sends 60 and opens a new session. The return value is ignored by
     * handleMessage.
     */
    private static boolean trackActivity(Message msg) {
        boolean newSession = false;
        Activity activity = (Activity) msg.obj;
        long micTime = SystemClock.elapsedRealtime();
        long currentTime = System.currentTimeMillis();
        long start = getStartTime(activity);
        long end = getEndTime(activity);
        // An end that is not after start gives zero length, which the next check turns into -1000,
        // sent as -1.
        if (end <= start) {
            end = start;
        }

        long len = end - start;
        if (len < 500) {
            len = -1000;
        }

        String lastActivity = getLastActivity(activity);
        // more than 30 seconds since the last pause starts a new session
        if (currentTime - end > 30 * 1000) {
            if (!TextUtils.isEmpty(sessionId)) {
                EventTracker.endSession(sessionId, (int) len / 1000);
            }

            sessionId = UUID.randomUUID().toString();
            saveSessionId(getContext(), sessionId);
            saveStartTime(getContext(), currentTime);
            // In a new session the previous page is not carried over, so trackPage gets an empty
            // previous activity.
            lastActivity = "";
            long lastSessionTime = getLastSessionStart(getContext());
            // The interval since the previous session start, or 0 when no session start was ever
            // stored.
            long interval = 0L == lastSessionTime ? 0L : currentTime - lastSessionTime;
            saveLastSessionStart(getContext(), currentTime);
            int network = ReceiverHost.isWifi() ? 1 : -1;
            EventTracker.startSession(sessionId, currentTime, interval, network);
            newSession = true;
        }

        String currentActivity = activity.getLocalClassName();
        saveActStartTime(getContext(), currentTime);
        saveLastActivity(getContext(), currentActivity);
        lastRecordId = EventTracker.trackPage(sessionId, currentActivity, currentTime, 0, lastActivity, micTime);
        return newSession;
    }

    public static String getAppId() {
        return appId;
    }

    static String getLastActivity(Context ctx) {
        return getPrefs(ctx).getString("pref.lastactivity.key", "");
    }

    /**
     * The result is toString, then at most 50 tab-indented frames each ending in \r\n, then the
     * cause chain from appendCause.
     */
    private static String getStackTraceString(Throwable tr) {
        StringBuilder sb = new StringBuilder();
        sb.append(tr.toString());
        sb.append("\r\n");
        StackTraceElement[] stack = tr.getStackTrace();
        int size = stack.length > 50 ? 50 : stack.length;

        for (int i = 0; i < size; ++i) {
            sb.append("\t" + stack[i] + "\r\n");
        }

        Throwable cause = tr.getCause();
        if (cause != null) {
            appendCause(sb, stack, cause, 1);
        }

        return sb.toString();
    }

    static void saveInitTime(Context ctx, long time) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putLong("pref.init.key", time);
        editor.commit();
    }

    /**
     * Ends the page from the latest trackActivity and stores the pause wall time, which the next
     * resume compares against its 30 s threshold.
     */
    private static void handleActivityPause(Message msg) {
        Activity activity = (Activity) msg.obj;
        long currentTime = System.currentTimeMillis();
        long micTime = SystemClock.elapsedRealtime();
        if (SessionAgent.lastRecordId != -1L) {
            EventTracker.endPage(SessionAgent.lastRecordId, micTime);
        }

        saveEndTime(activity, currentTime);
    }

    static long getStartTime(Context ctx) {
        return getPrefs(ctx).getLong("pref.start.key", 0L);
    }

    /**
     * Returns null when there is no context. Otherwise the profile is filled from the package,
     * DeviceUtil, the stored first init time and the current channel.
     */
    static AppInfo buildAppInfo() {
        AppInfo info = null;
        Context ctx = getContext();
        if (null != ctx) {
            info = new AppInfo();
            info.packageName = ctx.getPackageName();
            info.versionName = DeviceUtil.getVersionName(ctx);
            info.versionCode = DeviceUtil.getVersionCode(ctx);
            info.initTime = getInitTime(ctx);
            info.sdkTag = "Android+talkingdata+V1.0.6";
            info.channel = channel;
            info.appName = DeviceUtil.getAppName(ctx);
            info.signature = DeviceUtil.getSignature();
        }

        return info;
    }

    static void saveActStartTime(Context ctx, long time) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putLong("pref.actstart.key", time);
        editor.commit();
    }

    /**
     * The current sessionId is used, not one stored in the record.
     */
    private static void handleSendCrash(Message msg) {
        CrashRecord crash = (CrashRecord) msg.obj;
        EventTracker.sendCrash(sessionId, crash.pageName, crash.activityName, crash.createTime, crash.extras);
    }

    /**
     * Returns null without a context. timeZoneOffset is the raw offset in whole hours, ignoring
     * daylight saving and truncated, so +5:30 gives 5. networkState is 0 when connected and 1
     * otherwise.
     */
    static DeviceInfo buildDeviceInfo() {
        DeviceInfo info = null;
        Context ctx = getContext();
        if (null != ctx) {
            info = new DeviceInfo();
            info.model = Build.MODEL;
            info.deviceCode = DeviceUtil.getDeviceCode();
            info.macAddress = DeviceUtil.getMacAddress(ctx);
            info.cpuAbi = Build.CPU_ABI;
            info.operator = DeviceUtil.getNetworkOperator(ctx);
            info.androidId = DeviceUtil.getAndroidId();
            info.ipAddress = DeviceUtil.getIpAddress(ctx);
            info.resolution = DeviceUtil.getResolution();
            info.timeZoneOffset = TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60;
            info.osVersion = "Android+" + Build.VERSION.RELEASE;
            info.networkState = ReceiverHost.isConnected() ? 0 : 1;
            info.language = DeviceUtil.getLanguage(ctx);
            info.wifiName = DeviceUtil.getWifiName(ctx);
            info.carrierName = DeviceUtil.getCarrierName(ctx);
            info.cpuCores = DeviceUtil.getCpuCores();
            info.totalMemory = DeviceUtil.getTotalMemory();
            info.freeStorage = DeviceUtil.getFreeStorage();
            info.sdCardState = DeviceUtil.getSdCardState(ctx);
            PhoneInfo pi = PhoneInfo.detect(ctx);
            info.deviceType = pi.deviceType;
            info.networkType = pi.networkType;
            info.simState = pi.simState;
        }

        return info;
    }

    static void saveEndTime(Context ctx, long time) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putLong("pref.end.key", time);
        editor.commit();
    }

    static long getLastSessionStart(Context ctx) {
        return getPrefs(ctx).getLong("pref.lastsessionstart.key", 0L);
    }

    static long getInitTime(Context ctx) {
        return getPrefs(ctx).getLong("pref.init.key", 0L);
    }

    /**
     * This already runs once in the static initializer. Each extra call chains another
     * CrashHandler in front, and every handler in the chain records the crash.
     */
    public static void installCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    static void saveSendTime(Context ctx, long time) {
        SharedPreferences.Editor editor = getPrefs(ctx).edit();
        editor.putLong("pref.sendtime.key", time);
        editor.commit();
    }

    static long getEndTime(Context ctx) {
        return getPrefs(ctx).getLong("pref.end.key", 0L);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(getSharedPrefsName(), 0);
    }

    static {
        // Runs on the class's first use, so the handler is installed even before init. Crashes
        // before init are passed on but not recorded.
        installCrashHandler();
        networkCallback = new ConnectionListener();
    }

    /** The app's analytics profile (buildAppInfo). */
    static class AppInfo {
        String packageName, versionName, sdkTag, channel, appName, signature;
        int versionCode;
        long initTime;
    }

    /** The device's analytics profile (buildDeviceInfo). */
    static class DeviceInfo {
        String model, deviceCode, macAddress, cpuAbi, operator, androidId, ipAddress, resolution, osVersion,
                language, wifiName, carrierName, sdCardState, deviceType;
        int timeZoneOffset, networkState, cpuCores, networkType, simState;
        long totalMemory, freeStorage;
    }

    /**
     * reportCrash fills startTime and stackTrace for code 4. handleSendCrash reads pageName,
     * activityName, createTime and extras for code 3. createTime is the construction time.
     */
    static class CrashRecord {
        String pageName;
        String activityName;
        long startTime;
        String stackTrace;
        Map extras = null;
        long createTime = System.currentTimeMillis();

        public CrashRecord() {
        }
    }

    static class CrashHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Captured at construction, so this is whatever handler was installed before this one.
         */
        private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            if (SessionAgent.crashReportEnabled) {
                SessionAgent.reportCrash(ex);
            }

            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, ex);
            }

        }
    }
}
