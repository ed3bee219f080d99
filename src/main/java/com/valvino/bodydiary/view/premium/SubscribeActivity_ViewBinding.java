/*
 * Wires a SubscribeActivity to its layout. The title, price-refresh, offer, countdown, footer and
 * buy views are looked up by ID and stored in the activity's fields. Click handlers are attached
 * so the buy button, the refresh-price button and the back icon call onBuyClicked,
 * onRefreshBtnClicked and onBackClicked on the activity. Each handler is a
 * DebouncingOnClickListener, so near-simultaneous taps produce one call. The three clickable views
 * are also kept in this object's own fields.
 */
package com.valvino.bodydiary.view.premium;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valvino.bodydiary.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscribeActivity_ViewBinding implements Unbinder {
  /**
   * These three fields hold the views that received click listeners. unbind does not use them.
   */
  public View buyButtonView;

  public View refreshPriceButtonView;

  public View backButtonView;

  public SubscribeActivity_ViewBinding(SubscribeActivity target, View source) {
    target.buyButtonGroup = Utils.castView(Utils.findRequiredView(source, R.id.prm_buy_button_group, "field 'buyButtonGroup'"), R.id.prm_buy_button_group, "field 'buyButtonGroup'", ViewGroup.class);
    View view;
    // The description names both the field and the click method, so a missing buy_btn reports both
    // in the thrown error.
    view = Utils.findRequiredView(source, R.id.buy_btn, "field 'button' and method 'onBuyClicked'");
    target.button = Utils.castView(view, R.id.buy_btn, "field 'button'", Button.class);
    buyButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled on the main thread, so a double tap calls onBuyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBuyClicked();
      }
    });
    target.refreshingPricesTv = Utils.castView(Utils.findRequiredView(source, R.id.prm_refreshing_price_tv, "field 'refreshingPricesTv'"), R.id.prm_refreshing_price_tv, "field 'refreshingPricesTv'", TextView.class);
    target.refreshPb = Utils.castView(Utils.findRequiredView(source, R.id.prm_refresh_pb, "field 'refreshPb'"), R.id.prm_refresh_pb, "field 'refreshPb'", ProgressBar.class);
    // The refresh-price button is bound the same way as the buy button: it is assigned to the
    // field, kept here and routed to onRefreshBtnClicked through a debounced listener.
    view = Utils.findRequiredView(source, R.id.prm_refresh_price_btn, "field 'refreshPriceBtn' and method 'onRefreshBtnClicked'");
    target.refreshPriceBtn = Utils.castView(view, R.id.prm_refresh_price_btn, "field 'refreshPriceBtn'", Button.class);
    refreshPriceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRefreshBtnClicked();
      }
    });
    target.refreshingGroup = Utils.castView(Utils.findRequiredView(source, R.id.prm_refresh_button_group, "field 'refreshingGroup'"), R.id.prm_refresh_button_group, "field 'refreshingGroup'", ViewGroup.class);
    target.offerContainer = Utils.castView(Utils.findRequiredView(source, R.id.offer_container, "field 'offerContainer'"), R.id.offer_container, "field 'offerContainer'", LinearLayout.class);
    target.titleTv = Utils.castView(Utils.findRequiredView(source, R.id.sa_title, "field 'titleTv'"), R.id.sa_title, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.sa_subtitle, "field 'subTitleTv'"), R.id.sa_subtitle, "field 'subTitleTv'", TextView.class);
    target.sloganTv = Utils.castView(Utils.findRequiredView(source, R.id.sa_slogan_tv, "field 'sloganTv'"), R.id.sa_slogan_tv, "field 'sloganTv'", TextView.class);
    target.saleCountDownView = Utils.castView(Utils.findRequiredView(source, R.id.sale_count_down_view, "field 'saleCountDownView'"), R.id.sale_count_down_view, "field 'saleCountDownView'", LinearLayout.class);
    target.footerTv = Utils.castView(Utils.findRequiredView(source, R.id.footer_tv, "field 'footerTv'"), R.id.footer_tv, "field 'footerTv'", TextView.class);
    target.cannotAffordTv = Utils.castView(Utils.findRequiredView(source, R.id.cant_afford_tv, "field 'cannotAffordTv'"), R.id.cant_afford_tv, "field 'cannotAffordTv'", TextView.class);
    // The back icon has no activity field. It is looked up only so that its click can reach
    // onBackClicked.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClicked();
      }
    });
  }

  /**
   * unbind is empty, so the activity's fields and the attached click listeners remain in place
   * after it is called.
   */
  @Override
  public void unbind() {
  }
}
