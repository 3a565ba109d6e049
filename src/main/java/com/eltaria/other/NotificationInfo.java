package com.eltaria.other;

import android.app.Notification;

public class NotificationInfo{
    public Notification notification;
    public int status;
    public String packageName;
    public String url;
    public String md5;
    public String filePath;
    public long totalBytes;
}
