/*
 * Starts DetailActivity for one chosen offer when its tile in the other-offers row is tapped.
 * onClick puts that WallInfo, the whole offer list and the style value into a Bundle under fixed
 * keys and launches the activity from the stored context.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovio.call.ryjf.sdk.widget.WallInfo;

import java.util.ArrayList;
import java.util.List;

final class DetailOpenListener implements View.OnClickListener {
    final AppDetailView appView;
    private final int adType;
    /**
     * Cast to ArrayList in onClick, so the list passed in must be an ArrayList of Parcelable
     * WallInfo items or the cast throws.
     */
    private final List infos;
    private final WallInfo info;
    private final Context context;

    DetailOpenListener(AppDetailView appView, WallInfo info, List infos, int adType, Context context) {
        this.appView = appView;
        this.info = info;
        this.infos = infos;
        this.adType = adType;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("wallInfo", info);
        bundle.putParcelableArrayList("wallInfos", (ArrayList) infos);
        bundle.putInt("adType", adType);
        intent.putExtras(bundle);
        intent.setClass(context, DetailActivity.class);
        // If a DetailActivity already exists in the task, the activities above it are cleared
        // instead of another one being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
