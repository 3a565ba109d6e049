/*
 * A clickable frame holding one image view, used as the icon button inside the progress control.
 * Callers set its background from named assets, either a single drawable or a state drawable built
 * from two names, and swap the icon bitmap.
 */
package com.eltaria.ui.widget.progressbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltaria.other.ResourceLoader;

public class ProgressImageButton extends FrameLayout {


    /**
     * Created during field initialisation, before either constructor body runs, so both
     * constructors can configure and add it.
     */
    private ImageView imageView = new ImageView(getContext());


    public ProgressImageButton(Context context) {
        super(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    /**
     * The given params size and place the image instead of filling the frame, such as the 20dp
     * centred icon ProgressButton passes.
     */
    public ProgressImageButton(Context context, LayoutParams params) {
        super(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, params);
        setClickable(true);
        imageView.setAdjustViewBounds(true);
    }

    public void setBackgroundDrawable(String name) {
        setBackgroundDrawable(ResourceLoader.loadDrawable(getContext(), name));
    }

    public void setBackgroundDrawable(String down, String disable) {
        // The names reach the loader in reverse order: disable first, then down.
        Drawable bg = ResourceLoader.createStateDrawable(getContext(), disable, down);
        setBackgroundDrawable(bg);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Crop scaling is set again after each new bitmap.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


}
