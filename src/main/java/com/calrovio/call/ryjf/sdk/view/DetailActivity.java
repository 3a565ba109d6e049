/*
 * Shows one ad's detail screen. onCreate reads the ad list, index and type from saved state or
 * from the intent extras, builds a title bar over a placeholder item view in code, and then starts
 * AdLoadTask on a background thread. DetailHandler swaps in an AppDetailView on message 0, or
 * closes the screen on message 1. NextAdClickListener relaunches this activity with the next
 * index. onResume refreshes the action label once loading is done, and onSaveInstanceState writes
 * back the same keys onCreate reads.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovio.call.ryjf.core.SdkConfig;
import com.calrovio.call.ryjf.sdk.image.RemoteImageLoader;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.util.NetworkChecker;
import com.calrovio.call.ryjf.sdk.ui.ImageLoader;
import com.calrovio.call.ryjf.sdk.widget.AppAdInfo;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends Activity {
	
	private RelativeLayout titleBar;
	private Button backButton;
	private TextView titleText;
	private TextView rightText;
	private WallItemView wallItemView;
    LinearLayout contentLayout;
	AppDetailView wallListView;
	WallInfo wallInfo;
	/**
	 * Position of wallInfo within wallInfos; NextAdClickListener increments it before starting the
	 * next screen.
	 */
	int adIndex;
	AppAdInfo wallAd;
	List wallInfos=null;
	/**
	 * Set by DetailHandler only after the detail view is attached, and checked by onResume before
	 * it touches wallListView, which stays null until then.
	 */
	boolean loaded=false;
	/**
	 * Static, so every instance shares one value, and each new instance overwrites it from its
	 * extras or saved state.
	 */
	public static int adType;
	FrameLayout rootLayout;
    /**
     * Created during onCreate on the main thread, so the messages AdLoadTask sends to it are
     * handled on the UI thread.
     */
    public Handler handler=new DetailHandler(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The screen closes before reading any extras when SdkConfig.cache is null.
		if(SdkConfig.cache==null){
			finish();
			return;
		}
		// Saved state takes precedence over the intent. On a fresh start the intent must carry
		// extras, because getInt is called on the bundle directly.
		if(savedInstanceState!=null){
			adIndex = savedInstanceState.getInt("adIndex");
			adType = savedInstanceState.getInt("adType");
			wallInfo = savedInstanceState.getParcelable("wallInfo");
			wallInfos = savedInstanceState.getParcelableArrayList("wallInfos");
			// When no single WallInfo was passed, the entry at adIndex is used, so adIndex must
			// fall inside the list; for example, index 3 in a three-item list throws.
			if(wallInfo==null && wallInfos!=null && wallInfos.size()>0){
				wallInfo=(WallInfo) wallInfos.get(adIndex);
			}
		}else{
			Bundle bundle = getIntent().getExtras();
			adIndex = bundle.getInt("adIndex");
			adType = bundle.getInt("adType");
			wallInfo = bundle.getParcelable("wallInfo");
			wallInfos = bundle.getParcelableArrayList("wallInfos");
			if(wallInfo==null && wallInfos!=null && wallInfos.size()>0){
				wallInfo=(WallInfo) wallInfos.get(adIndex);
			}
		}
		// If no ad could be resolved from either source, a toast is shown and the screen closes.
		if(wallInfo==null){
			Toast.makeText(this, "服务器忙..稍后再试", 0).show();
			finish();
			return;
		}
		rootLayout = new FrameLayout(DetailActivity.this);
		rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// contentFrame and rootLayout are the same FrameLayout. DetailHandler later adds the
		// download bar to rootLayout, which stacks it over this content.
		FrameLayout contentFrame=rootLayout;
		LinearLayout contentLayout1;
		contentLayout1 = new LinearLayout(DetailActivity.this);
		contentLayout1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout1.setOrientation(LinearLayout.VERTICAL);
		backButton = new Button(DetailActivity.this);
		RelativeLayout.LayoutParams backParams=new RelativeLayout.LayoutParams(DensityUtil.dpToPx(DetailActivity.this, 25), DensityUtil.dpToPx(DetailActivity.this, 22));
		backParams.leftMargin=DensityUtil.dpToPx(DetailActivity.this, 18);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backButton.setLayoutParams(backParams);
		backButton.setOnClickListener(new CloseClickListener(this));
		titleText=new TextView(DetailActivity.this);
		RelativeLayout.LayoutParams textParams=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		titleText.getPaint().setFakeBoldText(true);
		titleText.setLayoutParams(textParams);
		titleText.setShadowLayer(DensityUtil.dpToPx(DetailActivity.this, 2), DensityUtil.dpToPx(DetailActivity.this,-1), DensityUtil.dpToPx(DetailActivity.this,-1), Color.rgb(47, 48, 50));
		// The next-ad text is created only for types 0 and 1. The switch below checks rightText
		// for null before adding it, so any other type has no next button.
		if(adType==0 || adType==1){
			rightText=new TextView(DetailActivity.this);
			RelativeLayout.LayoutParams rightParams=new RelativeLayout.LayoutParams(DensityUtil.dpToPx(DetailActivity.this, 55), DensityUtil.dpToPx(DetailActivity.this, 24));
			rightParams.rightMargin=DensityUtil.dpToPx(DetailActivity.this, 18);
			rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			rightParams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
			rightText.setLayoutParams(rightParams);
			rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			rightText.setText(UiStrings.nextText);
			rightText.setGravity(Gravity.CENTER);
			rightText.setOnClickListener(new NextAdClickListener(this));
		}
		titleBar = new RelativeLayout(DetailActivity.this);
		LinearLayout.LayoutParams titleBarParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(DetailActivity.this, 44));
		titleBar.setLayoutParams(titleBarParams);
		titleBar.addView(backButton);
		// fetchDrawable returns null when the resource can't be loaded, which leaves the button
		// without a background.
		backButton.setBackgroundDrawable(ImageLoader.fetchDrawable("back.png"));
		titleBar.addView(titleText);
		titleBar.setGravity(Gravity.CENTER);
		contentLayout1.addView(titleBar);
		wallItemView = new WallItemView(DetailActivity.this);
		contentLayout = new LinearLayout(DetailActivity.this);
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		// wallItemView fills contentLayout until DetailHandler clears it with removeAllViews and
		// adds the loaded detail view.
		contentLayout.addView(wallItemView);
		contentLayout1.addView(contentLayout);
		// Types 0 and 1 differ in title text and colours. Any other value gets type 1's title and
		// bar colour but no next text.
		switch(adType){
			case 0:
				titleText.setText("安装应用获得奖励");
				if(rightText!=null){
					rightText.setTextColor(Color.rgb(58, 228, 219));
					rightText.setBackgroundColor(Color.rgb(77, 89, 103));
					titleBar.addView(rightText);
				}
				titleBar.setBackgroundColor(Color.BLACK);
				break;
			case 1:
				titleText.setText("精品推荐");
				if(rightText!=null){
					rightText.setTextColor(Color.rgb(0, 128, 255));
					rightText.setBackgroundColor(Color.rgb(231, 231, 231));
					titleBar.addView(rightText);
				}
				titleBar.setBackgroundColor(Color.rgb(0,128,255));
				break;
			default:
				titleText.setText("精品推荐");
				titleBar.setBackgroundColor(Color.rgb(0,128,255));
				break;
		}
		contentFrame.addView(contentLayout1);
		// The loader thread starts only after setContentView succeeds; if that call throws, the
		// screen closes without loading anything.
		try{
			this.setContentView(contentFrame);
			AdLoadTask task=new AdLoadTask(this);
			new Thread(task).start();
		}catch(Exception e){
			String _s="onCreate: "+e;
			finish();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		// The shared RemoteImageLoader instance is cleared on every destroy, including a
		// recreation after rotation.
		RemoteImageLoader.INSTANCE.clear();
		try {
			// Any Throwable raised here is printed, and destruction carries on to super.onDestroy.
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label reflects whether NetworkChecker reports wallInfo.packageName as installed, so
		// coming back after an install switches it to the open text.
		if(loaded){
			if(NetworkChecker.isInstalled(this, wallInfo.packageName)){
				wallListView.actionText.setText(UiStrings.openNowText);
			}else{
				wallListView.actionText.setText(UiStrings.downloadNowText);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// adType is static, so it is written here for the recreated screen to read back.
		outState.putInt("adType", adType);
		outState.putParcelable("wallInfo", wallInfo);
		outState.putInt("adIndex", adIndex);
		// The cast relies on wallInfos being an ArrayList or null, which holds because onCreate
		// fills it from getParcelableArrayList.
		outState.putParcelableArrayList("wallInfos", (ArrayList) wallInfos);
		super.onSaveInstanceState(outState);
	}
}
