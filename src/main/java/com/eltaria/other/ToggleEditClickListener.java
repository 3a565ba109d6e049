/*
 * On click, switches the download-manager list between normal and delete mode, relabels the button
 * to match the new mode and refreshes the list so the rows redraw.
 */
package com.eltaria.other;

import android.view.View;
import android.widget.Button;

import com.eltaria.activity.callDownloadManagerActivity;

public class ToggleEditClickListener implements View.OnClickListener
{
  final callDownloadManagerActivity activity;
  final Button button;

  public ToggleEditClickListener(callDownloadManagerActivity activity, Button button)
  {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void onClick(View view)
  {
    // Flips the mode first, then reads it back, so the label below reflects the new state.
    callDownloadManagerActivity.getAdapter(this.activity).setDeleteMode(!callDownloadManagerActivity.getAdapter(this.activity).isDeleteMode());
    if (callDownloadManagerActivity.getAdapter(this.activity).isDeleteMode())
      this.button.setText("完成");
    else {
      this.button.setText("编辑");
    }
    callDownloadManagerActivity.getAdapter(this.activity).notifyDataSetChanged();
  }
}
