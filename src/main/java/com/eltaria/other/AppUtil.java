package com.eltaria.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltaria.DianJinPlatform;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class AppUtil {
	private static List installedPackages = null;

	public static String stripLetters(String source) {
		source = source.replaceAll("[A-Za-z]", "");
		return source;
	}

	public static void loadInstalledPackages() {
		installedPackages = DianJinPlatform.sContext.getPackageManager()
				.getInstalledPackages(0);
	}

	public static void addInstalledPackage(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		if (installedPackages == null || installedPackages.size() == 0) {
			installedPackages = pm.getInstalledPackages(0);
		}
		try {
			PackageInfo info = pm.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			installedPackages.add(info);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static boolean isUpdateAvailable(Context context, AppInfo appInfo) {
		boolean updateAvailable = false;
		String packageName = appInfo.getPackageName();
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(packageName, 0);
			String versionName = info.versionName;

			// 本地版本号
			String oldVersionName = versionName;
			// 当前判断应用版本号
			String newVersionName = appInfo.getVersion();

			updateAvailable = isVersionLess(oldVersionName, newVersionName);

		} catch (Exception e) {
			Logger.log("AppUtil", e.toString());
		}
		return updateAvailable;
	}

	/**
	 * Compares two dotted version names after stripping letters.
	 * 
	 * @return true if oldVersionName is lower than newVersionName
	 */
	private static boolean isVersionLess(String oldVersionName,
			String newVersionName) {
		boolean flag = true;
		if (TextUtils.isEmpty(oldVersionName)
				|| TextUtils.isEmpty(newVersionName)) {
			return false;
		} else {
			try {
				oldVersionName = oldVersionName.trim();
				newVersionName = newVersionName.trim();

				oldVersionName = stripLetters(oldVersionName);
				newVersionName = stripLetters(newVersionName);

				int lastIndex1 = 0;
				int lastIndex2 = 0;
				int currentIndex1 = 0;
				int currentIndex2 = 0;
				while (currentIndex1 != -1 && currentIndex2 != -1) {
					currentIndex1 = oldVersionName.indexOf(".", lastIndex1);
					currentIndex2 = newVersionName.indexOf(".", lastIndex2);
					// 2.2.1/2.2.2 10.1.2.3/10.1.2

					int offset1 = 0;
					if (currentIndex2 == -1) {
						offset1 = Integer.valueOf(newVersionName.substring(lastIndex2));
					} else {
						offset1 = Integer.valueOf(newVersionName.substring(lastIndex2,
								currentIndex2));
					}
					int offset2 = 0;
					if (currentIndex1 == -1) {
						offset2 = Integer.valueOf(oldVersionName.substring(lastIndex1));
					} else {
						offset2 = Integer.valueOf(oldVersionName.substring(lastIndex1,
								currentIndex1));
					}

					if (offset2 < offset1) {
						return flag;
					}
					if (offset2 > offset1) {
						return false;
					}

					if (currentIndex1 == -1 && currentIndex2 != -1) {
						return flag;
					}
					lastIndex1 = (currentIndex1 + 1);
					lastIndex2 = (currentIndex2 + 1);
				}

			} catch (Exception e) {
				Logger.log("tag", e.getMessage());
				return false;
			}
		}

		return false;
	}

	public static void removeInstalledPackage(Context context, String packageName) {
		if (installedPackages == null || installedPackages.size() == 0) {
			PackageManager pm = context.getPackageManager();
			installedPackages = pm.getInstalledPackages(0);
		}
		Iterator iter = installedPackages.iterator();
		while (iter.hasNext()) {
			PackageInfo info = (PackageInfo) iter.next();
			if (info.packageName.equals(packageName)) {
				iter.remove();
			}
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		if (installedPackages == null || installedPackages.size() == 0) {
			PackageManager pm = context.getPackageManager();
			installedPackages = pm.getInstalledPackages(0);
		}

		Iterator iter = installedPackages.iterator();
		while (iter.hasNext()) {
			PackageInfo info = (PackageInfo) iter.next();
			if (packageName.equalsIgnoreCase(info.packageName)) {
				isInstalled = true;
				break;
			}
		}

		return isInstalled;
	}

	public static long getLastUpdateTime(Context context, String packageName) {
		int sdk_version = Build.VERSION.SDK_INT;
		long lastModifyTime = 0;
		PackageManager pm = context.getPackageManager();
		PackageInfo info;
		try {
			info = pm.getPackageInfo(packageName, 0);
			if (sdk_version >= 9) {
				lastModifyTime = info.lastUpdateTime / 1000;
				Logger.log("AppUtil", "sdk_version > 9 && lastModifyTime--->"
						+ lastModifyTime);
			} else {
				String publicSourceDir = info.applicationInfo.publicSourceDir;
				File file = new File(publicSourceDir);
				lastModifyTime = file.lastModified() / 1000;
				Logger.log("AppUtil", "sdk_version < 9 && lastModifyTime--->"
						+ lastModifyTime);
			}
			return lastModifyTime;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return lastModifyTime;
	}

	public static boolean installApk(Context context, String apkUrl) {
		boolean finish = false;
		Logger.log("AppUtil", "installApp执行---url=" + apkUrl);
		File file = new File(DownloadHelper.getDownloadPath(context, apkUrl));
		if (file.exists()) {
			if (file.getAbsolutePath().contains("data/data/")) {
				CommandExecutor.execCommand(" chmod 604 "
						+ file.getAbsolutePath());
			}
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
			finish = true;
		} else {
			DownloadManager.getInstance().removeDownloadBean(apkUrl);
			DownloadManager.getInstance().save();
			Toast.makeText(context, "安装文件已被删除", Toast.LENGTH_SHORT).show();
		}
		return finish;
	}
}
