package com.calrovio.call.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.Endpoint;
import com.calrovio.call.model.dialflow.CallManager;
import com.calrovio.call.utils.CallPermissionUtils;
import com.calrovio.call.utils.ContactUtil;
import com.calrovio.call.utils.NetworkUtils;
import com.calrovio.call.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One contact: name, star, numbers (a tap calls one) and the way to free call time.
 */
public class ContactDetailActivity extends Activity {
	Context context;
	int starred;
	ImageView starIcon;
	long contactId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_detail);
		context = this;
		contactId = getIntent().getIntExtra("id", 0);
		starred = getIntent().getIntExtra("starred", 0);
		((TextView) findViewById(R.id.contact_detail_name)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.contact_detail_return_btn).setOnClickListener(new FinishClickListener(this));
		findViewById(R.id.jump_adlist).setOnClickListener(new AdWallClickListener(this));
		starIcon = (ImageView) findViewById(R.id.contact_detail_fav_image);
		starIcon.setImageResource(starred == 1 ? R.drawable.ic_emblem_favorite : R.drawable.ic_emblem_favorite_normal);
		starIcon.setOnClickListener(new StarToggleListener(this));

		List numbers = new ArrayList();
		for (Object phone : ContactUtil.getPhonesByContactId(contactId, getContentResolver())) {
			ContentValues values = new ContentValues();
			values.put("number", ((Endpoint) phone).getUrl());
			numbers.add(values);
		}
		ListView list = (ListView) findViewById(R.id.contact_detail_list_view);
		list.setAdapter(new NumberAdapter(this, this, numbers));
		list.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/** Stars the contact (mode 1) or takes its star away (mode 0). */
	void refresh(int mode) {
		new StarredUpdateTask(this, this, mode).execute();
	}

	static void dialNumber(ContactDetailActivity activity, String number) {
		if (StringUtils.isEmpty(number)) {
			Toast.makeText(activity, R.string.number_null, Toast.LENGTH_SHORT).show();
		} else if (CallPermissionUtils.canCall(activity)) {
			new CallManager(activity).dial(number);
		} else if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, R.string.checkout_netword, Toast.LENGTH_SHORT).show();
		}
	}
}
