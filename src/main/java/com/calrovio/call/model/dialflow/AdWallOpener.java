/*
 * Positive-button listener for the ad wall prompt: any click starts AdWallListActivity with the
 * owning registrar's context, whatever button index is passed.
 */
package com.calrovio.call.model.dialflow;

import android.content.DialogInterface;
import android.content.Intent;

import com.calrovio.call.ui.AdWallListActivity;

final class AdWallOpener implements DialogInterface.OnClickListener {
  final AccountRegistrar owner;

  AdWallOpener(AccountRegistrar registrar) {
    this.owner = registrar;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Intent i = new Intent(this.owner.context, AdWallListActivity.class);
    this.owner.context.startActivity(i);
  }
}
