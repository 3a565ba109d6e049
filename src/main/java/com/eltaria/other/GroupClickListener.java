/*
 * Group click handler for the download manager list that returns true for every click, marking it
 * as handled so tapping a group does not expand or collapse it.
 */
package com.eltaria.other;

import android.view.View;
import android.widget.ExpandableListView;

import com.eltaria.activity.callDownloadManagerActivity;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final callDownloadManagerActivity activity;
    
    public GroupClickListener(callDownloadManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view,
            int arg2, long arg3)
    {
        return true;
    }

}
