package com.telvitia.android.push;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The tips window's content: the pushed ads, each opening its page on a click, and a close button. */
public class PushDialogView {
	private final LinearLayout view;
	private FloatingWindow window;

	public PushDialogView(final Context context, List<PushData> ads) {
		view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundColor(Color.WHITE);
		view.setPadding(24, 24, 24, 24);
		List<PushData> shown;
		synchronized (ads) {
			shown = new ArrayList<PushData>(ads);
		}
		for (final PushData ad : shown) {
			TextView item = new TextView(context);
			item.setTextColor(Color.BLACK);
			item.setPadding(0, 12, 0, 12);
			item.setText(ad.getTitle() + "\n" + ad.getContent());
			item.setOnClickListener(v -> {
				DJPushManager.trackClickAsync(context, ad.getSed(), ad.getEventParam(), ad.getId());
				DJPushManager.openBrowserByUri(context, ad.getLoad());
				close();
			});
			view.addView(item);
		}
		Button close = new Button(context);
		close.setText("关闭");
		close.setOnClickListener(v -> close());
		view.addView(close);
	}

	public View getView() {
		return view;
	}

	public void setListener(FloatingWindow window) {
		this.window = window;
	}

	private void close() {
		if (window != null) {
			window.hide();
		}
	}
}
