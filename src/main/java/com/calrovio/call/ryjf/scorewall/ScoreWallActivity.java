package com.calrovio.call.ryjf.scorewall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovio.call.ryjf.core.SdkInitializer;
import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.download.AdLoader;
import com.calrovio.call.ryjf.sdk.download.AppActions;
import com.calrovio.call.ryjf.sdk.ui.ImageLoader;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.util.NetworkChecker;
import com.calrovio.call.ryjf.sdk.view.DetailActivity;
import com.calrovio.call.ryjf.sdk.view.WallItemView;
import com.calrovio.call.ryjf.sdk.view.WebActivity;
import com.calrovio.call.ryjf.sdk.widget.AppAdInfo;
import com.calrovio.call.ryjf.sdk.widget.PointsInfo;
import com.calrovio.call.ryjf.sdk.widget.UiStrings;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The offer list. A row opens the offer's detail screen, or WebActivity for a web offer (type 1);
 * the rows follow the download state that AppActions reports.
 */
public class ScoreWallActivity extends Activity implements AdapterView.OnItemClickListener {

	static final String LIST_URL = "http://sdk.yijifen.com/EScore_Service/visit/uuid_adListE.do";

	final ArrayList<WallInfo> offers = new ArrayList<WallInfo>();
	ListView listView;
	TextView emptyText;
	final OfferAdapter adapter = new OfferAdapter();

	/** Messages 0-3 from AppActions: offer mId is now in that state; 4: the list arrived. */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 4) {
				if (msg.obj == null) {
					emptyText.setText(UiStrings.networkTimeoutText);
				} else {
					offers.clear();
					offers.addAll((ArrayList<WallInfo>) msg.obj);
				}
			} else {
				WallInfo info = AppActions.findById(msg.getData().getLong("mId"), offers);
				if (info != null) {
					info.state = msg.what;
				}
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundDrawable(ImageLoader.WALL_TOP_BACKGROUND);
		Button back = new Button(this);
		back.setText(UiStrings.backText);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(back, backParams);
		TextView title = new TextView(this);
		title.setText("安装应用获得奖励");
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		title.setGravity(Gravity.CENTER);
		titleBar.addView(title, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(this, 44)));
		emptyText = new TextView(this);
		emptyText.setText(UiStrings.loadingText);
		emptyText.setTextColor(Color.DKGRAY);
		emptyText.setGravity(Gravity.CENTER);
		root.addView(emptyText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setEmptyView(emptyText);
		listView.setOnItemClickListener(this);
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		AppActions.init(handler);
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.obtainMessage(4, loadOffers()).sendToTarget();
			}
		}).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		if (AppActions.instance.handler == handler) {
			AppActions.init(null);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WallInfo info = offers.get(position);
		if (info.type == 1) {
			SdkGlobals.wallInfo = info;
			startActivity(new Intent(this, WebActivity.class));
			return;
		}
		Intent intent = new Intent(this, DetailActivity.class);
		intent.putExtra("wallInfo", info);
		intent.putParcelableArrayListExtra("wallInfos", offers);
		intent.putExtra("adType", 0);
		intent.putExtra("adIndex", position);
		startActivity(intent);
	}

	/** The offers of the list reply, which also sets the wall's sign-in and limit values. */
	ArrayList<WallInfo> loadOffers() {
		// The wall may open before the SDK's start has logged in.
		if (DensityUtil.getUuid(this).equals("")) {
			SdkInitializer.getInstance().initialize(this);
		}
		JSONObject data = AdLoader.post(this, LIST_URL, "&app_id=" + DensityUtil.encode(SdkGlobals.appId));
		if (data == null) {
			return null;
		}
		SdkGlobals.signInDay = data.optInt("signInDay");
		SdkGlobals.signInFlag = data.optInt("signInFlag");
		SdkGlobals.downloadLimit = data.optInt("downloadLimit");
		SdkGlobals.reportMode = data.optInt("reportMode");
		ArrayList<WallInfo> list = new ArrayList<WallInfo>();
		JSONArray array = data.optJSONArray("offers");
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			WallInfo info = new WallInfo();
			info.id = Integer.valueOf(o.optInt("id"));
			info.type = o.optInt("type");
			info.name = o.optString("name");
			info.title = info.name;
			info.packageName = o.optString("packageName");
			info.url = o.optString("url");
			info.fileName = o.optString("fileName");
			info.size = o.optLong("size");
			info.iconUrl = o.optString("iconUrl");
			info.hintText = o.optString("hintText");
			info.description = o.optString("description");
			info.pageType = o.optInt("pageType");
			info.bannerTag = o.optString("bannerTag");
			info.activateLevel = o.optInt("activateLevel");
			info.requiredSignInDay = o.optInt("requiredSignInDay");
			info.pointsInfo = new PointsInfo();
			info.pointsInfo.points = o.optInt("points");
			info.pointsInfo.pointsUnit = o.optString("unit", info.pointsInfo.pointsUnit);
			if (NetworkChecker.isAppInstalled(this, info.packageName)) {
				info.state = 3;
				info.appState = 3;
			}
			info.adInfo = new AppAdInfo();
			info.adInfo.iconUrl = info.iconUrl;
			info.adInfo.name = info.name;
			list.add(info);
		}
		return list;
	}

	final class OfferAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return offers.size();
		}

		@Override
		public Object getItem(int position) {
			return offers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return offers.get(position).id.intValue();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WallItemView row = convertView instanceof WallItemView ? (WallItemView) convertView
					: new WallItemView(ScoreWallActivity.this);
			row.bind(offers.get(position));
			return row;
		}
	}
}
