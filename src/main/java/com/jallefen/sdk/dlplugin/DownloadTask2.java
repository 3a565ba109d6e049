/*
 * Holds the attributes of one download task: url, package name, file name, save path, title,
 * description, sizes, progress, state and notification mode. Every setter returns this, so a task
 * can be built in one chained expression. totalBytes, progress, retryCount and state start at -1
 * until set, while downloadedBytes and notifyMode start at 0.
 */
package com.jallefen.sdk.dlplugin;

/***
 * 下载插件 对外接口： 用于保存下载任务属性。
 * 
 */
public final class DownloadTask2
{

	/**
	 * 下载url
	 */
	private String url;

	/**
	 * 待下载的安装包信息
	 */
	private String packageName;

	/**
	 * 下载总大小，以字节为单位
	 */
	private long totalBytes = -1;
 	
	/**
	 * Stays -1 until setProgress is called.
	 */
	private long progress = -1;

	/**
	 * 允许重试的次数
	 */
	private int retryCount = -1;

	/**
	 * 状态
	 */
	private int state = -1;

	/**
	 * 文件保存名称
	 */
	private String fileName;

	/**
	 * 文件保存的路径
	 */

	private String savePath;

	/**
	 * 描述
	 */
	private String description;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 通知栏模式
	 */
	private int notifyMode;

	/**
	 * 已下载的大小
	 */
	private long downloadedBytes;

	/**
	 * 根据url，packageName初始化下载任务
	 * 
	 * @param packageName
	 *            apk包名
	 * @param url
	 *            apk下载url
	 */
	public DownloadTask2(String packageName, String url)
	{

		// Every other field keeps its default, so totalBytes and state read -1 until their setters
		// run.
		this.packageName = packageName;
		this.url = url;
	}

	/**
	 * Leaves url and packageName null; they are filled through setUrl and setPackageName.
	 */
	public DownloadTask2()
	{
	}

 
	/**
	 * 获取下载总字节大小
	 * 
	 * @return
	 */
	public long getTotalBytes()
	{
		return totalBytes;
	}

	 
    /**
     * Stores any value with no range check and returns this for chaining.
     */
    public DownloadTask2 setState(int state) {
        this.state = state;
        return this;
    }
	
	/**
	 * 设置总共需要下载的大小
	 * @param bytes
	 * @return
	 */
	public DownloadTask2 setTotalBytes(long bytes) {
		this.totalBytes = bytes;
		return this;
	}
	
	/**
	 * Stored as given; no path or name check is made here.
	 */
	public DownloadTask2 setFileName(String filename) {
		fileName = filename;
		return this;
	}

	public String getFileName() {
		return fileName;
	}

	public DownloadTask2 setNotifyMode(int notify) {
		notifyMode = notify;
		return this;
	}
	
	public DownloadTask2 setDownloadedBytes(long bytes) {
		this.downloadedBytes = bytes;
		return this;
	}
	
	public DownloadTask2 setUrl(String url) {
		this.url = url;
		return this;
	}
	
	public DownloadTask2 setProgress(long progress)
	{
		this.progress = progress;
		return this;
	}
	
	public DownloadTask2 setPackageName(String packagename)
	{
		packageName = packagename;
		return this;
	}

	
	public String getUrl()
	{
		return url;
	}

	public DownloadTask2 setSavePath(String savePath)
	{
		this.savePath = savePath;
		return this;
	}

	public String getPackageName()
	{
		return packageName;
	}

	/**
	 * 获取当前任务状态
	 * @return
	 */
	public int getState()
	{
		return state;
	}

	public DownloadTask2 setTitle(String title)
	{
		this.title = title;
		return this;
	}

	public String getSavePath()
	{
		return savePath;
	}
	
	public DownloadTask2 setDescription(String descrip)
	{
		description = descrip;
		return this;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

 
}
