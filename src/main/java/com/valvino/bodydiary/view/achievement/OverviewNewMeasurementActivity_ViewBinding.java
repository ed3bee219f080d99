/*
 * Binds the overview activity's views and colors by id, after the base binding has handled the
 * inherited ones. findRequiredView throws when an id is missing from the layout, so every bound
 * view must exist. The three clickable views get debounced listeners that forward to the
 * activity's click handlers, and each is kept in a field.
 */
package com.valvino.bodydiary.view.achievement;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.hsalf.smilerating.SmileRating;
import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OverviewNewMeasurementActivity_ViewBinding extends AchievementUnlockedBaseActivity_ViewBinding {
  public View sponsoredCloseView;

  public View sponsoredAdView;

  public View forwardView;

  public OverviewNewMeasurementActivity_ViewBinding(final OverviewNewMeasurementActivity target,
      View source) {
    // Runs first, so the inherited views are bound before this class binds its own.
    super(target, source);

    View view;
    // castView also checks that the found view is a SmileRating and fails with the field name in
    // the message otherwise.
    target.smileRating = Utils.castView(Utils.findRequiredView(source, R.id.smile_rating, "field 'smileRating'"), R.id.smile_rating, "field 'smileRating'", SmileRating.class);
    target.touchBlockerView = Utils.findRequiredView(source, R.id.touch_blocker_view, "field 'touchBlockerView'");
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
    view = Utils.findRequiredView(source, R.id.ach_interstitial_close_iv, "field 'sponsoredCloseIv' and method 'onCloseSponsoredClicked'");
    target.sponsoredCloseIv = Utils.castView(view, R.id.ach_interstitial_close_iv, "field 'sponsoredCloseIv'", ImageView.class);
    sponsoredCloseView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so closeScreen is not run twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSponsoredClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ach_interstitial_iv, "field 'sponsoredIv' and method 'onSponsoredAdClicked'");
    target.sponsoredIv = Utils.castView(view, R.id.ach_interstitial_iv, "field 'sponsoredIv'", ImageView.class);
    sponsoredAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSponsoredAdClicked();
      }
    });
    // forward_iv is looked up only for its click handler; no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.forward_iv, "method 'onForwardClicked'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForwardClicked();
      }
    });

    Context context = source.getContext();
    // Colors are resolved from the source view's context through ContextCompat, so the same lookup
    // works across API levels.
    target.red = ContextCompat.getColor(context, R.color.red_600);
    target.green = ContextCompat.getColor(context, R.color.green_600);
  }
}
