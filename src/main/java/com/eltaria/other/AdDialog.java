/*
 * Builds its view tree in onCreate: a vertical layout holding a padded header row over a
 * fixed-height box that wraps the list. Each attach calls loadAd, which runs an AdRequest for
 * adInfo's ad id and package name and sends the result to an AppDetailListener bound to this
 * dialog. setAdInfo must be called before the dialog is shown, because onCreate already reads
 * adInfo for the icon URL.
 */
package com.eltaria.other;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dialog with a header (icon, title, close button) above a list 200dp high. It requests the ad
 * details each time it is attached to a window.
 */
public class AdDialog extends BaseDialog {
	/**
	 * Read by createIconView during onCreate and by loadAd on every attach; if it is still null at
	 * either point, a NullPointerException is thrown.
	 */
	AppInfo adInfo;
	/**
	 * Replaced each time createListView runs, and always built from a fresh MoreRewardBean rather
	 * than from adInfo.
	 */
	RowAdapter adapter;
	LinearLayout contentLayout;
	/**
	 * Created with no text. It is kept as a field so its text can be set after the header has been
	 * built.
	 */
	TextView titleView;

	public AdDialog(Context context) {
		super(context);
	}

	private ListView createListView() {
		ListView listView = new ListView(getContext());
		listView.setHeaderDividersEnabled(true);
		adapter = new RowAdapter(AdDialog.this, new MoreRewardBean());
		// Colour 0 is fully transparent, so rows are drawn with no visible divider.
		listView.setDivider(new ColorDrawable(0));
		listView.setAdapter(adapter);
		// A failed nine-patch load is only printed. The list keeps its default background and the
		// dialog still builds.
		try {
			listView.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(
					getContext(), "dianjin_dialog_background.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return listView;
	}

	private LinearLayout createListContainer() {
		LinearLayout container = new LinearLayout(getContext());
		// Height is fixed at 200dp, so a long list scrolls inside this box instead of stretching
		// the dialog.
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				DensityUtils.dipToPx(getContext(), 200)));
		container.addView(createListView());
		try {
			container.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(
					getContext(), "dianjin_dialog_background.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return container;
	}

	private LinearLayout createHeader() {
		LinearLayout header = new LinearLayout(getContext());
		try {
			header.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(
					getContext(), "dianjin_dialog_head.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		int padding = DensityUtils.dipToPx(getContext(), 5);
		header.setPadding(padding, padding, padding, padding);
		header.addView(createIconView());
		titleView = createTitleView();
		header.addView(titleView);
		header.addView(createCloseButton());
		return header;
	}

	private ImageView createIconView() {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int width = DensityUtils.dipToPx(getContext(), 43);
		int height = DensityUtils.dipToPx(getContext(), 48);
		// Copying through the MarginLayoutParams constructor keeps only the 43x48dp size and zero
		// margins, so weight stays 0 and gravity stays at its default.
		imageView.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
				width, height)));
		ImageLoader.getInstance(getContext(), "dianjin_default_img.png").display(adInfo.getIconUrl(), imageView);
		return imageView;
	}

	private TextView createTitleView() {
		TextView textView = new TextView(getContext());
		textView.setTextSize(21);
		textView.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.leftMargin = DensityUtils.dipToPx(getContext(), 5);
		// Weight 1 with a fill width lets the title take whatever width is left between the icon
		// and the close button.
		layoutParams.weight = 1;
		textView.setLayoutParams(layoutParams);
		return textView;
	}

	private Button createCloseButton() {
		Button button = new Button(getContext());
		int width = DensityUtils.dipToPx(getContext(), 27);
		int height = DensityUtils.dipToPx(getContext(), 27);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) new LinearLayout.LayoutParams(
				width, height));
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.rightMargin = DensityUtils.dipToPx(getContext(), 10);
		button.setLayoutParams(layoutParams);
		ResourceLoader.setSelectorBackground(getContext(), button,
				"dianjin_close_button_select.png", "dianjin_close_button.png");
		button.setOnClickListener(new DismissClickListener(this));
		return button;
	}

	private LinearLayout createContentView() {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.TRANSPARENT);
		linearLayout.addView(createHeader());
		// The field holds the outer container, not the ListView inside it.
		contentLayout = createListContainer();
		linearLayout.addView(contentLayout);
		return linearLayout;
	}

	/**
	 * adInfo must be set first. onAttach calls this once per display.
	 */
	private void loadAd() {
		// showLoading runs before the request is queued, so the loading state is already visible
		// while RequestExecutor works.
		showLoading();
		RequestExecutor.execute(new AdRequest(adInfo.getAdvId(), adInfo.getPackageName(),
				new AppDetailListener(AdDialog.this)));
	}

	@Override
	public void onAttach() {
		super.onAttach();
		loadAd();
	}

	public void setAdInfo(AppInfo apkInfo) {
		this.adInfo = apkInfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createContentView());
	}

}
