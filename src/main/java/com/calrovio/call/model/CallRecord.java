/*
 * Holds one call's dialed number, an optional prefixed full number, a state and other call
 * details. load resolves a raw number through ContactUtil, and CallManager fills in the numbers
 * and marks the record dialed before submitting it.
 */
package com.calrovio.call.model;

import android.content.Context;
import android.text.TextUtils;

import com.calrovio.call.utils.ContactUtil;

public final class CallRecord {
  private String phone;
  private String fullNumber;
  private int state;
  private long duration;
  private int dialCount;
  private boolean pending;
  private int errorCode = -66;

  /**
   * A null or empty number returns null without any contact lookup; otherwise the lookup's result
   * is returned as is.
   */
  public static CallRecord load(Context context, String rawPhone) {
    if (TextUtils.isEmpty(rawPhone)) {
      return null;
    } else {
      return ContactUtil.getContactByNumber(context, rawPhone);
    }
  }

  public final String getFullNumber() {
    return this.fullNumber;
  }

  public final void setDialCount(int count) {
    this.dialCount = count;
  }

  public final void setFullNumber(String number) {
    this.fullNumber = number;
  }

  public final void setPending(boolean flag) {
    this.pending = flag;
  }

  public final String getPhone() {
    return this.phone;
  }

  public final void setPhone(String number) {
    this.phone = number;
  }

  public final long getDuration() {
    return this.duration;
  }

  public final int getState() {
    return this.state;
  }

  /**
   * State 2 marks the record as dialed; this is the only method that writes state.
   */
  public final void markDialed() {
    this.state = 2;
  }
}
