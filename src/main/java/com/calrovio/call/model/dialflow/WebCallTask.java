/*
 * Posts the dial parameters to the web-call endpoint in the background with an 8000 ms timeout and
 * turns the returned code into user feedback. Code 1 repeats a routed-number toast through
 * ToastTimer and starts AutoAnswerIntentService. Codes 3, 4, 6, 10 and 11 each show one error
 * toast, and 100 opens the ad wall prompt. Codes -1, 0, 2, 5, 7, 8, 9 and unknown codes show
 * nothing, while an empty response shows the access fault toast.
 */
package com.calrovio.call.model.dialflow;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.net.ApiClient;
import com.calrovio.call.services.AutoAnswerIntentService;
import com.calrovio.call.services.ProgressAsyncTask;
import com.calrovio.call.utils.AppStateUtils;
import com.calrovio.call.utils.StringUtils;

import java.util.List;

/**
 *
 * @desc:向服务器发起网络拨号请求，并根据返回码提示用户。
 */
final class WebCallTask extends ProgressAsyncTask {

  final AccountRegistrar owner;
  private final List params;
  private final Context appContext;

  WebCallTask(final AccountRegistrar registrar, Context context,
      final List list, final Context ctx) {
    super(context);
    this.owner = registrar;
    this.params = list;
    this.appContext = ctx;
  }

  @Override
  protected final void onPreExecute() {
  }

  @Override
  protected final String runInBackground() {
    return ApiClient.post("http://apk.callservice.example:4080/myicall/user/lib/itf/m_web_call.php", this.params,
      this.appContext, 8000);
  }

  @Override
  protected final void dismissDialog(String result) {
    // With no context, neither toasts nor the service can be started, so the method returns before
    // hiding the loading dialog.
    Context ctx = this.appContext;
    if (ctx == null) {
      return;
    } else {
      if (!StringUtils.isEmpty(result)) {
        // "-1" 和 "0" 不提示
        if (!"-1".equals(result) && !"0".equals(result)) {
          Toast msgTips;
          String old;
          String format;
          // The route message is a format string filled with the called number from the
          // registrar's record, i.e. the normalized number including any city code prefix.
          if ("1".equals(result)) {
            old = ctx.getString(R.string.acct_dial_by_route);
            format = String.format(old, owner.callRecord.getPhone());
            msgTips = Toast.makeText(ctx, format, 0);
            ToastTimer timer = new ToastTimer(this, msgTips);
            timer.start();
            // The auto-answer service is started only for code 1.
            ctx.startService(new Intent(ctx, AutoAnswerIntentService.class));
          } else if ("2".equals(result)) {
            ; // Empty if statement
          } else if ("3".equals(result)) {
            Toast.makeText(ctx, R.string.acct_dial_by_route_no_money, 0).show();
          } else if ("4".equals(result)) {
            Toast.makeText(ctx, R.string.acct_dial_credit_not_enough, 0).show();
          } else if ("5".equals(result)) {
            ; // Empty if statement
          } else if ("6".equals(result)) {
            Toast.makeText(ctx, R.string.acct_dial_operator_exception, 0).show();
          } else if ("7".equals(result)) {
            ; // Empty if statement
          } else if ("8".equals(result)) {
            ; // Empty if statement
          } else if ("9".equals(result)) {
            ; // Empty if statement
          } else if ("10".equals(result)) {
            Toast.makeText(ctx, R.string.acct_dial_normal_fail, 0).show();
          } else if ("11".equals(result)) {
            Toast.makeText(ctx, R.string.acct_dial_bind_exceed_limit, 0).show();
          } else if ("100".equals(result)) {
            owner.showAdWallPrompt();
          }
        }
      } else {
          // An empty response shows the access fault toast.
          Toast.makeText(ctx, R.string.access_fault, 0).show();
      }
      // Once a context exists, the loading dialog shown in CallManager.dial is cleared here
      // whatever the code was.
      AppStateUtils.hideLoading();
      return;
    }
  }
}
