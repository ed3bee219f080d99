/*
 * Shows the time left until a sale's end date as days, hours, minutes and seconds, using eight
 * single-digit TextViews with two per unit. bind stores the listener and end date. If the date is
 * missing or already past, it reports completion at once. Otherwise it starts a one-second
 * CountDownTimer whose ticks call the static updateCountDown. When the timer finishes, the digits
 * are zeroed and onCountDownCompleted is called on the listener, which is cast to
 * SubscribeActivity. hide and cancelTimer stop the timer, and hide also clears the listener so no
 * completion callback is made after it.
 */
package com.valvino.bodydiary.view.premium;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;

import app.log.AppLogger;
import app.util.StringHelper;
import app.premium.subscribe.PremiumMarker;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SaleCountDownVH {

    public static final String TAG = "SaleCountDownVH";

    public LinearLayout container;
    public PremiumMarker listener;

    @BindView(R.id.sc_days_1_tv)
    public TextView days1Tv;
    @BindView(R.id.sc_days_2_tv)
    public TextView days2Tv;
    @BindView(R.id.sc_hours_1_tv)
    public TextView hours1Tv;
    @BindView(R.id.sc_hours_2_tv)
    public TextView hours2Tv;
    @BindView(R.id.sc_minutes_1_tv)
    public TextView minutes1Tv;
    @BindView(R.id.sc_minutes_2_tv)
    public TextView minutes2Tv;
    @BindView(R.id.sc_seconds_1_tv)
    public TextView seconds1Tv;
    @BindView(R.id.sc_seconds_2_tv)
    public TextView seconds2Tv;

    public CountDownTimer countDownTimer;

    public Date endDate;

    public SaleCountDownVH(LinearLayout container) {
        this.container = container;
        ButterKnife.bind(this, container);
        container.setVisibility(View.VISIBLE);
    }

    public void bind(Date endDate, PremiumMarker listener) {
        this.listener = listener;
        AppLogger.logDebug(TAG, "bind() endDate: " + endDate);
        this.endDate = endDate;
        long now = System.currentTimeMillis();
        // With no usable end date, no timer is started. Any earlier timer is cancelled and
        // completion is reported immediately. A non-null listener must be a SubscribeActivity, or
        // the cast throws ClassCastException.
        if (endDate == null || endDate.getTime() < now) {
            AppLogger.logAtLevel(Log.DEBUG, TAG, "end date null or expired!!!");
            cancelTimer();
            if (listener != null) {
                ((SubscribeActivity) listener).onCountDownCompleted();
            }
            return;
        }

        // Cancelling before creating the new timer means repeated bind calls leave only one timer
        // writing to the digit views.
        cancelTimer();
        long millis = endDate.getTime() - now;
        // Ticks arrive about every 1000 ms. For example, an end date 90 s away gives millis 90000
        // and roughly ninety onTick calls before onFinish.
        countDownTimer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                updateCountDown(SaleCountDownVH.this, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateCountDown(SaleCountDownVH.this, 0);
                // The field is read here rather than the bind parameter, so a listener cleared by
                // hide() suppresses the callback.
                PremiumMarker currentListener = SaleCountDownVH.this.listener;
                if (currentListener != null) {
                    ((SubscribeActivity) currentListener).onCountDownCompleted();
                }
            }
        }.start();
    }

    /**
     * Splits millis into whole units by subtracting each unit in turn. For example, 93784000 gives
     * 1 day, leaving 7384000; then 2 hours, leaving 184000; then 3 minutes, leaving 4000; then 4
     * seconds. This is shown as 01 02 03 04.
     */
    public static void updateCountDown(SaleCountDownVH vh, long millis) {
        // Exactly zero, as passed from onFinish, writes "0" to every digit and skips the
        // arithmetic.
        if (millis == 0) {
            vh.days1Tv.setText("0");
            vh.days2Tv.setText("0");
            vh.hours1Tv.setText("0");
            vh.hours2Tv.setText("0");
            vh.minutes1Tv.setText("0");
            vh.minutes2Tv.setText("0");
            vh.seconds1Tv.setText("0");
            vh.seconds2Tv.setText("0");
            return;
        }

        int days = (int) TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);

        int hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);

        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);

        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(millis);

        // More than two day digits cannot fit the view, so the case is recorded when crash
        // reporting is enabled and the container is hidden. There is no return, so the digit views
        // are still set below.
        if (days > 99) {
            String errorMsg = "WTF: this sale is too long. It expires in " + days + " days. The view support only 2 digits";
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt(errorMsg, AppLogger.crashlytics, TAG);
            }
            vh.container.setVisibility(View.GONE);
            vh.hide();
        }

        AppLogger.logInfo(TAG, "refreshView() " + days + "d " + hours + "h " + minutes + "m " + seconds + "s");
        // Each unit is padded to two digits: 0 becomes "0","0", 7 becomes "0","7", and 42 becomes
        // "4","2". Hours stay below 24 and minutes and seconds below 60, so those always fit.
        if (days == 0) {
            vh.days1Tv.setText("0");
            vh.days2Tv.setText("0");
        } else if (days < 10) {
            vh.days1Tv.setText("0");
            vh.days2Tv.setText(days + "");
        } else {
            String daysStr = Integer.toString(days);
            vh.days1Tv.setText(new StringBuilder().append(daysStr.charAt(0)).toString());
            vh.days2Tv.setText(new StringBuilder().append(daysStr.charAt(1)).toString());
        }

        if (hours == 0) {
            vh.hours1Tv.setText("0");
            vh.hours2Tv.setText("0");
        } else if (hours < 10) {
            vh.hours1Tv.setText("0");
            vh.hours2Tv.setText(hours + "");
        } else {
            String hoursStr = Integer.toString(hours);
            vh.hours1Tv.setText(new StringBuilder().append(hoursStr.charAt(0)).toString());
            vh.hours2Tv.setText(new StringBuilder().append(hoursStr.charAt(1)).toString());
        }

        if (minutes == 0) {
            vh.minutes1Tv.setText("0");
            vh.minutes2Tv.setText("0");
        } else if (minutes < 10) {
            vh.minutes1Tv.setText("0");
            vh.minutes2Tv.setText(minutes + "");
        } else {
            String minutesStr = Integer.toString(minutes);
            vh.minutes1Tv.setText(new StringBuilder().append(minutesStr.charAt(0)).toString());
            vh.minutes2Tv.setText(new StringBuilder().append(minutesStr.charAt(1)).toString());
        }
        if (seconds == 0) {
            vh.seconds1Tv.setText("0");
            vh.seconds2Tv.setText("0");
        } else if (seconds < 10) {
            vh.seconds1Tv.setText("0");
            vh.seconds2Tv.setText(seconds + "");
        } else {
            String secondsStr = Integer.toString(seconds);
            vh.seconds1Tv.setText(new StringBuilder().append(secondsStr.charAt(0)).toString());
            vh.seconds2Tv.setText(new StringBuilder().append(secondsStr.charAt(1)).toString());
        }
    }

    /**
     * Besides stopping the timer, dropping the listener keeps any later path from calling
     * onCountDownCompleted. Exceptions from setVisibility are swallowed.
     */
    public void hide() {
        cancelTimer();
        listener = null;
        try {
            container.setVisibility(View.GONE);
        } catch (Exception ignored) {}
    }

    /**
     * Nulling the field after cancel makes a second call a no-op and lets bind check for an active
     * timer.
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
