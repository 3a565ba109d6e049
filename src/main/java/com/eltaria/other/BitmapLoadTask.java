/*
 * Downloads one bitmap off the main thread. Back on the main thread it caches the bitmap in memory
 * and on disk, then shows it only if the image view still belongs to this task. A cancelled or
 * failed download shows the loader's default bitmap instead and is not cached.
 */
package com.eltaria.other;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BitmapLoadTask extends AsyncTask<String, Void, Bitmap>
{
    private final WeakReference<ImageView> imageRef;
    String url;
    final ImageLoader owner;

    public BitmapLoadTask(ImageLoader loader, ImageView imageview)
    {
        super();
        owner = loader;
        imageRef = new WeakReference<ImageView>(imageview);
    }

    protected Bitmap downloadInBackground(String... urls)
    {

        // Only the first URL is used, and it is kept as the key for both caches in showBitmap.
        url = urls[0];

        Bitmap bitmap = owner.downloadBitmap(url);

        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap)
    {
        if (!isCancelled() && bitmap != null)
        {
            owner.memoryCache.put(url, bitmap);
            owner.diskCache.put(bitmap, url);
        }
        else
        {
            bitmap = owner.bitmap;
        }

        if (imageRef != null)
        {
            ImageView imageView = imageRef.get();
            BitmapLoadTask loadTask = ImageLoader.getTask(imageView);
            // A reused view may now belong to a newer task, and skipping the set keeps a stale
            // image from replacing the newer one.
            if (this == loadTask)
                imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(String[] urls)
    {
        return downloadInBackground(urls);
    }

    @Override
    protected void onPostExecute(Bitmap result)
    {

        showBitmap(result);
    }
}
