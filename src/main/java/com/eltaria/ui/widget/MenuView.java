package com.eltaria.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.other.BalanceListener;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.MenuCheckListener;
import com.eltaria.other.MenuClickListener;
import com.eltaria.other.DownloadManagerMenuListener;
import com.eltaria.other.NetworkInfoHelper;
import com.eltaria.other.SwitchCheckRunnable;
import com.eltaria.ui.widget.switchbutton.SwitchButton;

/**
 * The offer wall's slide-out menu: the balance, the points mall (group 0, item 0; shown only when
 * the session allows it), the download manager (group 0, item 1) and the wifi-only switch.
 */
public class MenuView extends LinearLayout {

	public interface OnMenuItemSelectedListener {
		void onMenuItemSelected(int groupId, int position);
	}

	private OnMenuItemSelectedListener listener;
	private final TextView balanceView;
	private final TextView marketItem;
	private final SwitchButton wifiSwitch;

	public MenuView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundColor(0xFF2B2B2B);
		balanceView = createItem("当前余额：");
		marketItem = createItem("积分商城");
		marketItem.setOnClickListener(new MenuClickListener(this));
		TextView downloadItem = createItem("下载管理");
		downloadItem.setOnClickListener(new DownloadManagerMenuListener(this));
		LinearLayout wifiRow = new LinearLayout(context);
		wifiRow.setGravity(Gravity.CENTER_VERTICAL);
		TextView wifiLabel = createItem("仅WIFI下载");
		wifiRow.addView(wifiLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		wifiSwitch = new SwitchButton(context);
		wifiSwitch.setOnCheckedChangeListener(new MenuCheckListener(this));
		wifiRow.addView(wifiSwitch);
		addView(balanceView);
		addView(marketItem);
		addView(downloadItem);
		addView(wifiRow);
		hideOptionalItems();
	}

	private TextView createItem(String text) {
		TextView item = new TextView(getContext());
		int pad = DensityUtils.dip2px(getContext(), 14);
		item.setPadding(pad, pad, pad, pad);
		item.setTextColor(Color.WHITE);
		item.setTextSize(16);
		item.setText(text);
		return item;
	}

	public void setOnItemClick(OnMenuItemSelectedListener listener) {
		this.listener = listener;
	}

	public static OnMenuItemSelectedListener getMenuListener(MenuView view) {
		return view.listener;
	}

	public static TextView getBalanceView(MenuView view) {
		return view.balanceView;
	}

	public void showOptionalItems() {
		marketItem.setVisibility(View.VISIBLE);
	}

	public void hideOptionalItems() {
		marketItem.setVisibility(View.GONE);
	}

	/**
	 * Asks the server for the balance and shows the saved wifi-only setting.
	 */
	public void refresh() {
		DianJinPlatform.getBalance(getContext(), new BalanceListener(this));
		post(new SwitchCheckRunnable(wifiSwitch, NetworkInfoHelper.getInstance(getContext()).isWifiOnly()));
	}
}
