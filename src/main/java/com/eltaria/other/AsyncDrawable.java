package com.eltaria.other;

import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable
{
    private final WeakReference      taskRef;
    final ImageLoader2 owner;

    public AsyncDrawable(ImageLoader2 loader, BitmapLoadTask task)
            throws IOException
    {
        super(loader.getBitmap());
        owner = loader;
        taskRef = new WeakReference(task);
    }
    
    public BitmapLoadTask getTask()
    {
        return (BitmapLoadTask) taskRef.get();
    }
}
