/*
 * Runs the daily sign-in screen and a daily reminder alarm. onCreate reads the account, starts
 * SignInTask, and sets the toggle and status text from three preference keys: whether the reminder
 * is on, whether it uses the default 12:30 time, and a stored "hour:minute" time. A tap on the
 * sign button checks the network, shows the ad poster and runs CheckOfDayTask. The toggle sets or
 * cancels a repeating wake-up alarm that broadcasts to QianDaoAlarm. The reminder menu opens a
 * 24-hour time picker, seeded from the stored time or from the current time. scheduleReminder and
 * cancelReminder build equal intents with request code 0, so the cancel call matches the scheduled
 * alarm.
 */
package com.calrovio.call.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatix.android.JallaTixAdPoster;
import com.calrovio.call.R;
import com.calrovio.call.ad.AdConfig;
import com.calrovio.call.ad.AdWallType;
import com.calrovio.call.utils.ActivityStack;
import com.calrovio.call.utils.NetworkUtils;

import java.util.Calendar;

/**
 * 每日签到.
 * 
 */
public class CheckOfDayActivity extends Activity implements View.OnClickListener {

    private RelativeLayout adContainer = null;

    private Button backButton;

    private ImageButton signButton;

    private LinearLayout signLayout;

    private JallaTixAdPoster adPoster;

    private AdWallType adWall;

    String username;

    String password;

    SharedPreferences prefs;

    Context context;

    TextView timeView;

    String checkResult;

    String reminderTime;

    String emptyString = "";

    String remindFlagKey = "qiandao_remind_flag";

    String remindDefaultKey = "qiandao_remind_default";

    String remindTimeKey = "qiandao_remind_time";

    TextView remindStatusView;

    ImageButton remindToggle;

    SharedPreferences.Editor editor;

    int defaultHour = 12;

    int defaultMinute = 30;

    int defaultSecond = 0;

    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 ms, one day; used both as the repeat interval and to push a
     * past start time forward.
     */
    private long dayInterval = 1000 * 60 * 60 * 24;

    /**
     * Message 11 is sent when the user turns the reminder off.
     */
    Handler handler = new CheckOfDayHandler(this);

    /**
     * Marks every occurrence of the free call time phrase in the text with a span.
     */
    static SpannableStringBuilder buildSpannable(CheckOfDayActivity activity, String text) {
        String keyword = "免费通话时长";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(keyword);
        // Each search resumes at the end of the last match, so matches never overlap. For example,
        // a match at index 2 marks indices 2 to 8, since the keyword has 6 characters, and the
        // next search starts at 8.
        while (start != -1) {
            int end = start + keyword.length();
            builder.setSpan(new AdWallLinkSpan(activity), start, end, 0);
            start = text.indexOf(keyword, end);
        }
        return builder;
    }

    /**
     * 取消提醒.
     */
    public final void cancelReminder() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, QianDaoAlarm.class);
        // AlarmManager matches alarms by an equal intent and the same request code, so this
        // PendingIntent cancels the one made in scheduleReminder.
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        am.cancel(pi);
    }

    /**
     * 开启提醒
     * 
     * @param time 到期日期
     */
    public final void scheduleReminder(long time) {
        // If today's time has already passed, one day is added. For example, a 12:30 reminder set
        // at 14:00 first fires at 12:30 tomorrow instead of right away.
        if (time <= Calendar.getInstance().getTimeInMillis()) {
            time = dayInterval + time;
        }
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, QianDaoAlarm.class);
        PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
        // The alarm wakes the device and repeats every dayInterval from the first trigger.
        am.setRepeating(AlarmManager.RTC_WAKEUP, time, dayInterval, pi);

        new StringBuilder(String.valueOf(System.currentTimeMillis())).append(">>>").append(time).toString();
    }

    /**
     * 用户点击对应组件的处理
     * 
     * @param view 被点击的组件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                onBackPressed();
                break;
            case R.id.check_of_day_btn:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    Toast.makeText(context, R.string.err_no_network_available, Toast.LENGTH_SHORT).show();
                    // Leaves the switch without showing the ad or starting the task.
                    break;
                }
                if (adPoster != null) {
                    adPoster.show();
                }
                new CheckOfDayTask(this, context).execute();
                break;
            case R.id.remind_toggle_btn:
                if (prefs.getBoolean(remindFlagKey, false)) {
                    remindToggle.setBackgroundResource(R.drawable.btn_toggle_off);
                    editor.putBoolean(remindFlagKey, false);
                    // Turning the reminder off also resets it to the default time, so the next
                    // time it is turned on it is scheduled at 12:30.
                    editor.putBoolean(remindDefaultKey, true);
                    editor.commit();
                    cancelReminder();
                    handler.sendEmptyMessage(11);
                } else {
                    remindToggle.setBackgroundResource(R.drawable.btn_toggle_on);
                    // This branch schedules an alarm only when the default flag is set; when it is
                    // false, no alarm is set here.
                    if (prefs.getBoolean(remindDefaultKey, true)) {
                        Calendar calendar = Calendar.getInstance();
                        // Sets today's date at 12:30:00, while the milliseconds keep their current
                        // value; scheduleReminder moves the time to tomorrow if it has passed.
                        calendar.set(Calendar.HOUR_OF_DAY, defaultHour);
                        calendar.set(Calendar.MINUTE, defaultMinute);
                        calendar.set(Calendar.SECOND, defaultSecond);
                        scheduleReminder(calendar.getTimeInMillis());
                    }
                    editor.putBoolean(remindFlagKey, true);
                    editor.commit();
                }
                break;
            case R.id.reminder_menu:
                Calendar calendar = Calendar.getInstance();
                String remindtime = prefs.getString(remindTimeKey, "");
                int hour = 0;
                int minute = 0;
                if (!TextUtils.isEmpty(remindtime)) {
                    // Expects the stored value as "hour:minute" with numeric parts; for example
                    // "7:05" gives hour 7 and minute 5.
                    String[] tmp = remindtime.split(":");
                    hour = Integer.parseInt(tmp[0]);
                    minute = Integer.parseInt(tmp[1]);
                } else {
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    minute = calendar.get(Calendar.MINUTE);
                }

                TimePickerDialog.OnTimeSetListener listener = new TimeSetListener(this);
                // The true argument gives a 24-hour picker.
                new TimePickerDialog(this, listener, hour, minute, true).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_check_of_day);
        ActivityStack.getInstance().addActivity(this);

        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        username = prefs.getString("account_username", null);
        password = prefs.getString("account_password", null);
        editor = prefs.edit();

        timeView = (TextView) findViewById(R.id.today_signin_time);
        ImageButton localImageButton = (ImageButton) findViewById(R.id.check_of_day_btn);
        signButton = localImageButton;
        localImageButton.setOnClickListener(this);

        backButton = (Button) findViewById(R.id.action_back);
        backButton.setOnClickListener(this);

        adPoster = new JallaTixAdPoster(this);

        // Started once per creation to load today's sign-in state.
        new SignInTask(this, context).execute();

        adContainer = (RelativeLayout) findViewById(R.id.ad_layout);
        // Failures while the ad config is read are caught, so the reminder views below are still
        // bound.
        try {
            Context wallContext = context;
            adWall = AdConfig.currentWall();
            if (adWall != null) {
                AdWallType bannerWall = adWall;
                Context bannerContext = context;
                RelativeLayout bannerContainer = adContainer;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        remindStatusView = (TextView) findViewById(R.id.remind_status);
        remindToggle = (ImageButton) findViewById(R.id.remind_toggle_btn);
        remindToggle.setOnClickListener(this);
        signLayout = (LinearLayout) findViewById(R.id.reminder_menu);
        signLayout.setOnClickListener(this);

        // When the reminder is on with the default time, the status shows "12:30"; when it is on
        // with a custom time, it shows the stored time (if there is one). When the reminder is
        // off, the status also shows the default time.
        if (prefs.getBoolean(remindFlagKey, false)) {
            remindToggle.setBackgroundResource(R.drawable.btn_toggle_on);
            if (prefs.getBoolean(remindDefaultKey, true)) {
                remindStatusView.setText(getString(R.string.has_schedule_remind,
                        new StringBuilder(String.valueOf(defaultHour)).append(":").append(defaultMinute).toString()));
            } else {
                String remindtime = prefs.getString(remindTimeKey, "");
                if (!TextUtils.isEmpty(remindtime)) {
                    remindStatusView.setText(getString(R.string.has_schedule_remind, remindtime));
                }
            }
        } else {
            remindToggle.setBackgroundResource(R.drawable.btn_toggle_off);
            remindStatusView.setText(getString(R.string.has_schedule_remind,
                    new StringBuilder(String.valueOf(defaultHour)).append(":").append(defaultMinute).toString()));
        }
    }
}
