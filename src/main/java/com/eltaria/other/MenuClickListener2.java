package com.eltaria.other;

import android.view.View;

import com.eltaria.ui.widget.MenuView;

public class MenuClickListener2
        implements View.OnClickListener
{
    final MenuView menuView;

    public MenuClickListener2(MenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view)
    {
        // Every click reports onMenuItemClick(0, 1), whichever view was clicked.
        MenuView.getMenuListener(this.menuView).onMenuItemClick(0, 1);
    }
}
