/*
 * Fills the detail screen of callDetailActivity from the AppInfo returned by a web service call.
 * onResponse casts the result and hands it to handleDetailResponse. With response code 0 and
 * non-null info, it loads the icon, update time, screenshot gallery and indicator, description
 * views and optional reward view. Any other code shows the fail view, and code 0 with null info
 * leaves the screen unchanged. The progress indicator is hidden first in every case.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callDetailActivity;
import com.eltaria.webservice.WebServiceListener;

import java.util.List;

public class DetailResponseListener extends WebServiceListener {

  final callDetailActivity activity;

  public DetailResponseListener(callDetailActivity activity)
  {
    this.activity = activity;
  }

  public void handleDetailResponse(final int responseCode, final AppInfo info)
  {
    this.activity.hideProgress();
    Logger.debug(callDetailActivity.getTag(DetailResponseListener.this.activity), "request方法取到返回值了++responsecode=" + responseCode);
    if (responseCode == 0) {
      if (info != null) {
          // The icon loads through ImageLoader, with a named placeholder image shown until it
          // arrives.
          ImageLoader.getInstance(this.activity, "dianjin_default_img.png").display(info.getIconUrl(), callDetailActivity.getDetailView(this.activity).iconView);



        // Uses append rather than setText, so the update time follows any label text the view
        // already holds.
        callDetailActivity.getDetailView(this.activity).updateDateView.append(info.getUpdateTime());
        List screenList = info.getScreenshotshotsUrl();
        // The URL list is copied into a String array for the adapter; parseResponseData fills it
        // only with Strings, which this copy needs.
        ScreenshotAdapter screenAdapter = new ScreenshotAdapter(this.activity, (String[])screenList.toArray(new String[screenList.size()]));

        callDetailActivity.getDetailView(this.activity).screenshotGallery.setAdapter(screenAdapter);
        // 简介最多显示 80 个字符
        if (info.getDesc().length() > 80)
          callDetailActivity.getDetailView(this.activity).descriptionView.setText(info.getDesc().substring(0, 80));
        else {
          callDetailActivity.getDetailView(this.activity).descriptionView.setText(info.getDesc());
        }
        // The expanded view always gets the full text, while the collapsed view may hold only the
        // first 80 characters.
        callDetailActivity.getDetailView(this.activity).descriptionExpandedView.setText(info.getDesc());
        if (info.getMoreRewardBean() != null) {
          callDetailActivity.getDetailView(this.activity).getDetailMoreRewardView().setVisibility(View.VISIBLE);
          callDetailActivity.getDetailView(this.activity).getDetailMoreRewardView().setMoreRewardBean(info.getMoreRewardBean());
        }

        // A description under 80 characters shows only the full-text view, with no expand button.
        // A description of 80 or more shows the collapsed view and the button. At exactly 80, the
        // text is not cut but still shows collapsed with a button.
        if (info.getDesc().length() < 80) {
          callDetailActivity.getDetailView(this.activity).expandButton.setVisibility(View.GONE);
          callDetailActivity.getDetailView(this.activity).descriptionView.setVisibility(View.GONE);
          callDetailActivity.getDetailView(this.activity).descriptionExpandedView.setVisibility(View.VISIBLE);
        }
        else {
          callDetailActivity.getDetailView(this.activity).expandButton.setVisibility(View.VISIBLE);
          callDetailActivity.getDetailView(this.activity).descriptionView.setVisibility(View.VISIBLE);
          callDetailActivity.getDetailView(this.activity).descriptionExpandedView.setVisibility(View.GONE);
        }

        // Gives the indicator one position per screenshot, matching the gallery adapter.
        callDetailActivity.getDetailView(this.activity).galleryIndicator.setCount(info.getScreenshotshotsUrl().size());
      }

    }
    else
    	 this.activity.showFailView();
  }

  @Override
  public void onResponse(int responseCode, Object obj)
  {
    // The object must be an AppInfo or null; null passes the cast and is handled by the null check
    // downstream.
    AppInfo info = (AppInfo)obj;
    handleDetailResponse(responseCode, info);
  }
}
