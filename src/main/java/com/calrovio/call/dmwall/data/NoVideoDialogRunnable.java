/*
 * Runnable that builds and shows the alert telling the user there are no videos, with the reward
 * name formatted into the message. The shown dialog is stored in the manager's wallDialog.
 */
package com.calrovio.call.dmwall.data;

import android.app.AlertDialog;

final class NoVideoDialogRunnable implements Runnable {

    final AdWallManager wall;
    private final String rewardName;
    final boolean showConfirm;

    NoVideoDialogRunnable(AdWallManager manager, String rewardName,
            boolean showConfirm) {
        wall = manager;
        this.rewardName = rewardName;
        this.showConfirm = showConfirm;
    }

    @Override
    public final void run() {
        // The negative button carries ConfirmClickListener and the positive button carries
        // CancelClickListener, so the add-wall request hangs off the negative button.
        wall.wallDialog = (new AlertDialog.Builder(
                wall.context))
                .setMessage(String.format("现在没有视频啦，去免费获取更多%s？", rewardName))
                .setNegativeButton("确定", new ConfirmClickListener(this))
                .setPositiveButton("取消", new CancelClickListener(this))
                .show();
    }
}
