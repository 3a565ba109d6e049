/*
 * Bitmap drawable built from the loader's bitmap that also keeps a weak reference to the
 * BitmapLoadTask filling an image view, so the task can be found from the drawable without keeping
 * it alive.
 */
package com.eltaria.other;

import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable
{
    private final WeakReference      taskRef;
    final ImageLoader owner;

    public AsyncDrawable(ImageLoader loader, BitmapLoadTask task)
            throws IOException
    {
        super(loader.getBitmap());
        owner = loader;
        taskRef = new WeakReference(task);
    }
    
    public BitmapLoadTask getTask()
    {
        // Returns null once the task has been garbage-collected.
        return (BitmapLoadTask) taskRef.get();
    }
}
