/*
 * Shows images in ImageView widgets, with one shared loader for each default-icon key, held in a
 * static map that only synchronized getInstance touches. display first tries the memory cache,
 * then the disk cache, and copies disk hits into memory. On a miss, loadImage puts an
 * AsyncDrawable placeholder that holds a BitmapLoadTask on the view, then starts that task.
 * checkTask reads the placeholder back from the view to cancel a task for a stale url or to skip a
 * duplicate request. downloadBitmap fetches and decodes one image over HTTP, creating a new client
 * for each call.
 */
package com.eltaria.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageLoader
{
    ImageCache      memoryCache;
    ImageFileCache   diskCache;
    private Drawable drawable     = null;
    Bitmap           bitmap       = null;
    private static HashMap<String, ImageLoader> cache  = new HashMap<String, ImageLoader>();

    private ImageLoader(Context context, String defIcon)
    {
        memoryCache = ImageCache.getInstance();
        diskCache = new ImageFileCache(context);
        
        // If the default icon cannot be loaded, drawable stays null, so getBitmap returns null and
        // a null url clears the view.
        bitmap = ResourceLoader.loadBitmap(context, defIcon);
        if (bitmap != null)
        {
            drawable = new BitmapDrawable(bitmap);
        }
    }
    
    final Bitmap getBitmap()
    {
        if(drawable != null)
        {
            return bitmap;
        }
        return null;
    }
    
    /**
     * Any drawable that is not an AsyncDrawable, including null, means the view has no pending
     * task.
     */
    static BitmapLoadTask getTask(ImageView imageview)
    {
        if (imageview != null)
        {
            Drawable drawable = imageview.getDrawable();
            if (drawable instanceof AsyncDrawable)
            {
                AsyncDrawable asyncdrawable = (AsyncDrawable) drawable;
                return asyncdrawable.getTask();
            }
        }
        return null;
    }
    
    /**
     * Later calls with the same defIcon ignore their context and reuse the first instance.
     */
    public static synchronized ImageLoader getInstance(Context context, String defIcon)
    {
        ImageLoader imageLoader = cache.get(defIcon);
        if(imageLoader == null)
        {
            imageLoader = new ImageLoader(context, defIcon);
            cache.put(defIcon, imageLoader);
        }
        return imageLoader;
    }

    private void loadImage(String url, ImageView imageView)
    {
        if(url == null)
        {
            imageView.setImageDrawable(drawable);
            return;
        }
        
        // A false result means a task for this same url is already pending on the view, so no
        // second task starts.
        if (!checkTask(url, imageView))
        {
            return;
        }
        else
        {
            BitmapLoadTask task = new BitmapLoadTask(this, imageView);
            AsyncDrawable asyncDrawable = null;
            try
            {
                // If the constructor throws, the view is cleared with a null drawable, but the
                // task is still executed.
                asyncDrawable = new AsyncDrawable(this, task);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // The placeholder must be set before execute, because getTask finds the task only
            // through the view's drawable.
            imageView.setImageDrawable(asyncDrawable);
            task.execute(new String[] { url });
        }
    }

    /**
     * Returns null on a status other than 200, a missing entity, or any exception, since all of
     * them are caught and printed.
     */
    final Bitmap downloadBitmap(String url)
    {
        HttpClient client = new DefaultHttpClient();
        final HttpGet getRequest = new HttpGet(url);

        try
        {
            Bitmap bitmap = null;
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK)
            {
                return bitmap;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null)
            {
                InputStream inputStream = null;
                try
                {
                    inputStream = entity.getContent();
                    byte[] readBytes = FileUtils.readBytes(inputStream);
                    bitmap = BitmapUtil.decodeSampledBitmap(readBytes, true);

                    return bitmap;
                }
                finally
                {
                    // This inner finally closes the stream and consumes the entity even when
                    // reading or decoding throws; the exception then reaches the outer catches.
                    if (inputStream != null)
                    {
                        inputStream.close();
                    }
                    entity.consumeContent();
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // This runs on every path, including after the successful return above, so the client
            // is never reused.
            getRequest.abort();
            client.getConnectionManager().shutdown();
        }

        return null;
    }

    /**
     * Returns true when the caller should start a load. With a pending task for "a", a request for
     * "b" cancels it and returns true, while a request for "a" returns false.
     */
    private static boolean checkTask(String url, ImageView imageView)
    {
        BitmapLoadTask task = getTask(imageView);
        if (task != null)
        {
            String fileName = task.url;
            if (fileName == null || !fileName.equals(url))
            {
                task.cancel(true);
            }
            else
            {
                return false;
            }
        }
        return true;
    }
    
    private Bitmap getCachedBitmap(String url)
    {
        Bitmap bitmap = null;
        // An empty url skips both caches and returns null, so display passes it to loadImage,
        // where only null gets the default drawable.
        if(!TextUtils.isEmpty(url))
        {
            memoryCache.scheduleClear();
            bitmap = memoryCache.get(url);
            if (bitmap == null)
            {
                bitmap = diskCache.loadBitmap(url);
                if (bitmap != null)
                {
                    memoryCache.put(url, bitmap);
                }
            }
        }
        return bitmap;
    }
    
    /**
     * Reads only the disk cache and does not copy the result into memory.
     */
    public Bitmap getDiskBitmap(String url)
    {
        return diskCache.loadBitmap(url);
    }

    public void display(String url, ImageView view)
    {
        Bitmap bitmap = getCachedBitmap(url);
        
        if(bitmap == null)
        {
            loadImage(url, view);
        }
        else
        {
            // On a cache hit, a pending task for a different url is cancelled before the bitmap is
            // shown, and the boolean result is ignored.
            checkTask(url, view);
            view.setImageBitmap(bitmap);
        }
    }

    public void preload(String url)
    {
        // Loads without a view, so no placeholder or task check is involved.
        LoadCallback callback = new LoadCallback(this, url);
        new ParseFault(this, callback, url).start();
    }
}
