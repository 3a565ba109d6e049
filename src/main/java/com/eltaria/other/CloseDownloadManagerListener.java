/*
 * Click handler that finishes the activity passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callDownloadManagerActivity;

public class CloseDownloadManagerListener implements View.OnClickListener
{

  final callDownloadManagerActivity activity;

  public CloseDownloadManagerListener(callDownloadManagerActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // Clicking again after finish only calls finish again on the same activity.
    this.activity.finish();
  }
}
