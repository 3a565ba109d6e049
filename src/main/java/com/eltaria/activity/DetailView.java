/*
 * Builds an app detail screen in code as a vertical stack: a themed top bar with a back button and
 * title, a scrolling white body, and a fixed-height action bar at the bottom. The style number
 * passed to the constructor picks an OfferWallStyle, which sets the themed images, colors and
 * buttons. The body holds the icon, title, version and date, a description shown in two stacked
 * text views with a hidden expand button, a hidden extra-reward view, and a screenshot gallery
 * whose selection drives the page indicator. Several child views carry fixed ids, and the fields
 * they fill are public so other code can put app data into them after construction.
 */
package com.eltaria.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.other.AppInfo;
import com.eltaria.other.OfferWallButtons.ButtonType;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.OfferWallButtons;
import com.eltaria.other.ResourceLoader;
import com.eltaria.other.ScreenshotAdapter;
import com.eltaria.other.TextViewFactory;
import com.eltaria.other.ViewType;
import com.eltaria.ui.widget.DetailActionBar;
import com.eltaria.ui.widget.DetailMoreRewardView;
import com.eltaria.ui.widget.gallery.GalleryIndicator;
import com.eltaria.ui.widget.gallery.PageGallery;

/**
 * Registers itself as the gallery's item-selected listener to keep the indicator in step with the
 * shown screenshot.
 */
public class DetailView extends LinearLayout implements AdapterView.OnItemSelectedListener {
	public ImageView iconView;
	public TextView descriptionView, descriptionExpandedView, expandButton;
	public TextView versionView, updateDateView, titleView;
	public Gallery screenshotGallery;
	public GalleryIndicator galleryIndicator;
	public ScreenshotAdapter screenshotAdapter;
	public Button backButton;
	private TextViewFactory textStyleFactory;

	private DianJinPlatform.OfferWallStyle offerWallStyle;
	private DetailActionBar actionBar;
	private DetailMoreRewardView moreRewardView;

	/**
	 * The style is set before initViews because the top bar, expand button and action bar all read
	 * offerWallStyle while they are built.
	 */
	public DetailView(Context context, int style) {
		super(context);
		setStyle(style);
		initViews();
	}

	private void setStyle(int style) {
		// Uses style as an enum ordinal; a value below 0 or beyond the last constant throws
		// ArrayIndexOutOfBoundsException.
		offerWallStyle = DianJinPlatform.OfferWallStyle.values()[style];
	}

	/**
	 * The third argument is handed to setOrientation, so callers pass LinearLayout.HORIZONTAL or
	 * VERTICAL.
	 */
	private LinearLayout createRow(int width, int height, int index) {
		LinearLayout row = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		row.setOrientation(index);
		row.setLayoutParams(params);
		return row;
	}

	private TextView createInfoText(String text) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A 5 dp bottom margin spaces the version and update-date lines apart; both start with
		// just their label text.
		params.bottomMargin = DensityUtils.dip2px(getContext(), 5);
		int parseColor = Color.parseColor("#666666");
		TextView text2 = new TextView(getContext());
		text2.setLayoutParams(params);
		text2.setTextColor(parseColor);
		text2.setText(text);
		return text2;
	}

	private void initViews() {
		ScrollView scrollContent;
		RelativeLayout topBar;

		LinearLayout.LayoutParams params2;
		params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Children are stacked top to bottom in the order they are added: top bar, scrolling body,
		// action bar.
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(params2);

		topBar = createTopBar();
		scrollContent = createScrollContent();
		// The scroll body has weight 1 and the two bars have fixed heights of 46 and 45 dp, so the
		// body takes all remaining height.
		addView(topBar);
		addView(scrollContent);

		// The action bar gets the same style, so its look matches the top bar; bindDownloadInfo
		// later links it to the download.
		actionBar = new DetailActionBar(getContext(), offerWallStyle);
		params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(getContext(), 45));

		addView(actionBar, params2);
	}

	/**
	 * Assembles the scroll body: a row of icon and text column, a 1 px gray divider, then the
	 * description section.
	 */
	private LinearLayout createInfoSection() {
		LinearLayout layout = createRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);

		LinearLayout row = createRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
		iconView = createIconView();

		LinearLayout col = createRow(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) col.getLayoutParams();
		// Weight 1 lets the text column take the width left beside the 90 dp icon and its margins.
		params.weight = 1;
		params.setMargins(0, DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10));
		col.setLayoutParams(params);

		titleView = TextViewFactory.createView(ViewType.DETAIL_MODULE_TITLE);
		// Fixed ids such as this one let the title, icon, scroll view, back button and expand
		// button be found by id from outside this class.
		titleView.setId(300004);
		col.addView(titleView);

		versionView = createInfoText("版本:");
		updateDateView = createInfoText("更新日期:");
		col.addView(versionView);
		col.addView(updateDateView);

		View line = new View(getContext());
		line.setBackgroundColor(Color.parseColor("#666666"));
		line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));

		LinearLayout infoSection = createDescriptionSection();

		row.addView(iconView);
		row.addView(col);
		layout.addView(row);
		layout.addView(line);
		layout.addView(infoSection);

		return layout;
	}

	private RelativeLayout createTopBar() {
		RelativeLayout topBar = new RelativeLayout(getContext());
		// The background image name comes from the theme for offerWallStyle, so each style draws
		// its own navigation bar.
		topBar.setBackgroundDrawable(ResourceLoader.getDrawable(getContext(), ResourceLoader.getTheme(offerWallStyle)
				.getNavbarImage()));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(getContext(), 46));
		topBar.setLayoutParams(params);

		// The back button is a public field, so its click handling is set up by whoever owns this
		// view.
		backButton = OfferWallButtons.createButton(ButtonType.BACK, offerWallStyle);
		backButton.setId(300007);
		TextView topBarTitle = TextViewFactory.createTitleView();
		topBarTitle.setText("软件详情");
		topBar.addView(backButton);
		topBar.addView(topBarTitle);

		return topBar;
	}

	private ScrollView createScrollContent() {
		ScrollView result = new ScrollView(getContext());
		result.setId(300006);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		 
		result.setBackgroundColor(Color.WHITE);
		// Weight 1 is set on the params before they are applied to the ScrollView.
		params.weight = 1;
		result.setLayoutParams(params);
		result.addView(createInfoSection());

		return result;
	}

	private TextView createDescriptionText() {
		// Every description text view starts with id 10103; createDescriptionSection resets the
		// second one so the two ids differ.
		int id2 = 10103;
		TextView text2 = new TextView(getContext());
		text2.setId(id2);
		text2.setClickable(true);
		text2.setTextColor(Color.parseColor("#666666"));
		text2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return text2;
	}

	private TextView createExpandButton() {
		TextView text2 = new TextView(getContext());
		text2.setId(300011);
		text2.setText("+展开");
		text2.setTextColor(ResourceLoader.getTheme(offerWallStyle).getThemeColor());
		text2.setGravity(Gravity.CENTER);
		text2.setTextSize(10);
		// Starts GONE and clickable; nothing in this class shows it, so showing it and handling
		// its clicks is left to other code.
		text2.setVisibility(View.GONE);
		text2.setClickable(true);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		params.setMargins(0, DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(getContext(),
				15), 0);
		text2.setLayoutParams(params);
		return text2;
	}

	private ImageView createIconView() {
		ImageView view = new ImageView(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(
				getContext(), 90), DensityUtils.dip2px(getContext(),
				90));
		view.setId(300005);
		params.setMargins(DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(
				getContext(), 10), DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(getContext(),
				10));
		// The default image is set as the background, so an image set later on the icon is drawn
		// on top of it.
		view.setBackgroundDrawable(ResourceLoader.getDrawable(getContext(), "dianjin_default_img.png"));
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setLayoutParams(params);

		return view;
	}

	private PageGallery createGallery() {
		PageGallery view = new PageGallery(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.topMargin = DensityUtils.dip2px(getContext(), 8);

		view.setLayoutParams(params);
		// 60 dp spacing between items keeps neighbouring screenshots well apart as the gallery
		// pages.
		view.setSpacing(DensityUtils.dip2px(getContext(), 60));
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		// Each selection change reaches onItemSelected, which moves the indicator.
		view.setOnItemSelectedListener(this);
		return view;
	}

	private GalleryIndicator createGalleryIndicator() {
		GalleryIndicator view = new GalleryIndicator(getContext());
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		return view;
	}

	/**
	 * Child order inside the section: the hidden reward view, the heading, the description frame,
	 * the expand button, then the screenshots.
	 */
	private LinearLayout createDescriptionSection() {
		LinearLayout result = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		result.setOrientation(LinearLayout.VERTICAL);
		params.setMargins(DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(
				getContext(), 10), DensityUtils.dip2px(getContext(), 10), DensityUtils.dip2px(getContext(),
				10));
		TextView title = TextViewFactory.createView(ViewType.DETAIL_MODULE_TITLE);
		title.setText("软件介绍");
		FrameLayout description = new FrameLayout(getContext());
		description.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// 20 dp of right padding keeps the description text clear of the right edge.
		description.setPadding(0, 0, DensityUtils.dip2px(getContext(), 20), 0);

		descriptionView = createDescriptionText();
		descriptionView.setId(10103);
		descriptionView.setVisibility(View.VISIBLE);

		descriptionExpandedView = createDescriptionText();
		// Without this reset both description views would share id 10103, and a lookup by id would
		// only find the first.
		descriptionExpandedView.setId(10104);
		// The two views overlap in one FrameLayout; only the short one is visible at first, and
		// other code switches between them.
		descriptionExpandedView.setVisibility(View.GONE);

		description.addView(descriptionView);
		description.addView(descriptionExpandedView);
		expandButton = createExpandButton();

		// Added hidden and first in the section; getDetailMoreRewardView gives callers the view so
		// they can fill it and show it.
		moreRewardView = new DetailMoreRewardView(getContext());
		moreRewardView.setVisibility(View.GONE);
		result.addView(moreRewardView);

		result.setLayoutParams(params);
		result.addView(title);
		result.addView(description);
		result.addView(expandButton);
		result.addView(createScreenshotSection());

		return result;
	}

	private LinearLayout createScreenshotSection() {
		LinearLayout result = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		result.setOrientation(LinearLayout.VERTICAL);
		result.setLayoutParams(params);
		TextView title = TextViewFactory.createView(ViewType.DETAIL_MODULE_TITLE);
		title.setText("软件截图");
		screenshotGallery = createGallery();
		// The adapter is created with null as its second argument and kept in a public field next
		// to the gallery.
		screenshotAdapter = new ScreenshotAdapter(getContext(), null);
		screenshotGallery.setAdapter(screenshotAdapter);
		galleryIndicator = createGalleryIndicator();
		result.addView(title);
		result.addView(screenshotGallery);
		result.addView(galleryIndicator);
		return result;
	}

	public void bindDownloadInfo(AppInfo info) {
		// The action bar is registered with the DownloadReceiver singleton under the app's
		// download URL and the simple class name of callDetailActivity, and only then bound to the
		// app info.
		DownloadReceiver.getInstance().registerView(actionBar, info.getDownloadUrl(),
				callDetailActivity.class.getSimpleName());
		actionBar.bindAppInfo(info);

	}

	public DetailActionBar getActionBar() {
		return actionBar;
	}

	public DetailMoreRewardView getDetailMoreRewardView() {
		return moreRewardView;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// The indicator follows the gallery: selecting the third screenshot, position 2, moves it
		// to index 2.
		galleryIndicator.setSeletion(position);
	}

	@Override
	public void onNothingSelected(AdapterView arg0) {
	}
}
