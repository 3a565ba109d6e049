/*
 * Reads an APK file's package name, icon and label, returned as a three-element Object array in
 * that order. loadPackageInfo first tries parsePackage, which builds PackageParser by reflection,
 * parses the archive and resolves label and icon through Resources over a fresh AssetManager. Only
 * NoSuchMethodException triggers the PackageManager fallback; other reflection exceptions reach
 * the caller.
 */
package com.jallefen.sdk.dlplugin.util.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 *	<p>
 * 获取apk文件信息</p>
 * 
 */
public final class ApkInfo {

	public static Object[] loadPackageInfo(Context context, String path)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchFieldException,
			NoSuchMethodException, InvocationTargetException {
		try {
			return parsePackage(context, path);
		} catch (NoSuchMethodException e) {
			// PackageParser(String) is gone since Android 5.0: read the file through the package manager
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(path, 0);
			if (info == null) {
				// Reported as InstantiationException so the failure stays within the declared
				// checked exceptions.
				throw new InstantiationException("not an apk: " + path);
			}
			// Pointing both source paths at the archive lets loadIcon and loadLabel read resources
			// from the file rather than an installed package.
			info.applicationInfo.sourceDir = path;
			info.applicationInfo.publicSourceDir = path;
			return new Object[]{info.packageName, info.applicationInfo.loadIcon(pm), info.applicationInfo.loadLabel(pm)};
		}
	}

	private static Object[] parsePackage(Context context, String path)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchFieldException,
			NoSuchMethodException, InvocationTargetException {
		// loading by reflection
		Class<?> c = Class.forName("android.content.pm.PackageParser");
		Object pkgParser = c.getConstructor(String.class).newInstance(path);
		Log.d("ANDROID_LAB", "pkgParser:" + pkgParser.toString());

		DisplayMetrics metrics = new DisplayMetrics();
		metrics.setToDefaults();

		Object pkg = c.getDeclaredMethod("parsePackage", File.class,
				String.class, DisplayMetrics.class, int.class).invoke(
				pkgParser, new File(path), path, metrics, 0);
		Object appInfo = pkg.getClass().getDeclaredField("applicationInfo").get(pkg);
 
		ApplicationInfo crap = (ApplicationInfo) appInfo;
		Log.d("ANDROID_LAB", "pkg:" + crap.packageName + " uid=" + crap.uid);

		Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
		Constructor<?> assetMagCons = assetMagCls.getConstructor();
		Object assetMag = assetMagCons.newInstance();
		try {
										 
		// addAssetPath makes the new AssetManager serve the APK's own resources, so ids from the
		// parsed ApplicationInfo resolve against the file.
		Method method = assetMagCls.getDeclaredMethod("addAssetPath",
				String.class);
		method.invoke(assetMag, path);
		
		Class<Resources> resCls = Resources.class;
		Resources res = context.getResources();
		// The constructor is found by the runtime classes of the arguments, then given this
		// context's display metrics and configuration.
		Constructor<Resources> resCons = resCls.getConstructor
				(assetMag.getClass(),
	            res.getDisplayMetrics().getClass(),
	            res.getConfiguration().getClass());
				 	
		Resources resObj = resCons.newInstance(assetMag,
				res.getDisplayMetrics(), res.getConfiguration());

		/************* get infomaction by apk file */
		CharSequence label = null;
		// Label falls back in order: resource text when labelRes is nonzero, else
		// nonLocalizedLabel, else package name; icon stays null without an icon resource.
		if (crap.labelRes != 0)
			label = resObj.getText(crap.labelRes);
		if (label == null)
			label = (crap.nonLocalizedLabel != null) ? crap.nonLocalizedLabel
					: crap.packageName;
		 
		Drawable icon = null;
		if (crap.icon != 0)
			icon = resObj.getDrawable(crap.icon);	 
		return new Object[]{crap.packageName,icon,label};
		} finally {
			((AssetManager) assetMag).close();
		}
	}
}
