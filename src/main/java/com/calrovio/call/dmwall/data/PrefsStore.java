/*
 * Wraps SharedPreferences storage for the SDK in static methods. The "RP" file keeps single
 * values: email, model version, a video-entrance flag, and four report URLs with built-in
 * defaults. Two more files map an item id to a package name ("idpkg") and to an app name
 * ("idname"). buildCollectJson joins those two maps with the email and device id into one JSON
 * object.
 */
package com.calrovio.call.dmwall.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PrefsStore {
    private static Logger logger;
    static PrefsStore instance;
    
    static {
        PrefsStore.logger = new Logger(PrefsStore.class.getSimpleName());
    }
    
    /**
     * Lazily creates one shared instance; synchronized so concurrent first calls do not create
     * two. All other methods are static and do not need it.
     */
    static synchronized PrefsStore getInstance() {
        if (PrefsStore.instance == null) {
            PrefsStore.instance = new PrefsStore();
        }
        return PrefsStore.instance;
    }
    
    static void markVideoEntrance(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE; every method reopens the file by name instead of caching
        // it.
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putBoolean("hasVideoEntrance", true);
        // commit writes synchronously before returning, so a read right after sees the flag.
        editor.commit();
    }
    
    static void saveEmail(final Context context, final String e) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putString("email", e);
        editor.commit();
    }
    
    /**
     * Keyed by item id in its own file; saving the same id again replaces the stored package.
     */
    static void saveAppPkg(final Context context, final String id, final String pkg) {
        final SharedPreferences idpkg = context.getSharedPreferences("idpkg", 0);
        final SharedPreferences.Editor editor = idpkg.edit();
        editor.putString(id, pkg);
        editor.commit();
    }
    
    static void saveModelVersion(final Context context, final String v) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putString("modelv", v);
        editor.commit();
    }
    
    /**
     * Separate "idname" file with the same id keys as "idpkg"; buildCollectJson pairs the two by
     * id.
     */
    static void saveAppName(final Context context, final String id, final String name) {
        final SharedPreferences idpkg = context.getSharedPreferences("idname", 0);
        final SharedPreferences.Editor editor = idpkg.edit();
        editor.putString(id, name);
        editor.commit();
    }
    
    static boolean hasVideoEntrance(final Context context) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        return rp.getBoolean("hasVideoEntrance", false);
    }
    
    static String getModelVersion(final Context context) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        // Returns "1" until a model version has been saved.
        return rp.getString("modelv", "1");
    }
    
    static void saveErp(final Context context, final String url) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putString("erp", url);
        editor.commit();
    }
    
    static String getErp(final Context context) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        // The saved URL wins; the formatted template is used only when no "erp" value exists.
        return rp.getString("erp", StringUtils.formatUrl("http://r.ow.%s.example/ow/erp"));
    }
    
    static void saveCrp(final Context context, final String url) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putString("crp", url);
        editor.commit();
    }
    
    static String getCrp(final Context context) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        return rp.getString("crp", StringUtils.formatUrl("http://r.ow.%s.example/ow/crp"));
    }
    
    static void saveArp(final Context context, final String url) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putString("arp", url);
        editor.commit();
    }
    
    static String getArp(final Context context) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        return rp.getString("arp", StringUtils.formatUrl("http://r.ow.%s.example/ow/sdkarp"));
    }
    
    static void saveImpTracker(final Context context, final String imp) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        final SharedPreferences.Editor editor = rp.edit();
        editor.putString("imp_tracker", imp);
        editor.commit();
    }
    
    static String getImpTracker(final Context context) {
        final SharedPreferences rp = context.getSharedPreferences("RP", 0);
        // Falls back to the same default template as getErp when no tracker URL has been saved.
        return rp.getString("imp_tracker", StringUtils.formatUrl("http://r.ow.%s.example/ow/erp"));
    }
    
    /**
     * Returns an object with "sdk_version", "device_id", "email" and "doneList". doneList maps
     * each id from "idpkg" to an object with "pkg" and "name", for ids that also have a non-empty
     * name in "idname". If a JSONException occurs, the object built so far is returned.
     */
    static JSONObject buildCollectJson(final Context context) {
        final SharedPreferences idpkg = context.getSharedPreferences("idpkg", 0);
        final Map<String, ?> idpkgMap = idpkg.getAll();
        final SharedPreferences idname = context.getSharedPreferences("idname", 0);
        final Map idnameMap = idname.getAll();
        final JSONObject root = new JSONObject();
        final JSONObject doneList = new JSONObject();
        try {
            // An id stored in "idpkg" but missing from "idname" is skipped; ids "7" to "a.b" with
            // name "A" and "8" to "c.d" with no name give doneList {"7":
            // {"pkg":"a.b","name":"A"}}.
            for (final Map.Entry entry : idpkgMap.entrySet()) {
                final JSONObject temp = new JSONObject();
                temp.put("pkg", (String)entry.getValue());
                temp.put("name", idnameMap.get(entry.getKey()));
                if (idnameMap.get(entry.getKey()) != null && !idnameMap.get(entry.getKey()).equals("")) {
                    doneList.put((String)entry.getKey(), (Object)temp);
                }
            }
            final SharedPreferences prefs = context.getSharedPreferences("RP", 0);
            // An unsaved email is sent as an empty string rather than omitted.
            final String eml = prefs.getString("email", "");
            root.put("sdk_version", (Object)"1.1.1");
            root.put("device_id", (Object)CommonUtil.getDeviceId(context));
            root.put("email", (Object)eml);
            root.put("doneList", (Object)doneList);
        }
        catch (JSONException e) {
            PrefsStore.logger.logThrowable(e);
        }
        return root;
    }
}
