/*
 * Loads and saves java.util.Properties files in the Android folder at the root of external
 * storage, creating that folder first when it is missing. Loading returns an empty Properties on
 * any failure, such as a missing file. Saving ignores errors, so neither method reports I/O
 * problems to its callers.
 */
package com.calrovio.call.dianleoffer;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

final class PropertyStore
{
  /**
   * Returns null when external storage is not mounted.
   */
  static String getSdCardPath()
  {
    String dir = null;
    boolean sdCardExist =
        (Environment.getExternalStorageState()).equals(
            Environment.MEDIA_MOUNTED);

    if (sdCardExist)
    {
      dir = Environment.getExternalStorageDirectory().toString();

    }
    return dir;
  }

  static Properties loadProperties(String name)
  {
    Properties _properties = new Properties();
    String _pack_name_path = getSdCardPath();
    FileInputStream _file_stream = null;
    try
    {
      File _filePath = new File(_pack_name_path + "/Android");
      if (!_filePath.exists())
      {
        _filePath.mkdirs();
      }
      _file_stream = new FileInputStream(new File(_pack_name_path + "/Android", name));
      _properties.load(_file_stream);
    }
    catch (Exception _e)
    {
      if (_file_stream != null)
      {
        try
        {
          _file_stream.close();
        }
        catch (IOException _e1)
        {
        }
      }
      // Replaces anything read before the failure, so a partly loaded file never yields partial
      // contents.
      _properties = new Properties();
    }
    finally
    {
      if (_file_stream != null)
      {
        try
        {
          _file_stream.close();
        }
        catch (IOException _e1)
        {
        }
      }
    }
    return _properties;
  }

  static void saveProperties(Properties properties, String file)
  {
    FileOutputStream _out = null;
    String path = getSdCardPath();
    // Each save stamps the current epoch milliseconds under LastSaveTime, and the entry is put
    // into the caller's own Properties object.
    properties.put("LastSaveTime", System.currentTimeMillis() + "");
    try
    {
      File _filePath = new File(path + "/Android");
      if (!_filePath.exists())
      {
        _filePath.mkdirs();
      }
      _out = new FileOutputStream(new File(path + "/Android", file));

      // With a null comments argument, only the date header line is written before the entries.
      properties.save(_out, null);
    }
    catch (Exception _e)
    {
    }
    finally
    {
      if (_out != null)
      {
        try
        {
          _out.close();
        }
        catch (IOException _e)
        {
        }
      }
    }
  }
}
