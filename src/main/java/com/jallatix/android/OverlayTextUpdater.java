/*
 * Sets the overlay text to the remaining whole seconds followed by the seconds suffix, for example
 * "18 秒", and does nothing once overlayText has been cleared.
 */
package com.jallatix.android;

final class OverlayTextUpdater implements Runnable {
    final JallaTixActivityContent activity;

    OverlayTextUpdater(JallaTixActivityContent jallaTixActivityContent) {
        activity=jallaTixActivityContent;
    }

    @Override
    public void run() {
        if (activity.overlayText != null) {
            final int videoSeconds = activity.getRemainingVideoTime();
            CharSequence minutes = videoSeconds + " 秒";
            activity.overlayText.setText(minutes);
        }
    }
}
