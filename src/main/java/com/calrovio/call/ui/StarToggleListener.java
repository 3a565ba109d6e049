/*
 * On each click, toggles ContactDetailActivity's starred flag between 0 and 1 and swaps the star
 * icon. refresh is called with the new value before the field is updated, so during refresh the
 * starred field still holds the old value.
 */
package com.calrovio.call.ui;

import android.view.View;

import com.calrovio.call.R;

final class StarToggleListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    StarToggleListener(ContactDetailActivity contactDetailActivity) {
        this.activity = contactDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.starred == 0) {
            // 标记为加星
            activity.starIcon.setImageResource(R.drawable.ic_emblem_favorite);
            activity.refresh(1);
            activity.starred = 1;
        } else {
            // 取消加星
            activity.starIcon.setImageResource(R.drawable.ic_emblem_favorite_normal);
            activity.refresh(0);
            activity.starred = 0;
        }
    }
}
