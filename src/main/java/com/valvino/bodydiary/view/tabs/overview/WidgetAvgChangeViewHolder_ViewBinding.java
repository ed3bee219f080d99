/*
 * Fills WidgetAvgChangeViewHolder's view and string fields from its card layout when
 * ButterKnife.bind is called with that holder, which finds this class by the holder's class name.
 * Each view is looked up under source and cast to TextView or ImageView, throwing
 * IllegalStateException if the id is absent or the type differs. The three title strings are then
 * read from the resources of the source view's context.
 */
package com.valvino.bodydiary.view.tabs.overview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class WidgetAvgChangeViewHolder_ViewBinding implements Unbinder {

    public WidgetAvgChangeViewHolder_ViewBinding(WidgetAvgChangeViewHolder target, View source) {

        // Order matters on failure: a missing or mistyped view stops the constructor and leaves
        // every later field null.
        target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.oa_title_tv, "field 'titleTv'"), R.id.oa_title_tv, "field 'titleTv'", TextView.class);
        target.dailyTv = Utils.castView(Utils.findRequiredView(source, R.id.oa_daily_tv, "field 'dailyTv'"), R.id.oa_daily_tv, "field 'dailyTv'", TextView.class);
        target.monthlyTv = Utils.castView(Utils.findRequiredView(source, R.id.oa_monthly_tv, "field 'monthlyTv'"), R.id.oa_monthly_tv, "field 'monthlyTv'", TextView.class);
        target.monthlyLock = Utils.castView(Utils.findRequiredView(source, R.id.oa_monthly_lock, "field 'monthlyLock'"), R.id.oa_monthly_lock, "field 'monthlyLock'", ImageView.class);
        target.weeklyTv = Utils.castView(Utils.findRequiredView(source, R.id.oa_weekly_tv, "field 'weeklyTv'"), R.id.oa_weekly_tv, "field 'weeklyTv'", TextView.class);
        target.weeklyLock = Utils.castView(Utils.findRequiredView(source, R.id.oa_weekly_lock, "field 'weeklyLock'"), R.id.oa_weekly_lock, "field 'weeklyLock'", ImageView.class);
        target.dailyIv = Utils.castView(Utils.findRequiredView(source, R.id.oa_daily_iv, "field 'dailyIv'"), R.id.oa_daily_iv, "field 'dailyIv'", ImageView.class);
        target.dailyLock = Utils.castView(Utils.findRequiredView(source, R.id.oa_daily_lock, "field 'dailyLock'"), R.id.oa_daily_lock, "field 'dailyLock'", ImageView.class);
        target.weeklyIv = Utils.castView(Utils.findRequiredView(source, R.id.oa_weekly_iv, "field 'weeklyIv'"), R.id.oa_weekly_iv, "field 'weeklyIv'", ImageView.class);
        target.monthlyIv = Utils.castView(Utils.findRequiredView(source, R.id.oa_monthly_iv, "field 'monthlyIv'"), R.id.oa_monthly_iv, "field 'monthlyIv'", ImageView.class);

        // The titles are resolved here, before the holder's constructor reads them in its switch,
        // so they reflect the context's configuration at bind time.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.titleWeightAverage = resources.getString(R.string.widget_average_weight);
        target.titleBmiAverage = resources.getString(R.string.widget_average_bmi);
        target.titleFatAverage = resources.getString(R.string.widget_average_fat);
    }

    @Override
    public void unbind() {
    }
}
