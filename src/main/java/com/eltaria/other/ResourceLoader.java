package com.eltaria.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

import com.eltaria.DianJinPlatform;
import com.eltaria.OfferBanner;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the SDK's images from the assets folder by file name (names ending in .9.png as
 * nine-patches), builds pressed/normal selectors from them, and hands out the scheme of each
 * offer-wall style.
 */
public class ResourceLoader {
	/** Background image of each banner style. */
	public static Map styleNames = new HashMap();
	private static final Map themes = new EnumMap(DianJinPlatform.OfferWallStyle.class);

	static {
		styleNames.put(OfferBanner.OfferBannerStyle.BLUE, "dianjin_backnavigationbg.png");
		styleNames.put(OfferBanner.OfferBannerStyle.BROWN, "dianjin_navbar_brown.png");
		styleNames.put(OfferBanner.OfferBannerStyle.PINK, "dianjin_navbar_pink.png");
		styleNames.put(OfferBanner.OfferBannerStyle.ORANGE, "dianjin_navbar_orange.png");
	}

	public static synchronized OfferWallTheme getTheme(DianJinPlatform.OfferWallStyle style) {
		OfferWallTheme theme = (OfferWallTheme) themes.get(style);
		if (theme == null) {
			theme = new OfferWallTheme();
			theme.applyStyle(style);
			themes.put(style, theme);
		}
		return theme;
	}

	public static Bitmap loadBitmap(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.warn("ResourceLoader", "no image " + name);
			return null;
		}
	}

	/**
	 * Null when the name is null or the image can't be read.
	 */
	public static Drawable loadDrawable(Context context, String name) {
		if (name == null) {
			return null;
		}
		if (name.endsWith(".9.png")) {
			try {
				return NinePatchUtils.loadNinePatchDrawable(context, name);
			} catch (Exception e) {
				Logger.warn("ResourceLoader", "nine-patch " + name + ": " + e);
			}
		}
		Bitmap bitmap = loadBitmap(context, name);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	public static Drawable getDrawable(Context context, String name) {
		return loadDrawable(context, name);
	}

	public static StateListDrawable createSelector(Context context, String pressed, String normal) {
		StateListDrawable selector = new StateListDrawable();
		Drawable pressedImage = loadDrawable(context, pressed);
		if (pressedImage != null) {
			selector.addState(new int[] { android.R.attr.state_pressed }, pressedImage);
		}
		Drawable normalImage = loadDrawable(context, normal);
		if (normalImage != null) {
			selector.addState(new int[0], normalImage);
		}
		return selector;
	}

	public static StateListDrawable createStateListDrawable(Context context, String normal, String pressed) {
		return createSelector(context, pressed, normal);
	}

	public static Drawable createStateDrawable(Context context, String normal, String pressed) {
		return createSelector(context, pressed, normal);
	}

	public static void setButtonSelector(Context context, Button button, String pressed, String normal) {
		button.setBackgroundDrawable(createSelector(context, pressed, normal));
	}

	public static void setSelectorBackground(Context context, Button button, String pressed, String normal) {
		setButtonSelector(context, button, pressed, normal);
	}

	public static void setButtonBackground(Context context, Button button, String normal, String pressed) {
		setButtonSelector(context, button, pressed, normal);
	}

	/**
	 * A button that still has work to do wears the scheme's button; an installed app's wears the
	 * installed image.
	 */
	public static void applyButtonStyle(Context context, Button button, DianJinPlatform.OfferWallStyle style, boolean active) {
		OfferWallTheme theme = getTheme(style);
		if (active) {
			setButtonBackground(context, button, theme.getButtonBackground(), theme.getButtonBackgroundPress());
		} else {
			button.setBackgroundDrawable(loadDrawable(context, theme.getInstallButtonImage()));
		}
	}

	public static String getNormalBackground(OfferBanner.OfferBannerStyle style) {
		return getTheme(DianJinPlatform.OfferWallStyle.valueOf(style.name())).getButtonBackground();
	}

	public static String getPressedBackground(OfferBanner.OfferBannerStyle style) {
		return getTheme(DianJinPlatform.OfferWallStyle.valueOf(style.name())).getButtonBackgroundPress();
	}
}
