/*
 * Binds every view field of the achievement base activity from the given root and wires the share
 * icon to onShareClicked. Subclass bindings extend this class and call this constructor first.
 * Every field except line0Tv uses findRequiredView, which throws when its id is absent. line0Tv
 * uses plain findViewById, so it stays null when the layout has no ach_line_0. The description
 * strings name the field or method in any such error.
 */
package com.valvino.bodydiary.view.achievement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class AchievementUnlockedBaseActivity_ViewBinding implements Unbinder {

  /**
   * Holds the share icon so the listener set at the end of the constructor stays attached to a
   * known view.
   */
  public View shareView;

  public AchievementUnlockedBaseActivity_ViewBinding(final AchievementUnlockedBaseActivity target, View view) {
    target.medalTv = Utils.castView(
        Utils.findRequiredView(view, R.id.medal_tv, "field 'medalTv'"), R.id.medal_tv, "field 'medalTv'", TextView.class);
    target.starsContainer = Utils.castView(
        Utils.findRequiredView(view, R.id.stars_container, "field 'starsContainer'"), R.id.stars_container, "field 'starsContainer'", ViewGroup.class);
    // Bound as a plain View with no cast check, like achLinesContainer and the confetti views
    // below.
    target.medal = Utils.findRequiredView(view, R.id.medal, "field 'medal'");
    target.medalIv = Utils.castView(
        Utils.findRequiredView(view, R.id.medal_iv, "field 'medalIv'"), R.id.medal_iv, "field 'medalIv'", ImageView.class);
    target.achLinesContainer = Utils.findRequiredView(view, R.id.ach_lines_container, "field 'achLinesContainer'");
    target.star1Iv = Utils.castView(
        Utils.findRequiredView(view, R.id.star1, "field 'star1Iv'"), R.id.star1, "field 'star1Iv'", ImageView.class);
    target.star2Iv = Utils.castView(
        Utils.findRequiredView(view, R.id.star2, "field 'star2Iv'"), R.id.star2, "field 'star2Iv'", ImageView.class);
    target.star3Iv = Utils.castView(
        Utils.findRequiredView(view, R.id.star3, "field 'star3Iv'"), R.id.star3, "field 'star3Iv'", ImageView.class);
    target.confetti1Iv = Utils.findRequiredView(view, R.id.confetti1Iv, "field 'confetti1Iv'");
    target.confetti2Iv = Utils.findRequiredView(view, R.id.confetti2Iv, "field 'confetti2Iv'");
    target.confetti3Iv = Utils.findRequiredView(view, R.id.confetti3Iv, "field 'confetti3Iv'");
    // Optional binding: findViewById returns null for an absent id, and a null passed through
    // castView yields a null field instead of an error.
    target.line0Tv = Utils.castView(
        view.findViewById(R.id.ach_line_0), R.id.ach_line_0, "field 'line0Tv'", TextView.class);
    target.line1Tv = Utils.castView(
        Utils.findRequiredView(view, R.id.ach_line_1, "field 'line1Tv'"), R.id.ach_line_1, "field 'line1Tv'", TextView.class);
    target.line2Tv = Utils.castView(
        Utils.findRequiredView(view, R.id.ach_line_2, "field 'line2Tv'"), R.id.ach_line_2, "field 'line2Tv'", TextView.class);
    target.sharableContent = Utils.castView(
        Utils.findRequiredView(view, R.id.shareable_content, "field 'sharableContent'"), R.id.shareable_content, "field 'sharableContent'", ViewGroup.class);
    target.startWeightTv = Utils.castView(
        Utils.findRequiredView(view, R.id.start_weight_tv, "field 'startWeightTv'"), R.id.start_weight_tv, "field 'startWeightTv'", TextView.class);
    target.startDateTv = Utils.castView(
        Utils.findRequiredView(view, R.id.start_date_tv, "field 'startDateTv'"), R.id.start_date_tv, "field 'startDateTv'", TextView.class);
    target.endWeightTv = Utils.castView(
        Utils.findRequiredView(view, R.id.end_weight_tv, "field 'endWeightTv'"), R.id.end_weight_tv, "field 'endWeightTv'", TextView.class);
    target.endDateTv = Utils.castView(
        Utils.findRequiredView(view, R.id.end_date_tv, "field 'endDateTv'"), R.id.end_date_tv, "field 'endDateTv'", TextView.class);
    target.endLabelTv = Utils.castView(
        Utils.findRequiredView(view, R.id.end_label_tv, "field 'endLabelTv'"), R.id.end_label_tv, "field 'endLabelTv'", TextView.class);
    target.progressOverviewRoot = Utils.castView(
        Utils.findRequiredView(view, R.id.progress_overview_root, "field 'progressOverviewRoot'"), R.id.progress_overview_root, "field 'progressOverviewRoot'", ViewGroup.class);
    target.goalPathTv = Utils.castView(
        Utils.findRequiredView(view, R.id.goal_path_tv, "field 'goalPathTv'"), R.id.goal_path_tv, "field 'goalPathTv'", TextView.class);
    target.remainingTv = Utils.castView(
        Utils.findRequiredView(view, R.id.remaing_tv, "field 'remainingTv'"), R.id.remaing_tv, "field 'remainingTv'", TextView.class);
    target.remainingLabelTv = Utils.castView(
        Utils.findRequiredView(view, R.id.remaing_label_tv, "field 'remainingLabelTv'"), R.id.remaing_label_tv, "field 'remainingLabelTv'", TextView.class);
    target.currentTv = Utils.castView(
        Utils.findRequiredView(view, R.id.current_tv, "field 'currentTv'"), R.id.current_tv, "field 'currentTv'", TextView.class);
    target.currentLabelTv = Utils.castView(
        Utils.findRequiredView(view, R.id.current_label_tv, "field 'currentLabelTv'"), R.id.current_label_tv, "field 'currentLabelTv'", TextView.class);

    // Like the field lookups, this requires share_iv in the layout; the description names the
    // handler method.
    shareView = Utils.findRequiredView(view, R.id.share_iv, "method 'onShareClicked'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap produces at
    // most one onShareClicked call.
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClicked();
      }
    });
  }

  /**
   * Nothing is released, so the share listener and the bound fields stay in place after unbinding.
   */
  @Override
  public void unbind() { }
}
