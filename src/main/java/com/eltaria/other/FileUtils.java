/*
 * Small file helpers: update a path's modification time, check for or delete a named file in the
 * download folder, and read a stream fully into a byte array.
 */
package com.eltaria.other;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{
    public static void touchFile(String path)
    {
        File avatarFile = new File(path);
        // No file is created if it is absent; setLastModified then returns false, and that result
        // is ignored.
        avatarFile.setLastModified(System.currentTimeMillis());
    }
    
    public static boolean fileExists(Context context, String name)
    {
        File file = new File(DownloadHelper.getDownloadPath(context, name));
        return file.exists();
    }
    
    public static void deleteFile(Context context, String name)
    {
        if(fileExists(context, name))
        {
            File file = new File(DownloadHelper.getDownloadPath(context, name));
            file.delete();
        }
    }
    
    public static byte[] readBytes(InputStream is) throws IOException
    {

        int DEFAULT_BUFFER_SIZE = 1024;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int n = 0;
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Reads 1024-byte chunks until the end of the stream, so memory grows with the size of the
        // whole stream.
        while (-1 != (n = is.read(buffer)))
        {
            output.write(buffer, 0, n);
        }

        byte[] bytes = output.toByteArray();
        output.close();
        // Closes the caller's stream on success; if a read throws, neither stream is closed here.
        is.close();
        
        return bytes;
    }
}
