package com.calrovio.call.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.calllog.CallLogQuery;
import com.calrovio.call.model.dialflow.CallManager;
import com.calrovio.call.utils.CallPermissionUtils;
import com.calrovio.call.utils.NetworkUtils;

/**
 * The dial pad tab: the number field, the keys, the call button and the call history.
 */
public class KeyboardActivity extends Activity implements View.OnClickListener {
	private static final int[] KEYS = { R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6,
			R.id.d7, R.id.d8, R.id.d9, R.id.dstart, R.id.dsharp };
	private static final String DIGITS = "0123456789*#";

	EditText addressText;
	CallLogQuery dialHelper;
	CallLogAdapter dialAdapter;
	Vibrator vibrator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keyboard);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		addressText = (EditText) findViewById(R.id.input);
		addressText.addTextChangedListener(new SearchTextWatcher(this));
		for (int id : KEYS) {
			findViewById(id).setOnClickListener(this);
		}
		View delete = findViewById(R.id.delete);
		delete.setOnClickListener(this);
		delete.setOnLongClickListener(new KeyboardLongClickListener(this));
		findViewById(R.id.keyboard_callback).setOnClickListener(this);
		findViewById(R.id.records_clear).setOnClickListener(this);

		dialHelper = new CallLogQuery(this);
		dialAdapter = new CallLogAdapter(this, dialHelper);
		ListView list = (ListView) findViewById(R.id.list_view);
		list.setAdapter(dialAdapter);
		list.setOnItemClickListener(new KeyboardItemClickListener(this));
		dialHelper.query(dialAdapter.getQueryHandler());
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		Editable text = addressText.getText();
		if (id == R.id.delete) {
			if (text.length() > 0) {
				text.delete(text.length() - 1, text.length());
			}
		} else if (id == R.id.keyboard_callback) {
			call(text.toString());
		} else if (id == R.id.records_clear) {
			new AlertDialog.Builder(this).setMessage(R.string.clear_all_confirm)
					.setPositiveButton(R.string.confirm, new ClearDialogListener(this))
					.setNegativeButton(R.string.cancel, null).show();
		} else {
			for (int i = 0; i < KEYS.length; i++) {
				if (KEYS[i] == id) {
					text.append(DIGITS.charAt(i));
				}
			}
		}
	}

	private void call(String number) {
		if (CallPermissionUtils.canCall(this)) {
			new CallManager(this).dial(number);
		} else if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.checkout_netword, Toast.LENGTH_SHORT).show();
		}
	}

	/** Puts the system keyboard away, so the dial pad shows under the number picked. */
	static void hidePanel(KeyboardActivity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.addressText.getWindowToken(), 0);
	}
}
