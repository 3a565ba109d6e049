/*
 * Click listener that hands every click to the ActionTarget it was built with by calling its
 * performAction.
 */
package com.eltaria.other;

import android.view.View;

/**
 * 通过监听关闭;
 * 
 * 
 */
class CloseClickListener implements View.OnClickListener {
    final ActionTarget target;

    CloseClickListener(ActionTarget buttonaction) {
        this.target = buttonaction;
    }

    @Override
    public void onClick(View view) {
    	target.performAction();
    }
}
