package com.eltaria.other;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The offers the user has downloaded or is downloading, kept across runs in
 * HostAppConfig.favoritesFilePath.
 */
public class DownloadManager {
	private static DownloadManager instance;
	private List beans = new ArrayList();
	/** Downloads neither finished nor removed; the offer wall's menu badge shows it. */
	public int downloadNotFinishAppNum;

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public synchronized void initDownloadListDataManager() {
		Object saved = HostAppConfig.favoritesFilePath == null ? null : ObjectFileStore.readObject(HostAppConfig.favoritesFilePath);
		if (saved instanceof List) {
			beans = new ArrayList((List) saved);
		}
	}

	/**
	 * Marks the saved downloads whose app got installed meanwhile, and counts the unfinished ones.
	 */
	public synchronized void updateDownloadData(Context context) {
		for (Object o : beans) {
			AppInfo bean = (AppInfo) o;
			if (AppUtil.isPackageInstalled(context, bean.getPackageName()) && !AppUtil.isUpdateAvailable(context, bean)) {
				bean.setAppInstallState(AppInstallState.APP_INSTALLED);
			}
		}
		downloadNotFinishAppNum = getDownloadingList().size();
	}

	public synchronized void save() {
		if (HostAppConfig.favoritesFilePath != null) {
			ObjectFileStore.writeObject(HostAppConfig.favoritesFilePath, new ArrayList(beans));
		}
	}

	public synchronized AppInfo getDownloadBeanByUrl(String url) {
		for (Object o : beans) {
			AppInfo bean = (AppInfo) o;
			if (bean.getDownloadUrl() != null && bean.getDownloadUrl().equals(url)) {
				return bean;
			}
		}
		return null;
	}

	public synchronized void addDownloadBean(AppInfo bean) {
		removeDownloadBean(bean.getDownloadUrl());
		beans.add(bean);
	}

	public synchronized void removeDownloadBean(AppInfo bean) {
		beans.remove(bean);
	}

	public synchronized void removeDownloadBean(String url) {
		AppInfo bean = getDownloadBeanByUrl(url);
		if (bean != null) {
			beans.remove(bean);
		}
	}

	/** Downloads still running, waiting or paused. */
	public synchronized List getDownloadingList() {
		return select(false);
	}

	/** Downloads finished, installed or not. */
	public synchronized List getDownloadedList() {
		return select(true);
	}

	private List select(boolean finished) {
		List list = new ArrayList();
		for (Object o : beans) {
			AppInfo bean = (AppInfo) o;
			AppInstallState state = bean.getAppInstallState();
			if (finished == (state == AppInstallState.APP_DOWNLOADED_NOT_INSTALL || state == AppInstallState.APP_INSTALLED)) {
				list.add(bean);
			}
		}
		return list;
	}
}
