/*
 * Builds a download manager screen in code: a title bar with back, edit and title views sits above
 * an ExpandableListView. The list's adapter shows the downloading and downloaded lists taken from
 * the DownloadManager singleton. Style and orientation come from intent extras, and the style
 * index selects the theme used for the bar and its buttons. The list is registered with
 * DownloadReceiver under this class's simple name and unregistered in onDestroy. The created flag
 * stops onResume from refreshing the list right after onCreate, so only later resumes post an
 * AppListRefresher.
 */
package com.eltaria.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.other.AppDownloadAdapter;
import com.eltaria.other.AppListRefresher;
import com.eltaria.other.OfferWallButtons.ButtonType;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DownloadManager;
import com.eltaria.other.CloseDownloadManagerListener;
import com.eltaria.other.GroupClickListener;
import com.eltaria.other.OfferWallButtons;
import com.eltaria.other.OfferWallTheme;
import com.eltaria.other.ResourceLoader;
import com.eltaria.other.SessionAgent;
import com.eltaria.other.TextViewFactory;
import com.eltaria.other.ViewType;
import com.eltaria.other.ToggleEditClickListener;

public class callDownloadManagerActivity extends Activity
{
    /**
     * Set by applyStyle before any view is built, because the title bar, buttons and adapter all
     * read it.
     */
    private DianJinPlatform.OfferWallStyle style;
    private ExpandableListView             listView;
    private AppDownloadAdapter             adapter;
    /**
     * True only between onCreate and the first onResume that follows it.
     */
    private boolean                        created = false;

    /**
     * The theme's navbar image name is loaded as the bar background.
     */
    private Drawable getBarBackground(DianJinPlatform.OfferWallStyle dialogStyle)
    {
        OfferWallTheme offerWallTheme = ResourceLoader.getTheme(dialogStyle);
        return ResourceLoader.loadDrawable(this, offerWallTheme.getNavbarImage());
    }

    private void applyOrientation(int orientation)
    {
        // 0 and 1 select landscape and portrait; any other value lets the sensor decide.
        if (orientation == 0)
            setRequestedOrientation(0);
        else if (orientation == 1)
            setRequestedOrientation(1);
        else
            setRequestedOrientation(4);
    }

    private void addBackButton(RelativeLayout bar) {
        Button back = OfferWallButtons.createButton(ButtonType.BACK, this.style);
        // Back closes through a CloseDownloadManagerListener that holds this activity.
        back.setOnClickListener(new CloseDownloadManagerListener(this));
        bar.addView(back);
    }

    private void addEditButton(RelativeLayout bar) {
        OfferWallTheme theme = ResourceLoader.getTheme(this.style);
        Button edit = OfferWallButtons.createButton(ButtonType.DOWNLOAD_EDIT, this.style);
        // The theme's pressed and normal backgrounds form the edit button's state selector, and
        // the listener receives the button so it can change it.
        ResourceLoader.setButtonSelector(this, edit, theme.getButtonBackgroundPress(), theme.getButtonBackground());
        edit.setOnClickListener(new ToggleEditClickListener(this, edit));
        bar.addView(edit);
    }

    private void addTitle(RelativeLayout bar) {
        TextView titleText = TextViewFactory.createView(ViewType.TITLE);
        titleText.setText("下载管理");
        bar.addView(titleText);
    }

    private RelativeLayout createTitleBar() {
        RelativeLayout bar = new RelativeLayout(this);
        // 50dp is converted to pixels for the current density; -1 in the layout params is
        // MATCH_PARENT.
        int height = DensityUtils.dipToPx(this, 50.0F);
        bar.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
        bar.setBackgroundDrawable(getBarBackground(this.style));

        addBackButton(bar);
        addEditButton(bar);
        addTitle(bar);
        return bar;
    }

    private void applyStyle(int styleIndex)
    {
        // values()[styleIndex] throws ArrayIndexOutOfBoundsException for an index outside the
        // enum; a missing extra gives index 0.
        this.style = DianJinPlatform.OfferWallStyle.values()[styleIndex];
    }

    private void setupList() {
        this.listView = new ExpandableListView(this);
        // Null removes the default group arrow, and the transparent ColorDrawable hides the lines
        // between children.
        this.listView.setGroupIndicator(null);
        ColorDrawable color = new ColorDrawable(0);
        this.listView.setChildDivider(color);
        // The adapter receives both lists from the DownloadManager singleton plus the style for
        // its row theming.
        this.adapter = new AppDownloadAdapter(this, DownloadManager.getInstance().getDownloadingList(), DownloadManager.getInstance().getDownloadedList(), this.style);
        this.listView.setAdapter(this.adapter);

        // Every group the adapter reports is expanded, so both lists start open.
        int i = 0;
        while (i < this.adapter.getGroupCount())
        {
            this.listView.expandGroup(i);
            i++;
        }
    }

    private void buildContentView() {
        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // 1 is vertical, which stacks the bar above the list; a background colour of -1 is opaque
        // white.
        contentLayout.setOrientation(1);
        RelativeLayout title = createTitleBar();
        contentLayout.addView(title);
        contentLayout.setBackgroundColor(-1);
        // setupList creates listView, so it must run before the list is added to the layout.
        setupList();
        contentLayout.addView(this.listView);
        setContentView(contentLayout);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (DianJinPlatform.sContext == null) {
            DianJinPlatform.sContext = getApplicationContext();
        }

        // 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView;
        // buildContentView calls setContentView below.
        requestWindowFeature(1);

        Intent intent = getIntent();
        applyStyle(intent.getIntExtra("style", 0));
        applyOrientation(intent.getIntExtra("oriention", 0));

        buildContentView();
        // No URL is passed here, unlike the detail screen's registration, and the key matches the
        // one removed in onDestroy.
        DownloadReceiver.getInstance().registerView(this.listView, null, callDownloadManagerActivity.class.getSimpleName());
        
        this.listView.setOnGroupClickListener(new GroupClickListener(this));
        this.created = true;
    }

    public static AppDownloadAdapter getAdapter(callDownloadManagerActivity activity) {
        return activity.adapter;
    }

    protected void onDestroy() {
        DownloadReceiver.getInstance().unregisterViewsByKey(callDownloadManagerActivity.class.getSimpleName());
        super.onDestroy();
    }

    protected void onPause() {
        // SessionAgent hears of the pause before the superclass does, and of the resume after it.
        SessionAgent.onPause(this);
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // The first resume after onCreate skips the refresh because the list was just built; later
        // resumes post an AppListRefresher to run after this callback returns.
        if (!this.created) {
            Handler handler = new Handler();
            handler.post(new AppListRefresher(this));
        }
        // Cleared on every resume, so only the first one is skipped.
        this.created = false;
        SessionAgent.onResume(this);
    }
}
