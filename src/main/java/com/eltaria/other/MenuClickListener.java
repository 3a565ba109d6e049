/*
 * Click listener that forwards any click to the MenuView's menu listener as onMenuItemSelected
 * with arguments 0 and 0.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.ui.widget.MenuView;

public class MenuClickListener implements View.OnClickListener
{
    final MenuView view ;
    public MenuClickListener(MenuView view)
    {
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        MenuView.getMenuListener(view).onMenuItemSelected(0, 0);
    }

}
