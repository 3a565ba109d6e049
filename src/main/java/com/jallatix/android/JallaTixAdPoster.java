package com.jallatix.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The check-in screen's full-screen ad: show() fetches one ad from the ad server off the main
 * thread and opens it in JallaTixAdActivity, a web ad or a video ad ("vad") played from a local copy.
 */
public final class JallaTixAdPoster implements JallaTixMessage.Callback, JallaTixAdView.Listener {
	static final String AD_URL = "http://ad.jallatix.example/ad";

	private static int nextAdViewId = 1;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Set from show() until the ad page closes, so a second tap opens no second ad. */
	private boolean busy = false;

	public JallaTixAdPoster(Activity activity) {
		this.activity = activity;
		JallaTixAppInfo.appContext = activity.getApplicationContext();
	}

	public void show() {
		if (busy) {
			return;
		}
		busy = true;
		JallaTixMessage msg = new JallaTixMessage(AD_URL + "?app=" + activity.getPackageName(), null);
		msg.callback = this;
		JallaTixRunnable.submit(new JallaTixEntryServiceRunnble(msg));
	}

	/** On the worker thread: turns the answer into the ad page's intent, then opens it on the main thread. */
	@Override
	public void onJallaTixMessageFinish(JallaTixMessage msg) {
		Intent intent = null;
		try {
			if (msg.result.getInt("StatusCode") == 200) {
				intent = adIntent(new JSONObject(msg.result.getString("ResponseBody")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		final Intent open = intent;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (open != null) {
					activity.startActivity(open);
				} else {
					busy = false;
				}
			}
		});
	}

	private Intent adIntent(JSONObject ad) throws Exception {
		JSONObject config = ad.optJSONObject("config");
		if (config != null) {
			JallaTixConfigureModule.getInstance().update(config);
		}
		if (ad.has("package")) {
			JallaTixAdStore.put(ad.getString("package"), ad);
		}
		Intent intent = new Intent(activity, JallaTixAdActivity.class);
		for (Iterator<String> keys = ad.keys(); keys.hasNext();) {
			String key = keys.next();
			Object value = ad.get(key);
			if (!(value instanceof JSONObject)) {
				intent.putExtra(key, String.valueOf(value));
			}
		}
		if ("vad".equals(ad.getString("type"))) {
			File video = new File(activity.getCacheDir(), "jallatix/" + ad.getString("adid") + ".mp4");
			video.getParentFile().mkdirs();
			try (InputStream in = new URL(ad.getString("video")).openStream()) {
				Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			intent.putExtra("lpg", video.getAbsolutePath());
		}
		int adViewId;
		synchronized (JallaTixAdPoster.class) {
			adViewId = nextAdViewId++;
		}
		JallaTixActivityContent.sAdViewMap.put(Integer.valueOf(adViewId), new JallaTixAdView(this));
		intent.putExtra(JallaTixActivityContent.EXTRA_ADVIEW_ID, adViewId);
		return intent;
	}

	@Override
	public void onOpen() {
		busy = true;
	}

	@Override
	public void onClose() {
		busy = false;
	}
}
