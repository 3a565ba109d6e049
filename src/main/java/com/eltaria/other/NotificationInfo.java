/*
 * Plain mutable holder tying a Notification and its id to a package name, URL, file path, file
 * name and total byte count.
 */
package com.eltaria.other;

import android.app.Notification;

public class NotificationInfo{
    public Notification notification;
    public int notificationId;
    public String packageName;
    public String url;
    public String filePath;
    public String fileName;
    public long totalBytes;
}
