package com.eltaria.other;

import android.widget.CompoundButton;

import com.eltaria.ui.widget.MenuView;

public class MenuCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MenuView menuView;

    public MenuCheckListener(MenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        NetworkInfoHelper.getInstance(menuView.getContext()).setChecked(isChecked);
    }
}
