/*
 * Shows one app's detail screen from an AppInfo passed in the launching intent. onCreate builds a
 * DetailView and fills in the title, version and size. It then ties the view's action bar to the
 * shared DownloadReceiver and asks a ListRequestTask for fuller detail, whose reply goes to a
 * DetailResponseListener built with this activity. The public static getTag and getDetailView
 * accessors expose private state to such helpers. onResume refreshes the install state each time
 * the screen returns, and onDestroy drops the views registered under this class's simple name.
 */
package com.eltaria.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eltaria.DianJinPlatform;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.other.AppInfo;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DetailResponseListener;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.ListRequestTask;
import com.eltaria.other.RequestExecutor;

public class callDetailActivity extends BaseActivity implements View.OnClickListener
{
    private String     tag = "callDetailActivity";
    private DetailView detailView;
    private AppInfo    appInfo;

    public static String getTag(callDetailActivity activity)
    {
        return activity.tag;
    }

    public static DetailView getDetailView(callDetailActivity activity)
    {
        return activity.detailView;
    }

    private void applyOrientation(int orientation)
    {
        // Maps the intent's "oriention" extra onto ActivityInfo orientations: 0 is landscape, 1 is
        // portrait, and any other value lets the sensor decide.
        if (orientation == 0)
            setRequestedOrientation(0);
        else if (orientation == 1)
            setRequestedOrientation(1);
        else
            setRequestedOrientation(4);
    }

    private void bindDetail(AppInfo detail)
    {
        detailView.titleView.setText(detail.getName());
        detailView.expandButton.setOnClickListener(this);
        String size = DensityUtils.formatSize(this, detail.getSize());
        // append keeps any text the version view already holds; version "1.2" gives "1.2 | "
        // followed by the formatted size text.
        detailView.versionView.append(String.format("%s | %s", new Object[] { detail.getVersion(), size }));

        // The indicator count is read from the gallery once, at bind time.
        detailView.galleryIndicator.setCount(detailView.screenshotGallery.getCount());
        detailView.bindDownloadInfo(detail);
        detailView.backButton.setOnClickListener(this);
    }

    @Override
    public void dismissFailView()
    {
        // Retrying after a failure repeats the same request onCreate makes, using getId and
        // getAdvId of the intent's AppInfo, before the superclass hides the fail view.
        requestDetail(this, this.appInfo.getId(), this.appInfo.getAdvId());
        super.dismissFailView();
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case 10103:
            case 10104:
            case 300011:
                // The three ids share one toggle that swaps which description view is visible and
                // flips the button label between its collapse and expand texts.
                if (this.detailView.descriptionView.getVisibility() == View.VISIBLE)
                {
                    this.detailView.descriptionView.setVisibility(View.GONE);
                    this.detailView.descriptionExpandedView.setVisibility(View.VISIBLE);
                    this.detailView.expandButton.setText("-收缩");
                }
                else
                {
                    this.detailView.descriptionView.setVisibility(View.VISIBLE);
                    this.detailView.descriptionExpandedView.setVisibility(View.GONE);
                    this.detailView.expandButton.setText("+展开");
                }
                break;
            case 300007:
                // -1 is Activity.RESULT_OK, returned with an empty intent before closing.
                setResult(-1, new Intent());
                finish();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Sets the platform's static context only when nothing has set it yet, and uses the
        // application context rather than this activity.
        if (DianJinPlatform.sContext == null) {
            DianJinPlatform.sContext = getApplicationContext();
        }
        this.detailView = new DetailView(this, getIntent().getIntExtra("style", 0));
        this.detailView.descriptionExpandedView.setOnClickListener(this);
        this.detailView.descriptionView.setOnClickListener(this);

        setContentView(this.detailView);

        applyOrientation(getIntent().getIntExtra("oriention", 0));
        // A missing "detail" extra leaves appInfo null, and the calls that follow throw when they
        // dereference it.
        this.appInfo = ((AppInfo)getIntent().getSerializableExtra("detail"));

        bindDetail(this.appInfo);
        // The simple class name is the key that onDestroy later passes to unregisterViewsByKey.
        DownloadReceiver.getInstance().registerView(this.detailView.getActionBar(), this.appInfo.getDownloadUrl(), callDetailActivity.class.getSimpleName());
        requestDetail(this, this.appInfo.getId(), this.appInfo.getAdvId());
    }

    protected void onDestroy()
    {
        DownloadReceiver.getInstance().unregisterViewsByKey(callDetailActivity.class.getSimpleName());
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        // Install state is recomputed on every resume, and the download bar is then rebound to the
        // updated AppInfo.
        DownloadQueue.refreshInstallState(this, this.appInfo);
        this.detailView.bindDownloadInfo(this.appInfo);
    }

    private void requestDetail(Context context, int appId, int advId) {
        // The progress indicator is shown before the request is queued, and the
        // DetailResponseListener handles the reply.
        showProgress();
        RequestExecutor.execute(new ListRequestTask(appId, advId, new DetailResponseListener(this)));
    }
}
