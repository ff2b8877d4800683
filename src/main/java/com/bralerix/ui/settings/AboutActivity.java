/*
 * Shows the About screen: the app name and version, buttons that open the store page, the privacy
 * policy in a browser and a hidden device-info action, plus an optional developer-options entry.
 * Each tap is routed through the one onClick, which records an analytics event for the store
 * buttons. Taps on the version row are counted in clickCount, and a delayed task on the handler is
 * rescheduled after each counted tap. The tenth tap in a run builds a device report and may copy
 * it to the clipboard.
 */
package com.bralerix.ui.settings;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import cj.MarketUtils;
import cj.SystemBarUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ikeyboard.theme.colorful_3d.galaxy.R;
import com.bralerix.event.app.EventLogger;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.DeveloperOptionsActivity;

import dj.DeviceInfo;
import dj.PreferenceUtils;

import hc.AppConfig;


import display.DimenUtils;
import fe.RetryOrBackClickListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE = 0;

    public LinearLayoutCompat container;

    /**
     * Number of version-row taps counted so far. The tap that finds it at 9 resets it to 0 and
     * builds the report, so ten taps are needed.
     */
    public int clickCount = 0;
    public final Handler handler = new Handler();
    /**
     * Posted 500 ms after each counted tap. It is removed in onStop and before every repost, so at
     * most one is pending at a time.
     */
    public final ResetClickCountTask resetClickCountTask = new ResetClickCountTask(this, 9);

    @SuppressLint({"SetTextI18n", "WrongViewCast"})
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolBar);
        toolbar.setNavigationOnClickListener(new RetryOrBackClickListener(this, 5));

        container = findViewById(R.id.container);

        LinearLayout about_rating_btn = (LinearLayout) findViewById(R.id.about_rating_btn);
        LinearLayout about_update_btn = (LinearLayout) findViewById(R.id.about_update_btn);
        LinearLayout about_version_btn = (LinearLayout) findViewById(R.id.about_version_btn);
        TextView version_num_tv = (TextView) findViewById(R.id.version_num_tv);
        TextView version_text_tv = (TextView) findViewById(R.id.version_text_tv);
        // Joins the app name and the version label with a single space, as in "AppName Version".
        version_text_tv.setText(String.format("%1$s %2$s", getString(com.kika.modulesystem.R.string.app_name), getString(R.string.about_version_txt)));
        // The text has the form "name(code)", and the code shown is always 0.
        version_num_tv.setText(String.format("%1$s(%2$s)", "8.7.1_0621", String.valueOf(0)));
        about_rating_btn.setOnClickListener(this);
        about_update_btn.setOnClickListener(this);
        about_version_btn.setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        // The developer-options row is added only when this preference is true, and a missing
        // preference counts as false. It is built in code and appended to the end of container.
        if (PreferenceUtils.getBoolean("pref_developer_options", false)) {
            AppCompatTextView view = new AppCompatTextView(this);
            view.setText("Developer Options");
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Gives the row a minimum height of 56 dp and 16 dp of padding on every side,
            // converted to pixels for this display.
            view.setMinHeight(DimenUtils.dp2px(this, 56.0F));
            int padding = DimenUtils.dp2px(AboutActivity.this, 16.0F);
            view.setPadding(padding, padding, padding, padding);
            container.addView(view, params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Intent intent = new Intent(v.getContext().getApplicationContext(), DeveloperOptionsActivity.class);
                    // SINGLE_TOP reuses an options screen that is already on top instead of
                    // stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    @Nullable
    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final View getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Starts the finish but still falls through to super, so the base class also sees the
            // home item.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void applyWindowInsets() {
        SystemBarUtils.setup(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two store branches fill in eventValue and log an event. The privacy and version
        // branches log nothing.
        String eventValue = null;
        String eventValue2 = "item";
        String eventId = "about";
        if (v.getId() == R.id.ll_privacy) {
            try {
                // 写一个启动浏览器的意图，设置action为ACTION_VIEW，然后设置data属性，最后启动活动就可以了
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://policy.sample-studio.example/privacy-policy-en.html");
                intent.setData(content_url);
                // If no app can handle the VIEW intent, startActivity throws and the catch below
                // drops the tap.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.about_rating_btn) {
            // The rating and update buttons do the same thing. They differ only in the event value
            // they log.
            MarketUtils.openMarket(this);
            eventValue = "mark_comment";
            EventLogger.logExtendedEvent(eventId, eventValue, eventValue2, null, null);
        } else if (v.getId() == R.id.about_update_btn) {
            MarketUtils.openMarket(this);
            eventValue = "update";
            EventLogger.logExtendedEvent(eventId, eventValue, eventValue2, null, null);
        } else if (v.getId() == R.id.about_version_btn) {
            // Each tap that finds the count below 9 raises it by one and pushes the pending task
            // back by 500 ms. Taps one to nine take the count from 0 to 9, and tap ten takes the
            // else branch.
            if (clickCount != 9) {
                clickCount++;
                handler.removeCallbacks(resetClickCountTask);
                handler.postDelayed(resetClickCountTask, 500);
            } else {
                clickCount = 0;
                try {
                    StringBuilder logInfo = new StringBuilder();
                    logInfo.append("PackageName = " + "com.ikeyboard.theme.colorful_3d.galaxy" + "\n");
                    logInfo.append("DeviceUID = " + AppConfig.getDeviceUid() + "\n");
                    // getResult on a token task that has not finished throws. The Throwable catch
                    // below then skips the whole report, including the clipboard copy.
                    logInfo.append("FCM Token = " + FirebaseMessaging.getInstance().getToken().getResult() + "\n");
                    logInfo.append("Version = " + "8.7.1_0621" + "\n");
                    logInfo.append("VersionCode = " + 0 + "\n");
                    logInfo.append("Channel = " + AppConfig.channel + "\n");
                    logInfo.append("Kola SDKVersion = " + "7.3.0.0" + "\n");
                    logInfo.append("Kola AppKey = " + AppConfig.appKey + "\n");
                    logInfo.append("" + DeviceInfo.getDescription() + "\n");
                    String deviceInfo = logInfo.toString();
                    // The report reaches the clipboard only when this log tag allows ERROR level.
                    // Otherwise it is built and thrown away.
                    if (Log.isLoggable("KikaTech", Log.ERROR)) {
                        Log.e("KikaTech", "device info copied to clipboard");
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clip is created with a null label and only the plain report text.
                        ClipData clip = ClipData.newPlainText(null, deviceInfo);
                        clipboard.setPrimaryClip(clip);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the market, the browser or developer options
        // logs another page view.
        EventLogger.logEvent(this, "about", "show", "page");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels the pending task when the screen stops, so it cannot fire while the screen is
        // hidden. clickCount keeps its value.
        handler.removeCallbacks(resetClickCountTask);
    }
}
