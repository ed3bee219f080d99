/*
 * Binds MainActivity's layout after the superclass binding has run. It looks up each required view
 * by id, casts it into the matching activity field and attaches click listeners that forward to
 * the activity's handlers. Those handlers cover the profile icon, the add button, the four
 * bottom-bar tabs, two ad images and the sale label. Each tab pairs a clickable icon with a
 * separate selected-indicator view that is stored but gets no listener. Last, a color, a dimension
 * and a loading string are loaded from resources into the activity.
 */
package com.valvino.bodydiary.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevel.commonutils.widget.LockableViewPager;
import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.google.android.material.appbar.AppBarLayout;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.base.ToolbarActivityBase_ViewBinding;

public class MainActivity_ViewBinding extends ToolbarActivityBase_ViewBinding {
    /**
     * Each field keeps one view that receives a click listener below, nine in all.
     */
    public View profileIvView;
    public View addIvView;
    public View navOverviewView;
    public View navToolsView;
    public View navChartView;
    public View navDiaryView;
    public View trickyAdMainIvView;
    public View trickyAdMainFloatUpIvView;
    public View saleLabelTvView;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        // The superclass constructor runs first with the same target and root view, so its
        // bindings are in place before these lookups.
        super(target, view);

        // Every lookup uses findRequiredView, so a layout missing any of these ids throws during
        // binding rather than leaving a null field. castView also rejects a view of the wrong
        // type.
        target.rootView = Utils.castView(Utils.findRequiredView(view, R.id.root, "field 'rootView'"), R.id.root, "field 'rootView'", ViewGroup.class);
        target.profilesMenu = Utils.castView(Utils.findRequiredView(view, R.id.profiles_menu, "field 'profilesMenu'"), R.id.profiles_menu, "field 'profilesMenu'", ViewGroup.class);
        target.appBarLayout = Utils.castView(Utils.findRequiredView(view, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        View profileIv = Utils.findRequiredView(view, R.id.toolbar_profile_iv, "field 'profileIv' and method 'onProfileIvClicked'");
        target.profileIv = Utils.castView(profileIv, R.id.toolbar_profile_iv, "field 'profileIv'", ImageView.class);
        profileIvView = profileIv;
        // onProfileIvClicked and the four tab handlers receive the clicked view. The add, ad and
        // sale-label handlers take no arguments.
        profileIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileIvClicked(v);
            }
        });
        target.rootRl = Utils.castView(Utils.findRequiredView(view, R.id.root_rl, "field 'rootRl'"), R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
        View addIv = Utils.findRequiredView(view, R.id.add_iv, "field 'addIv' and method 'onAddClicked'");
        // No castView call here, so this id is checked only for being present, not for any
        // narrower type.
        target.addIv = addIv;
        addIvView = addIv;
        addIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddClicked();
            }
        });
        target.rotatingArrowsFab = Utils.castView(Utils.findRequiredView(view, R.id.rotating_arrow_fab, "field 'rotatingArrowsFab'"), R.id.rotating_arrow_fab, "field 'rotatingArrowsFab'", RotatingArrowsFab.class);
        target.bottomBar = Utils.castView(Utils.findRequiredView(view, R.id.bottom_bar_with_tabs, "field 'bottomBar'"), R.id.bottom_bar_with_tabs, "field 'bottomBar'", ViewGroup.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'", LockableViewPager.class);
        // All four tabs follow the same pattern: the icon gets a debounced listener, and the
        // matching _selected view is bound as a plain View with no listener.
        View navOverview = Utils.findRequiredView(view, R.id.nav_overview, "field 'navOverviewIv' and method 'onTabOverviewSelected'");
        target.navOverviewIv = Utils.castView(navOverview, R.id.nav_overview, "field 'navOverviewIv'", ImageView.class);
        navOverviewView = navOverview;
        navOverview.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabOverviewSelected(v);
            }
        });
        target.navOverviewSelected = Utils.findRequiredView(view, R.id.nav_overview_selected, "field 'navOverviewSelected'");
        View navToolsIv = Utils.findRequiredView(view, R.id.nav_tools, "field 'navToolsIv' and method 'onTabToolsSelected'");
        target.navToolsIv = Utils.castView(navToolsIv, R.id.nav_tools, "field 'navToolsIv'", ImageView.class);
        navToolsView = navToolsIv;
        navToolsIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabToolsSelected(v);
            }
        });
        target.navToolsSelected = Utils.findRequiredView(view, R.id.nav_tools_selected, "field 'navToolsSelected'");
        View navChartIv = Utils.findRequiredView(view, R.id.nav_chart, "field 'navChartIv' and method 'onTabChartSelected'");
        target.navChartIv = Utils.castView(navChartIv, R.id.nav_chart, "field 'navChartIv'", ImageView.class);
        navChartView = navChartIv;
        navChartIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabChartSelected(v);
            }
        });
        target.navChartSelected = Utils.findRequiredView(view, R.id.nav_chart_selected, "field 'navChartSelected'");
        View navDiaryIv = Utils.findRequiredView(view, R.id.nav_diary, "field 'navDiaryIv' and method 'onTabDiarySelected'");
        target.navDiaryIv = Utils.castView(navDiaryIv, R.id.nav_diary, "field 'navDiaryIv'", ImageView.class);
        navDiaryView = navDiaryIv;
        navDiaryIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTabDiarySelected(v);
            }
        });
        target.navDiarySelected = Utils.findRequiredView(view, R.id.nav_diary_selected, "field 'navDiarySelected'");
        target.bottomSpacer = Utils.findRequiredView(view, R.id.bottom_spacer, "field 'bottomSpacer'");
        // Both ad images are required ids with separate handlers, so the layout must contain them
        // whatever the ad state.
        View trickyAdMainIv = Utils.findRequiredView(view, R.id.tricky_ad_main_iv, "field 'trickyAdMainIv' and method 'onTrickyAdMainClicked'");
        target.trickyAdMainIv = Utils.castView(trickyAdMainIv, R.id.tricky_ad_main_iv, "field 'trickyAdMainIv'", ImageView.class);
        trickyAdMainIvView = trickyAdMainIv;
        trickyAdMainIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrickyAdMainClicked();
            }
        });
        View trickyAdMainFloatUpIv = Utils.findRequiredView(view, R.id.tricky_ad_main_float_up_iv, "field 'trickyAdMainFloatUpIv' and method 'onTrickyAdMainFloatUpClicked'");
        target.trickyAdMainFloatUpIv = Utils.castView(trickyAdMainFloatUpIv, R.id.tricky_ad_main_float_up_iv, "field 'trickyAdMainFloatUpIv'", ImageView.class);
        trickyAdMainFloatUpIvView = trickyAdMainFloatUpIv;
        trickyAdMainFloatUpIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrickyAdMainFloatUpClicked();
            }
        });
        View saleLabelTv = Utils.findRequiredView(view, R.id.sale_label_tv, "field 'saleLabelTv' and method 'onSaleLabelClicked'");
        target.saleLabelTv = Utils.castView(saleLabelTv, R.id.sale_label_tv, "field 'saleLabelTv'", TextView.class);
        saleLabelTvView = saleLabelTv;
        saleLabelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaleLabelClicked();
            }
        });

        // Resources are resolved from the context of the root view passed in.
        Context context = view.getContext();
        Resources res = context.getResources();
        target.whiteTransparent = ContextCompat.getColor(context, R.color.white_transparent);
        // The value is stored in pixels because getDimensionPixelSize converts and rounds the
        // dimension. For example, 50dp on a density-2.0 screen gives 100.
        target.addViewContainerHeightDp = res.getDimensionPixelSize(R.dimen.ad_view_container_height);
        target.loadingStr = res.getString(R.string.loading);
    }
}
