package com.calrovio.call.ui;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import stubs.call.CallServer;

/** An account on the call stand-in, stored in the prefs as registration leaves it. */
final class Accounts {
	static int next = 1;

	static CallServer.Account signIn(int credit) {
		String phone = String.format("1370000%04d", next++);
		CallServer.Account account = new CallServer.Account("7" + phone, "pw" + phone, phone, credit);
		CallServer.ACCOUNTS.put(account.name, account);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("account_username", account.name).putString("account_password", account.password)
				.putString("bind_phone", phone).commit();
		return account;
	}
}
