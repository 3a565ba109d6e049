/*
 * Builds the web-call request for one CallRecord and hands it to WebCallTask. The stored account
 * name is sent as both account and caller, and the record's phone as the called number, along with
 * the stored password, app version code and an encoded check value. WebCallTask calls back into
 * showAdWallPrompt on result 100.
 */
package com.calrovio.call.model.dialflow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calrovio.call.R;
import com.calrovio.call.model.CallRecord;
import com.calrovio.call.utils.AccessFault;
import com.calrovio.call.utils.AppStateUtils;
import com.calrovio.call.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * @desc 向服务端提交网络拨号请求，参数包括账号、主叫、被叫、密码、版本号和校验码。
 */
public final class AccountRegistrar implements Submitter {
  // 发起者context
  Context context;
  // 通话记录
  CallRecord callRecord;
  // 请求参数名：账号、主叫、被叫、校验码、密码、版本号
  private final String accountKey = "account";
  private final String callerKey = "caller";
  private final String calledKey = "called";
  private final String codeKey = "code";
  private SharedPreferences prefs;
  private final String passwdKey = "passwd";
  private final int timeoutMillis = 8000;
  private final String versionKey = "version";
  private String username;

  public AccountRegistrar(Context context, CallRecord record) {
    this.context = context;
    this.callRecord = record;
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    // Read once at construction with an empty default, so a later change to the stored name is not
    // seen by this instance.
    this.username = this.prefs.getString("account_username", "");
  }

  @Override
  public final void submit() {
    // No request follows a null record, so the loading dialog shown by CallManager.dial has to be
    // hidden here.
    if (callRecord == null) {
      AppStateUtils.hideLoading();
      return;
    }

    String password = PreferenceManager.getDefaultSharedPreferences(context)
        .getString("account_password", "");
    // The check value is the account name plus a fixed suffix; for example, name "abc" gives
    // "abc*example*dh*", which AccessFault.encode transforms before sending.
    String verificationCode = new StringBuilder(String
        .valueOf(username)).append("*example*dh*").toString();
    List params = new ArrayList();
    params.add(new BasicNameValuePair(accountKey, username));
    params.add(new BasicNameValuePair(callerKey, username));
    params.add(new BasicNameValuePair(calledKey, callRecord.getPhone()));
    params.add(new BasicNameValuePair(passwdKey, password));
    params.add(new BasicNameValuePair(versionKey, String
        .valueOf(VersionUtils.getVersionCode(context, getClass()))));
    params.add(new BasicNameValuePair(codeKey, AccessFault.encode(verificationCode)));
    new WebCallTask(this, context, params, context).execute();
  }

  /**
   * Builds and shows a dialog, so it needs a thread with a Looper such as the UI thread; the null
   * negative listener just dismisses the dialog.
   */
  public final void showAdWallPrompt() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("温馨提示").setMessage(R.string.ad_wall_message)
     .setPositiveButton(R.string.ad_wall_button_go, new AdWallOpener(AccountRegistrar.this))
     .setNegativeButton(R.string.cancel, null);
    AlertDialog dialog = builder.create();
    dialog.show();
  }
}
