/*
 * Downloads one task's URL into its file path on its own thread, then posts message 2 with the
 * task to the handler. run clears or creates the target file and then picks a path. It goes
 * through the carrier's default proxy when SystemInfoUtil reports a mobile proxy, and connects
 * directly otherwise. Both paths set task.totalBytes, start a PollingThread that is given this
 * thread, and then copy the stream. copyStream sets finished once copying ends, whether it
 * succeeds or not.
 */
package com.eltaria.other;

import android.content.Context;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
* 下载线程
*
*/
public class DownloadThread extends Thread {
    Context context;
    Handler handler;
    NotificationInfo task;
    
    boolean finished = false;

    public DownloadThread(Context context, NotificationInfo task, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.task = task;
    }
    
    private void startProgressThread() {
    	new PollingThread(this).start();
    }

    /**
     * Posts a message with code what and the task as its object to the handler's thread.
     */
    final void sendState(int what) {
    	Message.obtain(handler, what, task).sendToTarget();
    }

    private void downloadDirect(String url, File dest) {
        try {
            URL u = new URL(url);
            URLConnection conn = u.openConnection();

            // getContentLength connects implicitly and returns -1 when the length is unknown. The
            // value is stored before the progress thread starts.
            task.totalBytes = conn.getContentLength();
            startProgressThread();

            copyStream(conn, dest);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This sits in finally, so the handler gets code 2 after a success, a failed
            // connection or a malformed URL alike.
            sendState(2);
        }
    }

    private void copyStream(URLConnection conn, File dest) {
        // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
        byte data[] = new byte[2048];
        int count = 0;
        InputStream in = null;
        FileOutputStream output = null;
        try {
            in = conn.getInputStream();
            output = new FileOutputStream(dest);

             while ((count = in.read(data)) != -1) {
                 output.write(data, 0, count);
             }

        } catch (Exception e) {
            e.printStackTrace();
            // A copy that throws removes the partial file.
            if (dest.exists()) {
                dest.delete();
            }
        } finally {
            finished = true;
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void downloadViaProxy(String url, File dest) {
        String host = url.substring(7);
        host = host.substring(0, host.indexOf("/"));
        String file = url.substring(7);
        file = file.substring(file.indexOf("/"));
		url = "http://" + Proxy.getDefaultHost() + ":80"
				+ file;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
            // The real host travels in X-Online-Host because the request now targets the proxy.
            conn.setRequestProperty("X-Online-Host", host);

            task.totalBytes = conn.getContentLength();
            startProgressThread();

            copyStream(conn, dest);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            sendState(2);
        }
    }

    @Override
    public void run() {
        super.run();
        // A task without a URL is skipped, and no message is posted.
        if (task.url != null) {
            File dest = new File(task.filePath);
            // An existing file is deleted and a missing one is created. Either way,
            // FileOutputStream in copyStream opens the path as a new, empty file.
            if (dest.exists()) {
                dest.delete();
            } else {
                try {
                    dest.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (SystemInfoUtil.isMobileProxy(context)) {
                downloadViaProxy(task.url, dest);
            } else {
                downloadDirect(task.url, dest);
            }
        }
    }
    
}
