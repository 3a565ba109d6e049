/*
 * Loads drawables from class-path resources and draws two 8 dp filled circles, one gray and one
 * red, on demand. Each circle is cached in a static field on its first request, so later calls
 * return that same bitmap whatever Context they pass. A shared three-stop gradient is also exposed
 * for the wall's top area.
 */
package com.calrovio.call.ryjf.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.calrovio.call.ryjf.sdk.util.DensityUtil;

import java.io.InputStream;

public class ImageLoader {
    /**
     * A single static instance is shared by every caller; the middle stop is lighter than the two
     * ends.
     */
    public final static GradientDrawable WALL_TOP_BACKGROUND = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.parseColor("#303030"),Color.parseColor("#404040"), Color.parseColor("#303030")});
	private static Bitmap pointDown;
	private static Bitmap pointNormal;
	
	/**
	 * The name is resolved relative to the given class's package, or from the class-path root when
	 * it starts with a slash, as Class.getResourceAsStream does. Any exception or out-of-memory
	 * error is swallowed and null is returned. The stream is closed in every case.
	 */
	public static Drawable fetchDrawable(Class clazz, String resourceName){
		Drawable d = null;
		InputStream is = null;
		try{
			is = clazz.getResourceAsStream(resourceName);
			d = BitmapDrawable.createFromStream(is, resourceName);
		}catch(Exception e){
			String _s="fetchDrawable: "+e;
		}catch(OutOfMemoryError oom){
			String _s="fetchDrawable: "+oom;
		}finally{
			if(is!=null){ try{ is.close(); }catch(Exception e){} }
		}
		return d;
	}
	
	/**
	 * Works the same as the overload above, but resolves the name against ImageLoader's own
	 * package.
	 */
	public static Drawable fetchDrawable(String resourceName){
		Drawable d = null;
		InputStream is = null;
		try{
			is = ImageLoader.class.getResourceAsStream(resourceName);
			d = BitmapDrawable.createFromStream(is, resourceName);
		}catch(Exception e){
			String _s="fetchDrawable: "+e;
		}catch(OutOfMemoryError oom){
			String _s="fetchDrawable: "+oom;
		}finally{
			if(is!=null){ try{ is.close(); }catch(Exception e){} }
		}
		return d;
	}
	
	/**
	 * The pixel size comes from the first caller's Context; later calls ignore their Context and
	 * return the cached bitmap.
	 */
	public static Bitmap getPointDownBitmap(Context context){
		if(pointDown==null){
			Bitmap bitmap=Bitmap.createBitmap(DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), Bitmap.Config.ARGB_8888);
			Canvas canvas=new Canvas(bitmap);
			Paint paint = new Paint(); 
			paint.setStyle(Paint.Style.FILL_AND_STROKE); 
			paint.setAntiAlias(true);
			paint.setColor(Color.GRAY);
			canvas.drawOval(new RectF(0, 0, DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8)), paint);
			pointDown=bitmap;
			return pointDown;
		}else{
			return pointDown;
		}
	}
	
	/**
	 * Matches getPointDownBitmap, except the circle is red and is cached in pointNormal.
	 */
	public static Bitmap getPointNormalBitmap(Context context){
		if(pointNormal==null){
			Bitmap bitmap=Bitmap.createBitmap(DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8), Bitmap.Config.ARGB_8888);
			Canvas canvas=new Canvas(bitmap);
			Paint paint = new Paint(); 
			paint.setStyle(Paint.Style.FILL_AND_STROKE); 
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);
			canvas.drawOval(new RectF(0, 0, DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8)), paint);
			pointNormal=bitmap;
			return pointNormal;
		}else{
			return pointNormal;
		}
	}
	
}
