/*
 * Forwards a click to the menu listener of the given MenuView, looked up at click time so a
 * listener set after construction is still reached.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.ui.widget.MenuView;

public class DownloadManagerMenuListener
        implements View.OnClickListener
{
    final MenuView menuView;

    public DownloadManagerMenuListener(MenuView menuView)
    {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view)
    {
        // Every click reports group 0, item 1: the download manager.
        MenuView.getMenuListener(this.menuView).onMenuItemSelected(0, 1);
    }
}
