/*
 * Validates a number on the calling thread, then runs the rest of the dial on one background
 * thread shared by all instances. DeferredCall calls registerCall, which resolves the contact,
 * prefixes a city code to short local numbers, submits the web call through AccountRegistrar and
 * queues PostCallTask to write the call log. The loading dialog is hidden on a validation failure,
 * and otherwise by AccountRegistrar or WebCallTask.
 */
package com.calrovio.call.model.dialflow;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.CallRecord;
import com.calrovio.call.utils.AppStateUtils;
import com.calrovio.call.utils.ContactUtil;
import com.calrovio.call.utils.StringUtils;

/**
 *
 * @desc:拨号管理：校验号码，在后台线程发起网络拨号并写入通话记录。
 */
public final class CallManager {
  // 发起拨电话的activity
  Context context;
  private Handler handler;
  private SharedPreferences prefs;
  /**
   * Static and created once under the class lock, so every instance's Handler feeds the same queue
   * and dial jobs run one after another in posting order.
   */
  private static HandlerThread handlerThread;

  public CallManager(Context context) {
    this.context = context;
    this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    synchronized (CallManager.class) {
      if (handlerThread == null) {
        handlerThread = new HandlerThread("CallManager");
        handlerThread.start();
      }
    }
    this.handler = new Handler(handlerThread.getLooper());
  }

  /**
   * 校验号码，通过后在子线程发起拨号
   */
  public final void dial(final String phone) {
    AppStateUtils.showLoading(context, context.getString(R.string.dialog_message_calling));
    String numberPhone = StringUtils.normalizePhone(phone);
    boolean flag = true;
    // Checks run in order and the first failure wins, so an empty number never reaches the length
    // checks; valid lengths are 7 to 17 inclusive.
    if (StringUtils.isEmpty(numberPhone)) {
      // 手机号为空
      Toast.makeText(context, R.string.acct_bind_phone_empty, Toast.LENGTH_SHORT).show();
      flag = false;
    } else if (numberPhone.length() < 7) {
      // 手机号长度小于七
      Toast.makeText(context, R.string.acct_bind_phone_too_short, Toast.LENGTH_SHORT).show();
      flag = false;
    } else if (numberPhone.length() > 17) {
      // 手机号长度太长
      Toast.makeText(context, R.string.acct_bind_phone_too_long, Toast.LENGTH_SHORT).show();
      flag = false;
    } else if (PreferenceManager.getDefaultSharedPreferences(context)
                .getString("bind_phone", "").equals(numberPhone.trim())) {
      // 和已经绑定的手机号相同
      Toast.makeText(context, R.string.acct_dial_bind_need_retry, Toast.LENGTH_SHORT).show();
      flag = false;
    }
    if (!flag) {
      AppStateUtils.hideLoading();
    } else {
      // 开一个子线程去注册并且拨打电话
      this.handler.post(new DeferredCall(this, numberPhone));
    }
  }

  /**
   * 7或8位且不以0开头的号码补上区号
   */
  public final void registerCall(String phone) {
    new ContactUtil();
    CallRecord record = CallRecord.load(context, phone);
    String fullPhone = StringUtils.normalizePhone(record.getPhone());
    // For example, "5551234" with city_code "010" becomes "0105551234"; nine-digit numbers and
    // numbers already starting with 0 are left unchanged, and an empty city_code adds nothing.
    if ((fullPhone.length() == 7 || fullPhone.length() == 8) && !fullPhone.startsWith("0")) {
      String cityCode = prefs.getString("city_code", "");
      fullPhone = new StringBuilder(String.valueOf(cityCode)).append(fullPhone).toString();
      record.setFullNumber(fullPhone);
    }
    record.setPhone(fullPhone);
    record.markDialed();
    // The call-log job is posted from inside a job on the same thread, so it runs only after this
    // registerCall returns.
    new AccountRegistrar(this.context, record).submit();
    if (this.handler != null) {
      handler.post(new PostCallTask(this, record, this.context));
    }
  }
}
