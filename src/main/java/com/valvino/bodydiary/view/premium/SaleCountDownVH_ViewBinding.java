/*
 * Fills the eight digit TextView fields of a SaleCountDownVH. Each required ID is looked up under
 * the source view and the result is cast to TextView. ButterKnife.bind in SaleCountDownVH's
 * constructor resolves to this class.
 */
package com.valvino.bodydiary.view.premium;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.Utils;

public class SaleCountDownVH_ViewBinding implements Unbinder {
  public SaleCountDownVH_ViewBinding(SaleCountDownVH target, View source) {
    // findRequiredView throws if the ID is absent, and castView throws if the view is not a
    // TextView. The quoted field name appears in those error messages.
    target.days1Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_days_1_tv, "field 'days1Tv'"), R.id.sc_days_1_tv, "field 'days1Tv'", TextView.class);
    target.days2Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_days_2_tv, "field 'days2Tv'"), R.id.sc_days_2_tv, "field 'days2Tv'", TextView.class);
    target.hours1Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_hours_1_tv, "field 'hours1Tv'"), R.id.sc_hours_1_tv, "field 'hours1Tv'", TextView.class);
    target.hours2Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_hours_2_tv, "field 'hours2Tv'"), R.id.sc_hours_2_tv, "field 'hours2Tv'", TextView.class);
    target.minutes1Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_minutes_1_tv, "field 'minutes1Tv'"), R.id.sc_minutes_1_tv, "field 'minutes1Tv'", TextView.class);
    target.minutes2Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_minutes_2_tv, "field 'minutes2Tv'"), R.id.sc_minutes_2_tv, "field 'minutes2Tv'", TextView.class);
    target.seconds1Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_seconds_1_tv, "field 'seconds1Tv'"), R.id.sc_seconds_1_tv, "field 'seconds1Tv'", TextView.class);
    target.seconds2Tv = Utils.castView(Utils.findRequiredView(source, R.id.sc_seconds_2_tv, "field 'seconds2Tv'"), R.id.sc_seconds_2_tv, "field 'seconds2Tv'", TextView.class);
  }

  /**
   * unbind is empty, so the target's fields keep their view references after it is called.
   */
  @Override
  public void unbind() {
  }
}
