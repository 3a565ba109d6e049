package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callDownloadManagerActivity;

public class FinishClickListener2 implements View.OnClickListener
{

  final callDownloadManagerActivity activity;

  public FinishClickListener2(callDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
