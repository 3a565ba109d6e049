package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callDetailActivity;
import com.eltaria.webservice.WebServiceListener;

import java.text.DecimalFormat;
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
          ImageLoaderFactory.getInstance(this.activity, "dianjin_default_img.png").display(info.getIconUrl(), callDetailActivity.getDetailView(this.activity).iconView);



        DecimalFormat df = (DecimalFormat)DecimalFormat.getInstance();
        df.setGroupingSize(3);
        callDetailActivity.getDetailView(this.activity).updateTimeView.append(info.getUpdateTime());
        List screenList = info.getScreenshotshotsUrl();
        ScreenshotAdapter screenAdapter = new ScreenshotAdapter(this.activity, (String[])screenList.toArray(new String[screenList.size()]));

        callDetailActivity.getDetailView(this.activity).screenshotGallery.setAdapter(screenAdapter);
        // 简介最多显示 80 个字符
        if (info.getDesc().length() > 80)
          callDetailActivity.getDetailView(this.activity).shortDescView.setText(info.getDesc().substring(0, 80));
        else {
          callDetailActivity.getDetailView(this.activity).shortDescView.setText(info.getDesc());
        }
        callDetailActivity.getDetailView(this.activity).fullDescView.setText(info.getDesc());
        if (info.getMoreRewardBean() != null) {
          callDetailActivity.getDetailView(this.activity).getDetailMoreRewardView().setVisibility(View.VISIBLE);
          callDetailActivity.getDetailView(this.activity).getDetailMoreRewardView().setMoreRewardBean(info.getMoreRewardBean());
        }

        if (info.getDesc().length() < 80) {
          callDetailActivity.getDetailView(this.activity).expandView.setVisibility(View.GONE);
          callDetailActivity.getDetailView(this.activity).shortDescView.setVisibility(View.GONE);
          callDetailActivity.getDetailView(this.activity).fullDescView.setVisibility(View.VISIBLE);
        }
        else {
          callDetailActivity.getDetailView(this.activity).expandView.setVisibility(View.VISIBLE);
          callDetailActivity.getDetailView(this.activity).shortDescView.setVisibility(View.VISIBLE);
          callDetailActivity.getDetailView(this.activity).fullDescView.setVisibility(View.GONE);
        }

        callDetailActivity.getDetailView(this.activity).pageIndicator.setCount(info.getScreenshotshotsUrl().size());
      }

    }
    else
    	 this.activity.showFailView();
  }

  @Override
  public void onResponse(int responseCode, Object obj)
  {
    AppInfo info = (AppInfo)obj;
    handleDetailResponse(responseCode, info);
  }
}
