/*
 * Applies messages to DianleOfferActivity's views. Code 0 shows the Integer in msg.obj as a
 * percentage, code 1 hides the progress view and resets the text, and code 7 toasts the bundle's
 * "toast" string. Any other code is ignored.
 */
package com.calrovio.call.dianleoffer;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

/**
 * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
 * created on the UI thread for its view updates to be legal.
 */
final class OfferHandler extends Handler
{
  final DianleOfferActivity activity;

  OfferHandler(DianleOfferActivity owner)
  {
    this.activity = owner;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0:
      if (msg.obj != null)
        {
          Integer _pct = (Integer) msg.obj;
          activity.percentText.setText(_pct + "%");
        }
      break;
    case 1:
      activity.progressView.setVisibility(View.GONE);
      activity.percentText.setText("0%");
      break;
    case 7:
      if (msg.getData() != null)
        {
          String _tips = msg.getData().getString("toast");
          if (_tips != null && !_tips.trim().equals(""))
          {

            Toast.makeText(DianleOfferActivity.activity, _tips, Toast.LENGTH_LONG).show();

          }
        }
      break;
    default:
    }
  }
}
