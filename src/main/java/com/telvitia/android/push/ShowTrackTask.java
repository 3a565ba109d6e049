package com.telvitia.android.push;

import android.content.Context;

import com.telvitia.android.common.log.Trace;
import com.telvitia.android.net.PushApi;

// 上报推送展示并记录结果
final class ShowTrackTask extends PushWorker {
	
    final Context context;
    final String rsd;
    final String eParam;
    final int notifyId;

    ShowTrackTask(Context context, String rsd, String eParam, int notifyId) {
      this.context = context;
      this.rsd = rsd;
      this.eParam = eParam;
      this.notifyId = notifyId;
    }

    public final void run() {
      String result = PushApi.reportShow(context, rsd, eParam);
      synchronized (lock) {
        if ((result == null) || (result.equals(""))) {
          PushPrefs.setPushShow(context, notifyId, false);
        } else {
          Trace.d(result, new Object[0]);
          PushPrefs.setPushShow(context, notifyId, true);
        }
      }
    }
	
}
