/*
 * Looks up every view the weight tracker screen needs from the inflated source view and stores
 * each one in a field of the given WeightTrackerActivity, then reads one color and three strings
 * from resources into it. The constructor does all the work in a fixed order: first the parent
 * binding, then the views, then the resource values resolved against the source view's context.
 * Each required lookup fails fast with an exception naming the field, so a layout missing an id or
 * holding the wrong widget type stops construction rather than leaving a null field. Nothing is
 * read from the activity; it is only written to.
 */
package com.valvino.bodydiary.view.tabs.tools.weighttracker;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;

import butterknife.internal.Utils;

/**
 * View Binding of {@link WeightTrackerActivity}.
 */
public class WeightTrackerActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {

    /**
     * Binds everything in one pass. Ids are searched only under source, so source must be the root
     * of the layout that holds all these ids.
     */
    @SuppressWarnings("ConstantConditions")
    public WeightTrackerActivity_ViewBinding(final WeightTrackerActivity target, View source) {
        // Passes the same target and source up, so the fields owned by the parent binding are set
        // before the ones below.
        super(target, source);

        // findRequiredView throws IllegalStateException quoting the description string when the id
        // is absent, and castView throws when the found view is not a RecyclerView. The
        // description shows in both messages, so keep it matching the field name when renaming.
        target.trackerTemplatesRv = Utils.castView(
                Utils.findRequiredView(source, R.id.tracker_templates_rv, "field 'trackerTemplatesRv'"),
                R.id.tracker_templates_rv,
                "field 'trackerTemplatesRv'",
                RecyclerView.class);
        // The six cip radio buttons bound here (monthly, weekly, daily, then weight, diff, both)
        // get one field each. Any grouping between them comes from the layout, not from this code.
        target.cipMonthly = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_monthly, "field 'cipMonthly'"),
                R.id.cip_monthly,
                "field 'cipMonthly'",
                RadioButton.class);
        target.cipWeekly = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_weekly, "field 'cipWeekly'"),
                R.id.cip_weekly,
                "field 'cipWeekly'",
                RadioButton.class);
        target.cipDaily = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_daily, "field 'cipDaily'"),
                R.id.cip_daily,
                "field 'cipDaily'",
                RadioButton.class);
        target.cipWeight = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_weight, "field 'cipWeight'"),
                R.id.cip_weight,
                "field 'cipWeight'",
                RadioButton.class);
        target.cipDiff = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_diff, "field 'cipDiff'"),
                R.id.cip_diff,
                "field 'cipDiff'",
                RadioButton.class);
        target.cipBoth = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_both, "field 'cipBoth'"),
                R.id.cip_both,
                "field 'cipBoth'",
                RadioButton.class);
        // The four shape buttons are cast to ToggleButton, so replacing them in the layout with
        // another widget type makes binding throw when the screen opens.
        target.cipCircle = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_circle, "field 'cipCircle'"),
                R.id.cip_circle,
                "field 'cipCircle'",
                ToggleButton.class);
        target.cipSquare = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_square, "field 'cipSquare'"),
                R.id.cip_square,
                "field 'cipSquare'",
                ToggleButton.class);
        target.cipStar = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_star, "field 'cipStar'"),
                R.id.cip_star,
                "field 'cipStar'",
                ToggleButton.class);
        // The field name and the id differ here (cipStar10 against cip_star_10p); the description
        // string follows the field, and that is what error messages will show.
        target.cipStar10 = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_star_10p, "field 'cipStar10'"),
                R.id.cip_star_10p,
                "field 'cipStar10'",
                ToggleButton.class);
        target.startCountingFromTv = Utils.castView(
                Utils.findRequiredView(source, R.id.start_counting_from_tv, "field 'startCountingFromTv'"),
                R.id.start_counting_from_tv,
                "field 'startCountingFromTv'",
                TextView.class);
        target.navTitleTv = Utils.castView(
                Utils.findRequiredView(source, R.id.nav_title_tv, "field 'navTitleTv'"),
                R.id.nav_title_tv,
                "field 'navTitleTv'",
                TextView.class);
        target.firstDayOfYearCb = Utils.castView(
                Utils.findRequiredView(source, R.id.first_day_of_year_cb, "field 'firstDayOfYearCb'"),
                R.id.first_day_of_year_cb,
                "field 'firstDayOfYearCb'",
                CheckBox.class);
        target.startDateCb = Utils.castView(
                Utils.findRequiredView(source, R.id.start_date_cb, "field 'startDateCb'"),
                R.id.start_date_cb,
                "field 'startDateCb'",
                CheckBox.class);
        target.cipAsNumber = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_as_number, "field 'cipAsNumber'"),
                R.id.cip_as_number,
                "field 'cipAsNumber'",
                RadioButton.class);
        target.cipAsCalendarDate = Utils.castView(
                Utils.findRequiredView(source, R.id.cip_as_calendar_date, "field 'cipAsCalendarDate'"),
                R.id.cip_as_calendar_date,
                "field 'cipAsCalendarDate'",
                RadioButton.class);
        // The ad container and the sponsored image are required like every other view here, so the
        // layout must include both.
        target.adViewContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.ad_view_container, "field 'adViewContainer'"),
                R.id.ad_view_container,
                "field 'adViewContainer'",
                RelativeLayout.class);
        // Cast to AppCompatImageView, a narrower type than the ImageView used for backIv and the
        // other icons below, so this view must be that class at runtime.
        target.adViewSponsoredIv = Utils.castView(
                Utils.findRequiredView(source, R.id.ad_view_sponsored_iv, "field 'adViewSponsoredIv'"),
                R.id.ad_view_sponsored_iv,
                "field 'adViewSponsoredIv'",
                AppCompatImageView.class);
        target.itemsNavigationContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.items_navigation, "field 'itemsNavigationContainer'"),
                R.id.items_navigation,
                "field 'itemsNavigationContainer'",
                LinearLayout.class);
        target.scrollView = Utils.castView(
                Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"),
                R.id.scroll_view,
                "field 'scrollView'",
                ScrollView.class);
        target.wtLogoCb = Utils.castView(
                Utils.findRequiredView(source, R.id.wt_logo_cb, "field 'wtLogoCb'"),
                R.id.wt_logo_cb,
                "field 'wtLogoCb'",
                CheckBox.class);
        // Bound as a plain View with no cast, so this id may be any widget type, and code using
        // the field gets only View methods.
        target.weightTrackerColorOption = Utils.findRequiredView(source, R.id.weight_tracker_color_option, "field 'weightTrackerColorOption'");
        target.weightTrackerStartOption = Utils.castView(
                Utils.findRequiredView(source, R.id.weight_tracker_start_option, "field 'weightTrackerStartOption'"),
                R.id.weight_tracker_start_option,
                "field 'weightTrackerStartOption'",
                LinearLayout.class);
        target.backIv = Utils.castView(
                Utils.findRequiredView(source, R.id.back_iv, "field 'backIv'"),
                R.id.back_iv,
                "field 'backIv'",
                ImageView.class);
        target.magicIv = Utils.castView(
                Utils.findRequiredView(source, R.id.magic_iv, "field 'magicIv'"),
                R.id.magic_iv,
                "field 'magicIv'",
                ImageView.class);
        target.shareIv = Utils.castView(
                Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv'"),
                R.id.share_iv,
                "field 'shareIv'",
                ImageView.class);
        // The four views below use the same uncast binding: navLeftIv and navRightIv are held as
        // View, and settingsMenuView uses the id weight_tracker_settings_menu.
        target.trackerWithFooterView = Utils.findRequiredView(source, R.id.tracker_with_footer_view, "field 'trackerWithFooterView'");
        target.navLeftIv = Utils.findRequiredView(source, R.id.nav_left_iv, "field 'navLeftIv'");
        target.navRightIv = Utils.findRequiredView(source, R.id.nav_right_iv, "field 'navRightIv'");
        target.settingsMenuView = Utils.findRequiredView(source, R.id.weight_tracker_settings_menu, "field 'settingsMenuView'");

        // Resources come from the source view's context, so the color and strings match the theme
        // and configuration the layout was inflated with.
        Context context = source.getContext();
        Resources res = context.getResources();

        // ContextCompat.getColor uses the theme-aware lookup on newer platform versions and the
        // plain resource lookup on older ones, returning a packed ARGB int.
        target.colorTransparent = ContextCompat.getColor(context, R.color.transparent);

        // These strings are read once at binding time; a later locale change is not picked up
        // unless the binding is built again.
        target.monthStr = res.getString(R.string.month);
        target.weekStr = res.getString(R.string.week);
        target.dayStr = res.getString(R.string.day);
    }
}
