/*
 * Lists ad-wall projects, opens the wall for a tapped project and shows the account balance.
 * onCreate reads the stored account, binds the views, registers a receiver for two balance actions
 * and starts the list fetch on a background thread. Several fields (projects, the messages, the
 * views) are package-private, and the activity itself is passed to the helper tasks
 * ProjectListFetcher, SubmitAnswerTask, AdWallInfoTask and AdWallHandler. Wall objects are cached
 * in static CallApplication fields and created on first tap. onDestroy tears down three of those
 * walls and unregisters the receiver that onCreate registered.
 */
package com.calrovio.call.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovio.call.CallApplication;
import com.calrovio.call.R;
import com.calrovio.call.ad.AdWallType;
import com.calrovio.call.ad.DianJinWall;
import com.calrovio.call.ad.DianleWall;
import com.calrovio.call.ad.LiMeiWallActivity;
import com.calrovio.call.ad.OfferWall;
import com.calrovio.call.ad.ProjectItem;
import com.calrovio.call.ad.ProjectList;
import com.calrovio.call.ad.RyjfWall;
import com.calrovio.call.net.ProxyInfo;
import com.calrovio.call.net.ProxyUtil;
import com.calrovio.call.utils.NetworkUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AdWallListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView titleView;
	TextView balanceView;
	TextView queryButton;
	View adWallLoading;

	ProgressBar progressBar;
	View emptyView;
	ListView adListView;
	ProjectList projects;
	String username;
	String password;
	Context context;

	private AdWallType adWall;
	String statusMessage;
	String errorMessage;

	private RelativeLayout adContainer = null;

	/**
	 * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
	 */
	private AdWallReceiver balanceReceiver = new AdWallReceiver(this, (byte) 0);

	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * the UI thread even when worker threads post them.
	 */
	Handler handler = new AdWallHandler(this);

	/**
	 * With a network, the project list is fetched off the UI thread. Without one, the loading area
	 * stays visible, its spinner is swapped for the error view, and tapping the area (see onClick)
	 * retries.
	 */
	private void loadAdWalls() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new ProjectListFetcher(this)).start();
		} else {
			Toast.makeText(context, R.string.err_no_network_available, Toast.LENGTH_SHORT).show();
			adWallLoading.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	// Runs the request for the given project in the background when a network is available.
	static void requestProject(AdWallListActivity activity, Integer projectId, int position) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			// A new thread per request, so the network work stays off the UI thread.
			new Thread(new SubmitAnswerTask(activity, projectId, position)).start();
		} else {
			Toast.makeText(activity.context, R.string.err_no_network_available, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * POSTs the parameters form-encoded as UTF-8, through the proxy that ProxyUtil reports when it
	 * is enabled. Only an HTTP 200 response returns its body stream. Any other status, or any
	 * exception, sets errorMessage and returns null. The call blocks for up to the timeouts, so
	 * call it from a worker thread.
	 */
	public final InputStream requestStream(String url, List<BasicNameValuePair> params, Context context) {
		HttpPost httpPost = new HttpPost(url);

		try {
			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(formEntity);

			HttpParams httpParams = new BasicHttpParams();

			// 20000 ms means at most 20 s to connect and 20 s of waiting on each socket read.
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams, 20000);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			ProxyInfo proxyInfo = ProxyUtil.getProxy(context);
			// If there is no proxy info, or the proxy is disabled, the client connects directly.
			if (proxyInfo != null && proxyInfo.isEnabled()) {
				HttpHost proxy = new HttpHost(proxyInfo.getHost(), proxyInfo.getPort());
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}
			HttpResponse response = httpClient.execute(httpPost);
			StatusLine statusLine = response.getStatusLine();

			int statusCode = statusLine.getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity responseEntity = response.getEntity();
				return responseEntity.getContent();
			}
			// Reached for any status other than 200, for example 404 or 500.
			errorMessage = getString(R.string.err_server_unreachable);
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = getString(R.string.err_server_unreachable);
		}
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView; the title layout is set on the
		// window afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.layout_ad_wall_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);

		context = this;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// The username defaults to null and the password to an empty string; the wall constructors
		// below receive this username as it is.
		username = sp.getString("account_username", null);
		password = sp.getString("account_password", "");

		findViewById(R.id.action_back).setOnClickListener(this);
		((TextView) findViewById(R.id.action_title)).setText("安装软件送话费");

		adWallLoading = findViewById(R.id.layout_ad_wall_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		emptyView = findViewById(R.id.ll_error_message);
		adListView = (ListView) findViewById(R.id.listView_ad_wall);

		titleView = (TextView) findViewById(R.id.action_header);
		queryButton = (TextView) findViewById(R.id.action_query);
		balanceView = (TextView) findViewById(R.id.action_balance);
		// The loading area doubles as a retry button for the offline state.
		adWallLoading.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		adListView.setOnItemClickListener(this);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.calrovio.call.intent.extra.ACTION_DINANJIN_SPEND_BALANCE");
		intentFilter.addAction("com.calrovio.call.intent.extra.ACTION_JINDAN_SPEND_BALANCE");
		registerReceiver(balanceReceiver, intentFilter);

		adContainer = (RelativeLayout) findViewById(R.id.ad_layout);
		// Runs last, because its offline branch touches views that are bound above.
		loadAdWalls();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.action_query:
			queryButton.setText("查询中");
			queryBalance();
			break;
		case R.id.action_back:
			onBackPressed();
			break;
		case R.id.layout_ad_wall_loading:
			adWallLoading.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			loadAdWalls();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys and clears three cached walls so the next visit creates new ones; adWallDianle
		// and adWallOffer remain cached.
		if (CallApplication.adWallDianjin != null) {
			CallApplication.adWallDianjin.destroy();
			CallApplication.adWallDianjin = null;
		}
		if (CallApplication.adWallExtra != null) {
			CallApplication.adWallExtra.destroy();
			CallApplication.adWallExtra = null;
		}
		if (CallApplication.adWallYijifen != null) {
			CallApplication.adWallYijifen.destroy();
			CallApplication.adWallYijifen = null;
		}
		unregisterReceiver(balanceReceiver);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ArrayList<ProjectItem> projectList = projects.items;
		try {
			if (projectList != null) {
				// The project's type string is parsed to an int that picks the wall. Types 1, 2, 5
				// and 7 lazily create a cached wall and show it; for example "5" leads to
				// DianleWall. Type 4 opens LiMeiWallActivity, and any other value does nothing. A
				// non-numeric type or a bad position is caught by the outer catch.
				int projectType = Integer.valueOf(((ProjectItem) projects.items.get(position)).type);

				if (projectType == 1) {
					String logText = "CallApplication.adWallDianjin: " + CallApplication.adWallDianjin;
					if (CallApplication.adWallDianjin == null) {
						try {
							CallApplication.adWallDianjin = new DianJinWall(context);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					CallApplication.adWallDianjin.showWall();
				} else if (projectType == 2) {
					String logText = "CallApplication.adWallYijifen: " + CallApplication.adWallYijifen;
					if (CallApplication.adWallYijifen == null) {
						try {
							CallApplication.adWallYijifen = new RyjfWall(context, username);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					CallApplication.adWallYijifen.showWall();
				} else if (projectType == 4) {
					startActivity(new Intent(AdWallListActivity.this, LiMeiWallActivity.class));
				} else if (projectType == 5) {
					if (CallApplication.adWallDianle == null) {
						try {
							CallApplication.adWallDianle = new DianleWall(AdWallListActivity.this, username);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					CallApplication.adWallDianle.showWall();
				} else if (projectType == 7) {
					if (CallApplication.adWallOffer == null) {
						try {
							CallApplication.adWallOffer = new OfferWall(context, username);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					CallApplication.adWallOffer.showWall();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adWall != null) {
			AdWallType currentWall = adWall;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adWall != null) {
			AdWallType currentWall = adWall;
		}
		// Re-queried on every resume, so the balance refreshes after the user returns from a wall.
		queryBalance();
		if (CallApplication.adWallDianle != null) {
			CallApplication.adWallDianle.queryBalance();
		}
	}

	private void queryBalance() {
		// A new task each time, because an AsyncTask instance can be executed only once.
		new AdWallInfoTask(this, context).execute();
	}

}
