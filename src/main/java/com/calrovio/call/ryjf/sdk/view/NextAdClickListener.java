/*
 * Opens a new DetailActivity for the next entry in wallInfos, passing the list, the ad type and
 * the incremented index as extras. When the list is empty or the end has been reached, it shows a
 * toast instead.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class NextAdClickListener implements View.OnClickListener{
	final DetailActivity activity;
	NextAdClickListener(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		// The index is incremented before the bounds check, even at the end of the list. For
		// example, with three items at index 2, a tap makes it 3; 3 <= 2 fails, so the toast
		// appears, and later taps stay past the end.
		activity.adIndex++;
		intent.setClass(activity, DetailActivity.class);
		if(activity.wallInfos!=null && activity.wallInfos.size()>0){
			if(activity.adIndex<=activity.wallInfos.size()-1){
				bundle.putParcelable("wallInfo", (Parcelable) activity.wallInfos.get(activity.adIndex));
				bundle.putParcelableArrayList("wallInfos", (ArrayList<? extends Parcelable>) activity.wallInfos);
				bundle.putInt("adType", DetailActivity.adType);
				bundle.putInt("adIndex", activity.adIndex);
				intent.putExtras(bundle);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity, "到底了!", 0).show();
			}
		}else{
			Toast.makeText(activity, "到底了!", 0).show();
		}
	}
}
