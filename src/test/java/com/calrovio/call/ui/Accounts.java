package com.calrovio.call.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.function.BooleanSupplier;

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

	/** Runs the main looper until done holds, 10 s at most (tasks and threads run for real). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
