/*
 * Shows the result of a balance query in the menu's balance view, with the configured units, when
 * the response code is 0.
 */
package com.eltaria.other;

import com.eltaria.ui.widget.MenuView;
import com.eltaria.webservice.WebServiceListener;

/**
 * 查询余额
 */
public class BalanceListener extends WebServiceListener {
	
	final MenuView menuView;
	
	public BalanceListener(MenuView menuView) {
		this.menuView = menuView;
	}

	@Override
	public void onResponse(int responseCode, Object response) {
	    // The cast happens here, so a response that is not a Float throws even when the code is
	    // not 0.
	    updateBalance(responseCode, (Float)response);
	}
	
	public void updateBalance(int responseCode, Float balance) {
		if (responseCode == 0) {
		    // Only the whole-number part is kept, as a string in AppSettings.userName; for
		    // example, 12.7 becomes "12".
		    AppSettings.getInstance().userName = String.valueOf(balance.intValue());
		    MenuView.getBalanceView(menuView).setText(String.format("当前余额：%s%s%s", 
		            String.valueOf(AppSettings.getInstance().userName),
		            AppSettings.getInstance().unitSingle,
		            AppSettings.getInstance().unitCoin));
		}
	}

}
