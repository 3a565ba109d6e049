package com.eltaria.other;

import com.eltaria.ui.widget.switchbutton.SwitchButton;

public class SwitchCheckRunnable implements Runnable {

    final SwitchButton switchButton;

    final boolean checked;

    public SwitchCheckRunnable(SwitchButton switchButton, boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    @Override
    public void run() {
        switchButton.setChecked(checked);
    }
}
