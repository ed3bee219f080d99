/*
 * Connects MenuViewHolder to its layout. The constructor finds each view by id, casts it into the
 * holder's field, and attaches a click listener that calls the holder's matching handler; unbind()
 * reverses all of it. Views that only trigger a method are kept in this class's own fields so
 * their listeners can be detached later. unbind() works once; a second call throws because target
 * is already null.
 */
package com.valvino.bodydiary.view.menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvevel.commonutils.widget.RippleBackground;
import com.valvino.bodydiary.R;

public class MenuViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind() sets it to null, and that null is how a repeated unbind() is
   * detected.
   */
  protected MenuViewHolder target;

  /**
   * Each of these fields keeps a clickable view so unbind() can remove its listener.
   */
  public View goPremiumBtnView;

  public View closeIvView;

  public View versionTypeIvView;

  public View versionTypeTvView;

  public View followUsBtnView;

  public View reportTranslationIssueView;

  public View policyView;

  public View termsView;

  public View aboutView;

  public View contactUsView;

  public View shareAppLinkView;

  public View messageCenterView;

  public View addNewView;

  public View settingsView;

  public View rateAppView;

  /**
   * findRequiredView() throws when an id is absent from source, naming the field or method from
   * the description string, and castView() checks the view's class. A layout missing any of these
   * ids therefore fails while the holder is being built.
   */
  public MenuViewHolder_ViewBinding(final MenuViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pmenu_go_premium_btn, "field 'goPremiumBtn' and method 'onGoPremiumClicked'");
    target.goPremiumBtn = Utils.castView(view, R.id.pmenu_go_premium_btn, "field 'goPremiumBtn'", Button.class);
    goPremiumBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoPremiumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_close_iv, "field 'closeIv' and method 'close'");
    target.closeIv = Utils.castView(view, R.id.pmenu_close_iv, "field 'closeIv'", ImageView.class);
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // Bound without a listener; the holder gives the list its adapter and layout manager.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.pmenu_rv, "field 'recyclerView'"), R.id.pmenu_rv, "field 'recyclerView'", RecyclerView.class);
    // The icon and the label both call onVersionTypeClicked(), so a tap on either one takes the
    // same path.
    view = Utils.findRequiredView(source, R.id.version_type_iv, "field 'versionTypeIv' and method 'onVersionTypeClicked'");
    target.versionTypeIv = Utils.castView(view, R.id.version_type_iv, "field 'versionTypeIv'", ImageView.class);
    versionTypeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVersionTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.version_type_tv, "field 'versionTypeTv' and method 'onVersionTypeClicked'");
    target.versionTypeTv = Utils.castView(view, R.id.version_type_tv, "field 'versionTypeTv'", TextView.class);
    versionTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVersionTypeClicked();
      }
    });
    target.trickyAdIv = Utils.castView(Utils.findRequiredView(source, R.id.tricky_ad_iv, "field 'trickyAdIv'"), R.id.tricky_ad_iv, "field 'trickyAdIv'", ImageView.class);
    target.trickyAdRippleBg = Utils.castView(Utils.findRequiredView(source, R.id.tricky_ad_ripple_bg, "field 'trickyAdRippleBg'"), R.id.tricky_ad_ripple_bg, "field 'trickyAdRippleBg'", RippleBackground.class);
    // The holder field is typed as plain View, so no cast is needed.
    target.premiumLabelTv = Utils.findRequiredView(source, R.id.premium_label_tv, "field 'premiumLabelTv'");
    target.consumeAll = Utils.castView(Utils.findRequiredView(source, R.id.consume_all_tv, "field 'consumeAll'"), R.id.consume_all_tv, "field 'consumeAll'", TextView.class);
    target.messageCounter = Utils.castView(Utils.findRequiredView(source, R.id.pmenu_counter_tv, "field 'messageCounter'"), R.id.pmenu_counter_tv, "field 'messageCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pmenu_follow_us_btn, "field 'followUsBtn' and method 'onFollowUsClicked'");
    target.followUsBtn = Utils.castView(view, R.id.pmenu_follow_us_btn, "field 'followUsBtn'", Button.class);
    followUsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowUsClicked();
      }
    });
    // None of the views from here on has a field in the holder; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.report_translation_issue, "method 'showReportTranslationIssue'");
    reportTranslationIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showReportTranslationIssue();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_policy_tv, "method 'showPrivacyPolicy'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_terms_tv, "method 'showTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_about_tv, "method 'showAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_contact_us_btn, "method 'onContactUsClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_share_app_link_btn, "method 'onShareAppLinkClicked'");
    shareAppLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareAppLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_message_center_btn, "method 'onMessageCenterClicked'");
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_row_add_new, "method 'onAddAnotherProfileClicked'");
    addNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAnotherProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_settings_btn, "method 'onSettingsClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Settings is the only handler given the clicked view, which it uses as the shared element
        // of its transition.
        target.onSettingsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pmenu_rate_app_btn, "method 'onRateAppClicked'");
    rateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateAppClicked();
      }
    });
  }

  /**
   * Must run only after the holder stops using its views, because the bound fields become null and
   * any later handler that touches them would throw.
   */
  @Override
  public void unbind() {
    MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the eleven @BindView fields; the holder's other state is left as it is.
    target.goPremiumBtn = null;
    target.closeIv = null;
    target.recyclerView = null;
    target.versionTypeIv = null;
    target.versionTypeTv = null;
    target.trickyAdIv = null;
    target.trickyAdRippleBg = null;
    target.premiumLabelTv = null;
    target.consumeAll = null;
    target.messageCounter = null;
    target.followUsBtn = null;

    // Detaching the listeners drops their references to the holder, so the views no longer reach
    // it.
    goPremiumBtnView.setOnClickListener(null);
    goPremiumBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    versionTypeIvView.setOnClickListener(null);
    versionTypeIvView = null;
    versionTypeTvView.setOnClickListener(null);
    versionTypeTvView = null;
    followUsBtnView.setOnClickListener(null);
    followUsBtnView = null;
    reportTranslationIssueView.setOnClickListener(null);
    reportTranslationIssueView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    shareAppLinkView.setOnClickListener(null);
    shareAppLinkView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    addNewView.setOnClickListener(null);
    addNewView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    rateAppView.setOnClickListener(null);
    rateAppView = null;

    // Clearing target last marks this binding as used up.
    this.target = null;
  }
}
