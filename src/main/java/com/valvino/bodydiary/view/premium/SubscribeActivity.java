/*
 * Builds the premium purchase screen. It shows one of three layouts, chosen from the SkuCatalog
 * singleton and Prefs: the user's current purchases (premium, pending or failed payment), a
 * time-limited sale with a countdown, or the regular plan list. bindViews makes this choice on
 * create and again each time the SKU cache updates, so offer rows are inflated into offerContainer
 * once and rebound in place after that. The five row fields and the regularShown/saleShown flags
 * decide when the container must be cleared before switching layouts. Tapping a row stores its
 * SkuDetails in selectedSku, and the buy button starts the billing purchase for that SKU. When
 * refreshSubscriptions finds the user newly premium, the screen switches to the purchases layout.
 */
package com.valvino.bodydiary.view.premium;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.SpecialOffer;
import com.valvino.bodydiary.view.premium.aborted.AbortedSubscriptionActivity;

import app.core.Callback;
import app.core.Result2;
import app.core.ViewAnimations;
import app.analytics.FacebookEvents;
import app.offers.SaleData;
import app.offers.SkuCatalog;
import app.backup.profile.RepositoryImpl;
import app.ui.common.BaseBillingActivity;
import app.premium.subscribe.PremiumButtonView;
import app.premium.subscribe.PremiumMarker;
import app.premium.subscribe.RefreshAnimationRunnable;
import app.premium.subscribe.SubscribeAbortedCallback;
import app.premium.subscribe.SubscribeContactSupportClickListener;
import app.premium.subscribe.SubscribeSuccessCallback;
import app.log.AppLogger;
import app.util.StringHelper;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeActivity extends BaseBillingActivity implements PremiumMarker {

  /**
   * Used as the log tag and also passed as the caller label to the billing action and to the sync
   * call.
   */
  public static final String TAG = SubscribeActivity.class.getSimpleName();

  /**
   * Container that the sale countdown holder draws into; it is used only when a sale layout is
   * bound.
   */
  @BindView(R.id.sale_count_down_view)
  public LinearLayout saleCountDownView;

  /**
   * Shown in place of the offer list when prices can't be shown. It holds the progress bar, the
   * retry button and the status message.
   */
  @BindView(R.id.prm_refresh_button_group)
  public ViewGroup refreshingGroup;

  @BindView(R.id.prm_refresh_pb)
  public ProgressBar refreshPb;

  @BindView(R.id.prm_refresh_price_btn)
  public Button refreshPriceBtn;

  @BindView(R.id.prm_refreshing_price_tv)
  public TextView refreshingPricesTv;

  /**
   * Parent of every inflated offer row and purchased row; resetViewHolders empties it.
   */
  @BindView(R.id.offer_container)
  public LinearLayout offerContainer;

  /**
   * Hidden in the purchases layout. Every row click handler checks this group's visibility and
   * ignores the click while it is GONE.
   */
  @BindView(R.id.prm_buy_button_group)
  public ViewGroup buyButtonGroup;

  @BindView(R.id.buy_btn)
  public Button button;

  @BindView(R.id.sa_slogan_tv)
  public TextView sloganTv;

  @BindView(R.id.sa_title)
  public TextView titleTv;

  @BindView(R.id.sa_subtitle)
  public TextView subTitleTv;

  @BindView(R.id.footer_tv)
  public TextView footerTv;

  /**
   * Visible only when the SHOW_CANT_AFFORD preference is true; in that case tapping it opens the
   * contact-support listener.
   */
  @BindView(R.id.cant_afford_tv)
  public TextView cannotAffordTv;

  /**
   * One row holder per plan. A null field means no row has been inflated yet; a non-null holder is
   * rebound instead of inflated again, and resetViewHolders sets them all back to null. The
   * concrete type depends on the layout. In the sale layout, lifetimeOfferRow is a LifetimeOfferVH
   * or SaleLifetimeOfferVH and sub12MOfferRow is a SaleSub12MOfferVH. In the regular layout, they
   * are a LifetimeOfferVH and a RegularSubOfferVH.
   */
  public PremiumButtonView lifetimeOfferRow;
  public PremiumButtonView sub12MOfferRow;
  public PremiumButtonView sub6MOfferRow;
  public PremiumButtonView sub3MOfferRow;
  public PremiumButtonView sub1MOfferRow;

  /**
   * Purchased-plan rows keyed by SKU id, created lazily by showCurrentPurchases so that a repeat
   * call rebinds an existing row instead of adding a duplicate.
   */
  public Map<String, PurchasedRowVH> purchasedRows;
  /**
   * Countdown holder for the bound sale. bindViews hides and replaces it each time it binds a
   * sale.
   */
  public SaleCountDownVH saleCountDownVH;
  public AppEventsLogger appEventsLogger;

  /**
   * The SKU the buy button purchases. It stays null until a row is selected and is reset to null
   * in the purchases layout, so onBuyClicked shows a toast instead of buying.
   */
  public SkuDetails selectedSku;
  /**
   * Shared by every row holder; onCreate configures it to floor to at most two fraction digits.
   */
  public NumberFormat priceFormat;

  /**
   * Regular lifetime SKU. In the sale layout it is the base price shown beside saleLifetimeSku.
   */
  public SkuDetails lifetimeSku;
  public SkuDetails saleLifetimeSku;

  /**
   * Monthly SKU. The regular layout loads it from the Prefs id; the sale path loads it from the
   * offer's monthly id or the premium_1_month fallback. Longer regular plans use it as their
   * reference price.
   */
  public SkuDetails sub1MSku;
  public SkuDetails sub3MSku;
  public SkuDetails sub6MSku;
  /**
   * Yearly promotional SKU; the yearly row buys it instead of sub12MSku when trialPromoAvailable
   * is true.
   */
  public SkuDetails promo12MSku;
  public SkuDetails sub12MSku;
  /**
   * Yearly sale SKU. When it and saleOffer are both non-null, the yearly row purchases it.
   */
  public SkuDetails saleSub12MSku;

  /**
   * The sale currently bound, or null while the regular or purchases layout is used; only
   * bindViews assigns it.
   */
  public SaleData saleOffer;
  /**
   * Snapshot of SkuCatalog.hasPremiumSku() taken on create. refreshSubscriptions compares against
   * it to detect a purchase that has just completed, then updates it.
   */
  public boolean alreadyPremiumMember;
  /**
   * Set when the billing flow reports a user cancel and cleared at each new buy attempt. While it
   * is true, back opens the aborted-subscription screen.
   */
  public boolean purchaseCancelled;
  /**
   * Records which layout has put rows into offerContainer, so that switching to the other layout
   * clears the container first. Neither flag is set back to false here, so once both are true
   * every later sale or regular bind clears and rebuilds the rows.
   */
  public boolean saleShown;
  public boolean regularShown;
  /**
   * Copied from the catalog's 12-month promo flag by bindRegularPrices; onSubscribe12MClicked
   * reads it to choose the promo SKU.
   */
  public boolean trialPromoAvailable;

  /**
   * Routes the bound click through onBackPressed so that the cancelled-purchase redirect applies
   * to it too.
   */
  @OnClick
  public void onBackClicked() {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    AppLogger.logDebug(TAG, "onBackPressed()");
    // After a cancelled billing flow, back leaves through the aborted-subscription screen. finish
    // removes this activity so that going back from that screen doesn't return here.
    if (purchaseCancelled) {
      startActivity(new Intent(SubscribeActivity.this, AbortedSubscriptionActivity.class));
      finish();
    }
    else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds every @BindView field against the decor view. This must run before any field is used,
    // including footerTv just below and bindViews.
    ButterKnife.bind(this, getWindow().getDecorView());

    this.appEventsLogger = AppEventsLogger.newLogger(this);
    // Locale grouping, at most two fraction digits, rounded down: 9.999 is shown as 9.99, never
    // 10.
    this.priceFormat = NumberFormat.getNumberInstance();
    this.priceFormat.setMaximumFractionDigits(2);
    this.priceFormat.setRoundingMode(RoundingMode.FLOOR);

    // Taken once here; refreshSubscriptions refreshes it after it handles a transition.
    this.alreadyPremiumMember = SkuCatalog.hasPremiumSku();
    AppLogger.logDebug(TAG, "onCreate() alreadyPremiumMember: " + alreadyPremiumMember);

    // Joins four legal notes with single line breaks into the footer.
    String footerText = getString(R.string.prm_footnotes) + "\n" +
        getString(R.string.trials_and_promotional_offer_warning) + "\n" +
        getString(R.string.purchases_linked_to_google_account_warning) + "\n" +
        getString(R.string.manage_purchases_warning);
    footerTv.setText(footerText);

    // First render. If the SKU cache is still empty this shows the refreshing views, and a later
    // onSkuDetailsCacheUpdated binds again.
    bindViews();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (saleCountDownVH != null) {
      saleCountDownVH.hide();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the countdown timer and clears its listener while the screen is paused. The holder
    // keeps its endDate, which onResume uses to bind it again.
    if (saleCountDownVH != null) {
      saleCountDownVH.cancelTimer();
      saleCountDownVH.listener = null;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (saleCountDownVH != null) {
      // Binds the holder again with the same end date and this activity, restoring what onPause
      // cleared.
      Date endTime = saleCountDownVH.endDate;
      if (endTime != null) {
        saleCountDownVH.bind(endTime, this);
      }
    }
  }

  /**
   * Swaps the retry button for a spinner and a loading text, then calls the inherited price check.
   * The screen redraws through onSkuDetailsCacheUpdated, which calls bindViews.
   */
  @OnClick
  public void onRefreshBtnClicked() {
    AppLogger.logDebug(TAG, "onRefreshBtnClicked()");
    refreshPriceBtn.setVisibility(View.GONE);
    refreshPb.setVisibility(View.VISIBLE);
    refreshingPricesTv.setText(R.string.loading);
    checkPrices(false);
  }

  /**
   * Chooses and renders one layout from SkuCatalog state. For a sale, it resolves every SKU the
   * sale needs; if a required one is missing, it clears them all and falls back to the regular
   * layout, so a half-loaded sale is never shown. Because it runs on create and on every cache
   * update, each branch below must handle rows that already exist.
   */
  public final void bindViews() {
    AppLogger.logInfo(TAG,"bindViews() [ start ]");

    // Show current purchases if the user is already premium or has a payment problem.
    if (alreadyPremiumMember || SkuCatalog.getInstance().hasPaymentError() ||
        SkuCatalog.getInstance().hasPendingPayment()) {
      showCurrentPurchases();
    }
    else {

      // Preference read with default false, so the link stays hidden unless the flag has been
      // stored.
      if (Prefs.getBoolean("com.valvino.bodydiary.SHOW_CANT_AFFORD", false)) {
        cannotAffordTv.setVisibility(View.VISIBLE);
        cannotAffordTv.setOnClickListener(new SubscribeContactSupportClickListener(this));
      }
      else {
        cannotAffordTv.setVisibility(View.GONE);
      }

      // An offer can come from a Special Offer or from a Remote Offer (sale)
      SaleData offer;

      // A special offer that hasn't expired takes priority over the remote sale in
      // SkuCatalog.saleData; an expired one falls through to that sale.
      final SpecialOffer specialOffer = SkuCatalog.getInstance().specialOffer;

      AppLogger.logDebug(TAG, "loadSaleData() specialOffer: " + specialOffer);

      if (specialOffer != null && !specialOffer.isExpired()) {
        offer = new SaleData(getString(R.string.special_offer_for_you), specialOffer);
      }
      else {
        offer = SkuCatalog.getInstance().saleData;
      }

      if (offer == null) {
        AppLogger.logDebug(TAG, "loadSaleData() sale is null");
      }
      else {
        if (offer.isValid()) {
          // With a special offer and no lifetime ids on the offer, only the regular
          // lifetime from prefs is loaded and saleLifetimeSku stays null. bindSalePrices then
          // shows a regular lifetime row.
          if (offer.isSpecialOffer && offer.lifetimeBaseSkuId == null && offer.lifetimeOfferSkuId == null) {
            // The lifetime id comes from Prefs with a null default, so with no stored id the
            // lookup gets null.
            lifetimeSku = SkuCatalog.getInstance().getSkuDetails(Prefs.getString(
                "com.valvino.bodydiary.SKU_ID_LIFETIME", null), BillingClient.SkuType.INAPP);
            AppLogger.log(Log.DEBUG, TAG, "loadSaleSkuDetails() loading default lifetime " + lifetimeSku, null, null);
          }
          else {
            // Otherwise both the base and the sale lifetime ids are looked up. Either lookup may
            // return null, and the success check below handles that.
            String regularLifetimeId = offer.lifetimeBaseSkuId;

            lifetimeSku = SkuCatalog.getInstance().getSkuDetails(regularLifetimeId, BillingClient
                .SkuType.INAPP);
            AppLogger.logDebug(TAG, "loadSaleSkuDetails() " + regularLifetimeId + ": " +
                lifetimeSku);

            String saleLifetimeId = offer.lifetimeOfferSkuId;
            saleLifetimeSku = SkuCatalog.getInstance().getSkuDetails(saleLifetimeId,
                BillingClient.SkuType.INAPP);
            AppLogger.logDebug(TAG, "loadSaleSkuDetails() " + saleLifetimeId + ": " + saleLifetimeSku);
          }

          String saleYearlyID = offer.sku12m;
          saleSub12MSku = SkuCatalog.getInstance().getSkuDetails(saleYearlyID, BillingClient.SkuType.SUBS);
          AppLogger.logDebug(TAG, "loadSaleSkuDetails() " + saleYearlyID + ": " + saleSub12MSku);

          // An offer without its own monthly id falls back to the regular premium_1_month SKU.
          if (TextUtils.isEmpty(offer.sku1m)) {
            final String regularMonthlyId = "premium_1_month";
            sub1MSku = SkuCatalog.getInstance().getSkuDetails(regularMonthlyId,
                BillingClient.SkuType.SUBS);
            AppLogger.logDebug(TAG, "loadDefaultSkuDetails() " + regularMonthlyId + ": " + sub1MSku);
          }
          else {
            final String saleMonthlyID = offer.sku1m;
            sub1MSku = SkuCatalog.getInstance().getSkuDetails(saleMonthlyID, BillingClient.SkuType.SUBS);
            AppLogger.logDebug(TAG, "loadSaleSkuDetails() " + saleMonthlyID + ": " + sub1MSku);
          }

          // && binds tighter than ||, so this accepts either the special-offer sale with a
          // loaded yearly sale SKU, or a full sale where both lifetime SKUs, the yearly sale SKU
          // and the monthly SKU all loaded. On a special-offer sale the monthly SKU may still
          // be null and the sale is still shown.
          final boolean success = offer.isSpecialOffer && saleSub12MSku != null ||
              lifetimeSku != null && saleLifetimeSku != null && saleSub12MSku != null &&
                  sub1MSku != null;

          // On failure every sale SKU field is cleared, and offer becomes null so the regular
          // layout is used. bindRegularPrices then loads its own values instead of reusing stale
          // sale ones.
          if (!success) {
            lifetimeSku = null;
            saleLifetimeSku = null;
            saleSub12MSku = null;
            sub1MSku = null;

            if (AppLogger.crashlyticsEnabled) {
              String msg = "loadSaleData() failed to load SaleSkuDetails! this should never happen!!!";
              StringHelper.recordCrashAndPrompt(msg, AppLogger.crashlytics, TAG);
            }

            // Something was wrong, showing regular offer
            offer = null;
          }
        }
        else {
          AppLogger.log(Log.DEBUG, TAG, "loadSaleData() sale is not valid, so ignore it " + offer, null, null);
          offer = null;
        }
      }

      // Applied after validation, so only an offer that is actually shown gets the new-user title.
      if (offer != null && offer.isNewUserPromoEnabled) {
        offer.name = getString(R.string.new_user_discount);
      }

      // Stored before the layout is picked, because bindSalePrices and the row click handlers read
      // saleOffer instead of the local variable.
      this.saleOffer = offer;

      if (offer == null) {
        AppLogger.logDebug(TAG, "bindViews() show regular offer");

        titleTv.setText(R.string.app_name);
        subTitleTv.setText(R.string.premium_plans);
        sloganTv.setText(R.string.invest_in_your_health);
        sloganTv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bindRegularPrices();
      }
      else {
        AppLogger.logDebug(TAG, "bindViews() show sale");

        // The old holder is hidden and dropped before a new one is bound to this offer's end time.
        if (saleCountDownVH != null) {
          saleCountDownVH.hide();
          saleCountDownVH = null;
        }

        saleCountDownVH = new SaleCountDownVH(saleCountDownView);
        // Date(long) takes milliseconds since the epoch, so endTimestamp must be in milliseconds.
        saleCountDownVH.bind(new Date(this.saleOffer.endTimestamp), this);

        titleTv.setText(offer.name);
        subTitleTv.setText(R.string.premium_plans);
        sloganTv.setText(R.string.hurry_sale_expire_in);
        sloganTv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bindSalePrices();
      }
    }

    AppLogger.logInfo(TAG,"bindViews() [ end ]");
  }

  /**
   * Adds or rebinds the lifetime, yearly-sale and monthly rows from the SKUs that bindViews
   * resolved. A row whose SKU is null is hidden rather than removed. This layout never produces 6-
   * or 3-month rows.
   */
  private void bindSalePrices() {
    AppLogger.logInfo(TAG,"bindSalePrices()");

    // Rows built by the regular layout have different holder types, so they are all removed before
    // sale rows are added.
    if (regularShown) {
      resetViewHolders();
    }

    saleShown = true;

    // When the catalog flags the app as illegal, no rows are bound and the refreshing view shows
    // the warning instead.
    if (!SkuCatalog.getInstance().illegalApp) {
      // Add or update lifetime offer row
      if (lifetimeSku != null) {
        if (lifetimeOfferRow == null) {

          // A missing sale SKU, or a sale SKU that is the same object as the regular one (a
          // reference check), gets the plain lifetime row.
          if (saleLifetimeSku == null || lifetimeSku == saleLifetimeSku) {
            // Something is wrong with lifetime sale. So set regular normal offer
            AppLogger.log(Log.DEBUG, TAG, "bindSalePrices() lifetime promo is not valid, " +
                "therefore showing regular lifetime", null, null);

            // The sale layout's regular lifetime row gets its click listener on the row view
            // itself, just below.
            lifetimeOfferRow = addRegularLifetimeOfferRow(lifetimeSku);
          }
          else {
            lifetimeOfferRow = addSaleLifetimeOfferRow(lifetimeSku, saleLifetimeSku);
          }

          lifetimeOfferRow.setOnClickListener(v -> onSubscribeLifetimeClicked());
        }
        else {
          // A rebind reuses the holder type chosen when the row was first added, casting to the
          // matching holder.
          if (saleLifetimeSku == null || lifetimeSku == saleLifetimeSku) {
            // Something is wrong with lifetime sale. So set regular normal offer
            AppLogger.log(Log.DEBUG, TAG, "bindSalePrices() lifetime promo is not valid, " +
                "therefore showing regular lifetime", null, null);

            ((LifetimeOfferVH) lifetimeOfferRow).bindSkuDetails(lifetimeSku);
          }
          else {
            ((SaleLifetimeOfferVH) lifetimeOfferRow).bind(lifetimeSku, saleLifetimeSku);
          }
        }
      }
      else {
        if (lifetimeOfferRow != null) {
          lifetimeOfferRow.setVisibility(View.GONE);
        }
      }

      if (saleSub12MSku != null) {
        if (sub12MOfferRow == null) {
          // Inflated from the sale layout. The click listener goes on the holder's rootView, not
          // on the row itself.
          sub12MOfferRow = addSaleSubOfferRow(saleSub12MSku);
          ((SaleSub12MOfferVH) sub12MOfferRow).rootView
              .setOnClickListener(v -> onSubscribe12MClicked());

          // With a special offer, the yearly row shows the percent saved (setBusy shows the
          // saving there).
          if (saleOffer.isSpecialOffer) {
            sub12MOfferRow.setBusy(true, saleOffer.saving);
          }
        }
        else {
          ((SaleSub12MOfferVH) sub12MOfferRow).bindSkuDetails(saleSub12MSku);

          // Rebinding with a special offer shows the saving again, matching the first-add path.
          if (saleOffer.isSpecialOffer) {
            sub12MOfferRow.setBusy(true, saleOffer.saving);
          }
        }
      }
      else {
        if (sub12MOfferRow != null) {
          sub12MOfferRow.setVisibility(View.GONE);
        }
      }

      if (sub1MSku != null) {
        if (sub1MOfferRow == null) {
          // With a null reference price and both total fields hidden, the monthly row shows only
          // its own price.
          sub1MOfferRow = addRegularSubOfferRow(sub1MSku, null);
          ((RegularSubOfferVH) sub1MOfferRow).itemView
              .setOnClickListener(v -> onSubscribe1MClicked());
          ((RegularSubOfferVH) sub1MOfferRow).totPriceTv.setVisibility(View.GONE);
          ((RegularSubOfferVH) sub1MOfferRow).totCurrencyTv.setVisibility(View.GONE);
        }
        else {
          ((RegularSubOfferVH) sub1MOfferRow).bindSkuDetails(sub1MSku, null, sub1MSku,
              false, null);
          ((RegularSubOfferVH) sub1MOfferRow).totPriceTv.setVisibility(View.GONE);
          ((RegularSubOfferVH) sub1MOfferRow).totCurrencyTv.setVisibility(View.GONE);
        }
      }
      else {
        if (sub1MOfferRow != null) {
          sub1MOfferRow.setVisibility(View.GONE);
        }
      }
    }

    // bindSalePrices is reached only from the sale branch of bindViews, where saleOffer is
    // non-null, so in practice only illegalApp leads to the refreshing view here.
    if (SkuCatalog.getInstance().illegalApp || saleOffer == null) {
      showRefreshingPricesViews();
    }
    else {
      showPrices();
    }
  }

  /**
   * Builds the regular plan list. The subscription list is scanned for the 3-month, 6-month and
   * promo 12-month SKUs by id. The 1-month, 12-month and lifetime SKUs are looked up from ids
   * stored in Prefs, each with a built-in default. Rows for the 6- and 3-month plans also need
   * their catalog flag to be enabled.
   */
  private void bindRegularPrices() {
    AppLogger.logInfo(TAG,"bindRegularPrices()");

    if (saleShown) {
      resetViewHolders();
    }

    regularShown = true;

    // Catalog switches for the optional plans; a plan whose SKU loaded still gets no row while its
    // flag is false.
    boolean isPremium6MEnabled = SkuCatalog.getInstance().is6MonthsOfferActive;
    boolean isPremium3MEnabled = SkuCatalog.getInstance().is3MonthsOfferActive;

    trialPromoAvailable = SkuCatalog.getInstance().is12MonthsPromoActive;
    // The 12-month promo expiry value is passed to the yearly row holder as its sessionId
    // argument.
    String sessionId = SkuCatalog.getInstance().offer12MonthsExpirationDate;

    List<SkuDetails> skuDetails = SkuCatalog.getInstance().subsSkuDetails;

    if (!SkuCatalog.getInstance().illegalApp && skuDetails != null) {

      // Fields are assigned only on a match, so a SKU found by an earlier bind stays in place if
      // the list no longer contains it.
      for (SkuDetails skuDetail : skuDetails) {
        if (skuDetail.getSku() != null) {
          if (skuDetail.getSku().equals("premium_3_months")) {
            sub3MSku = skuDetail;
          }
          else if (skuDetail.getSku().equals("premium_6_months")) {
            sub6MSku = skuDetail;
          }
          else if (skuDetail.getSku().equals("premium_12_months_promo")) {
            promo12MSku = skuDetail;
          }
        }
      }

      // A stored Prefs id takes precedence over the default, so the stored value decides which
      // product each row sells.
      final String skuId1M = Prefs.getString("com.valvino.bodydiary.SKU_ID_1M", "premium_1_month");
      sub1MSku = SkuCatalog.getInstance().getSkuDetails(skuId1M, BillingClient.SkuType.SUBS);

      final String skuId12M = Prefs.getString("com.valvino.bodydiary.SKU_ID_12M", "premium_12_months");
      sub12MSku = SkuCatalog.getInstance().getSkuDetails(skuId12M, BillingClient.SkuType.SUBS);

      final String skuIdLifetime = Prefs.getString("com.valvino.bodydiary.SKU_ID_LIFETIME", "bd_lifetime_69_99");
      lifetimeSku = SkuCatalog.getInstance().getSkuDetails(skuIdLifetime, BillingClient.SkuType.INAPP);

      // Add or update lifetime offer row
      if (lifetimeSku != null) {
        if (lifetimeOfferRow == null) {
          lifetimeOfferRow = addRegularLifetimeOfferRow(lifetimeSku);
          ((LifetimeOfferVH) lifetimeOfferRow).itemView
              .setOnClickListener(v -> onSubscribeLifetimeClicked());
        }
        else {
          ((LifetimeOfferVH) lifetimeOfferRow).bindSkuDetails(lifetimeSku);
        }
      }
      else {
        if (lifetimeOfferRow != null) {
          lifetimeOfferRow.setVisibility(View.GONE);
        }
      }

      // The yearly row gets the promo SKU, the monthly SKU as its reference price, and the trial
      // flag.
      if (sub12MSku != null) {
        if (sub12MOfferRow == null) {
          sub12MOfferRow = addRegularSubOfferRow(sub12MSku, promo12MSku, sub1MSku,
              trialPromoAvailable, sessionId);
          ((RegularSubOfferVH) sub12MOfferRow).itemView
              .setOnClickListener(v -> onSubscribe12MClicked());

          // If there is a lifetime offer, then this is not the default, so don't select it
          if (lifetimeSku != null) {
            sub12MOfferRow.setChecked(false);
          }
        }
        else {
          ((RegularSubOfferVH) sub12MOfferRow).bindSkuDetails(sub12MSku,
              promo12MSku, sub1MSku, trialPromoAvailable, sessionId);

          // If there is a lifetime offer, then this is not the default, so don't select it
          if (lifetimeSku != null) {
            sub12MOfferRow.setChecked(false);
          }
        }
      }
      else {
        if (sub12MOfferRow != null) {
          sub12MOfferRow.setVisibility(View.GONE);
        }
      }

      // A 6-month row needs both a loaded SKU and the catalog flag; if either is missing, any
      // existing row is hidden.
      if (sub6MSku != null && isPremium6MEnabled) {
        if (sub6MOfferRow == null) {
          sub6MOfferRow = addRegularSubOfferRow(sub6MSku, sub1MSku);
          ((RegularSubOfferVH) sub6MOfferRow).itemView
              .setOnClickListener(v -> onSubscribe6MClicked());
        }
        else {
          ((RegularSubOfferVH) sub6MOfferRow).bindSkuDetails(sub6MSku, null,
              sub1MSku, false, null);
        }
      }
      else {
        if (sub6MOfferRow != null) {
          sub6MOfferRow.setVisibility(View.GONE);
        }
      }

      if (sub3MSku != null && isPremium3MEnabled) {
        if (sub3MOfferRow == null) {
          sub3MOfferRow = addRegularSubOfferRow(sub3MSku, sub1MSku);
          ((RegularSubOfferVH) sub3MOfferRow).itemView
              .setOnClickListener(v -> onSubscribe3MClicked());
        }
        else {
          ((RegularSubOfferVH) sub3MOfferRow).bindSkuDetails(sub3MSku, null,
              sub1MSku, false, null);
        }
      }
      else {
        if (sub3MOfferRow != null) {
          sub3MOfferRow.setVisibility(View.GONE);
        }
      }

      // The monthly row uses itself as reference, so it shows no saving against a shorter plan.
      if (sub1MSku != null) {
        if (sub1MOfferRow == null) {
          sub1MOfferRow = addRegularSubOfferRow(sub1MSku, null);
          ((RegularSubOfferVH) sub1MOfferRow).itemView
              .setOnClickListener(v -> onSubscribe1MClicked());
        }
        else {
          ((RegularSubOfferVH) sub1MOfferRow).bindSkuDetails(sub1MSku, null, sub1MSku,
              false, null);
        }
      }
      else {
        if (sub1MOfferRow != null) {
          sub1MOfferRow.setVisibility(View.GONE);
        }
      }
    }

    // && binds tighter than ||, so this reads illegalApp or all four subscriptions missing. The
    // lifetime SKU doesn't count: with only lifetime loaded, the refreshing view is shown.
    if (SkuCatalog.getInstance().illegalApp || sub12MSku == null && sub6MSku == null &&
        sub3MSku == null && sub1MSku == null) {
      showRefreshingPricesViews();
    }
    else {
      showPrices();
    }
  }

  /**
   * Replaces any offer rows with one row per purchase, then sets the slogan, title and subtitle by
   * payment state. Clearing selectedSku makes onBuyClicked refuse until a new selection is made,
   * and hiding the buy group makes every row click handler return early.
   */
  public final void showCurrentPurchases() {
    AppLogger.logInfo(TAG,"showCurrentPurchases()");

    // Hide the buy button
    buyButtonGroup.setVisibility(View.GONE);

    // Hide refreshing price views
    refreshingGroup.setVisibility(View.GONE);

    // Removes sale or regular offer rows, together with the rows of any earlier purchases view,
    // from the container.
    if (regularShown || saleShown) {
      resetViewHolders();
    }
    offerContainer.setVisibility(View.VISIBLE);

    // Unselect all the offers
    unSelectAll();

    selectedSku = null;

    // Resets the label even though the group is hidden, so it starts from this text if the group
    // is shown again.
    button.setText(R.string.start_your_trial);

    List<Purchase> purchases = SkuCatalog.getInstance().purchases;

    if (purchases != null) {
      StringBuilder purchasesStr = new StringBuilder();

      for (Purchase purchase : purchases) {

        final boolean notExpPromo = SkuCatalog.getInstance().isNotExpAdditionalPurchase(purchase);
        // Promo purchases are not shown

        if (!notExpPromo) {
          AppLogger.logDebug(TAG, "showCurrentPurchases() " + purchase);

          if (purchasesStr.length() > 0) {
            purchasesStr.append("\n\n");
          }

          // Only the first SKU of each purchase is looked up: first as a subscription, then as an
          // in-app product.
          SkuDetails skuDetails = SkuCatalog.getInstance().getSkuDetails(purchase.getSkus().get(0),
              BillingClient.SkuType.SUBS);
          if (skuDetails == null) {
            skuDetails = SkuCatalog.getInstance().getSkuDetails(purchase.getSkus().get(0),
                BillingClient.SkuType.INAPP);
          }

          // A purchase whose SKU isn't in the cache gets no row; it is reported when crash
          // reporting is enabled.
          if (skuDetails == null) {

            String msg = "skuDetails not found!!! " + purchase.getSkus();
            if (AppLogger.crashlyticsEnabled) {
              StringHelper.recordCrashAndPrompt(msg, AppLogger.crashlytics, TAG);
            }
          }
          else {
            // Created with capacity 1 on first use; most users have a single purchase.
            if (purchasedRows == null) {
              purchasedRows = new HashMap<>(1);
            }

            // Get an instance of your View Holder class
            final PurchasedRowVH vh;

            // Keyed by SKU id. A purchase already shown is rebound in place; any other gets a
            // freshly inflated row.
            if (purchasedRows.containsKey(skuDetails.getSku())) {
              // The row exists already and doesn't need to be created
              AppLogger.logDebug(TAG, "updatePurchaseRow() " + skuDetails.getSku());

              vh = purchasedRows.get(skuDetails.getSku());
            }
            else {
              AppLogger.logDebug(TAG, "addPurchaseRow() " + skuDetails.getSku());

              // Inflated with a null parent, which drops the layout's own root layout params; the
              // explicit LinearLayout params below supply them.
              View view = LayoutInflater.from(this).inflate(R.layout.purchased_row, null);

              // Get an instance of your View Holder class
              vh = new PurchasedRowVH(view, priceFormat);

              // Cache it so we can reuse it later
              purchasedRows.put(skuDetails.getSku(), vh);
              LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                  .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
              // setMargins takes pixels, so these margins are not scaled for screen density.
              layoutParams.setMargins(30, 20, 30, 0);
              offerContainer.addView(view, layoutParams);
            }

            vh.bindPurchase(skuDetails, purchase);

          }
        }

      }

      // The premium-member message follows three line breaks, and the slogan is aligned to start
      // because it spans several lines.
      purchasesStr.append("\n\n\n").append(getString(R.string.you_are_already_a_premium_member_msg));
      sloganTv.setGravity(Gravity.TOP | Gravity.START);
      sloganTv.setText(purchasesStr.toString());
    }

    int titleResId = R.string.app_name;
    int subTitleResId = R.string.premium_plans;

    // Pending payment takes precedence over payment error. It replaces the slogan set above with a
    // red reminder. Only when neither applies does the title congratulate the user.
    if (SkuCatalog.getInstance().hasPendingPayment()) {
      sloganTv.setText(R.string.dont_forget_to_pay_msg);
      sloganTv.setTextColor(ContextCompat.getColor(this, R.color.red_600));
    }
    else if (SkuCatalog.getInstance().hasPaymentError()) {
      showPaymentErrorDialog();
    }
    else {
      titleResId = R.string.congratulations;
      subTitleResId = R.string.you_are_already_a_premium_member;
    }

    titleTv.setText(titleResId);
    subTitleTv.setText(subTitleResId);
  }

  /**
   * Selects the yearly row and picks the yearly SKU to buy: the sale SKU when a sale is bound,
   * else the promo SKU when the trial promo is on and loaded, else the regular yearly SKU. For
   * example, with no sale, trialPromoAvailable true and promo12MSku null, the regular sub12MSku is
   * chosen. The chosen SKU is then read for its trial period.
   */
  public void onSubscribe12MClicked() {
    AppLogger.logDebug(TAG, "onSubscribe12MClicked()");

    // Ignored in the purchases layout, where the buy group is hidden; preselectOffer relies on
    // showPrices making it visible first.
    if (buyButtonGroup.getVisibility() == View.GONE) {
      return;
    }

    if (lifetimeOfferRow != null) {
      lifetimeOfferRow.setSelected(false);
    }
    if (sub12MOfferRow != null) {
      sub12MOfferRow.setSelected(true);
    }
    if (sub6MOfferRow != null) {
      sub6MOfferRow.setSelected(false);
    }
    if (sub3MOfferRow != null) {
      sub3MOfferRow.setSelected(false);
    }
    if (sub1MOfferRow != null) {
      sub1MOfferRow.setSelected(false);
    }

    // saleSub12MSku is cleared whenever a sale fails to load, so a non-null value here always
    // belongs to the bound sale.
    if (saleOffer != null && saleSub12MSku != null) {
      selectedSku = saleSub12MSku;
    }
    else {
      if (trialPromoAvailable && promo12MSku != null) {
        selectedSku = promo12MSku;
      }
      else {
        selectedSku = sub12MSku;
      }
    }

    // If it has free trial, the button will show 'Start your trial' otherwise 'Buy Now'
    boolean hasFreeTrial = !TextUtils.isEmpty(selectedSku.getFreeTrialPeriod());

    // TextUtils.isEmpty treats both a null and an empty trial period as no trial.
    button.setText(hasFreeTrial ? R.string.start_your_trial : R.string.buy_now);
  }

  /**
   * Selects the monthly row; in both layouts it buys sub1MSku.
   */
  public void onSubscribe1MClicked() {
    AppLogger.logDebug(TAG, "onSubscribe1MClicked()");

    if (buyButtonGroup.getVisibility() == View.GONE) {
      return;
    }

    if (lifetimeOfferRow != null) {
      lifetimeOfferRow.setSelected(false);
    }
    if (sub12MOfferRow != null) {
      sub12MOfferRow.setSelected(false);
    }
    if (sub6MOfferRow != null) {
      sub6MOfferRow.setSelected(false);
    }
    if (sub3MOfferRow != null) {
      sub3MOfferRow.setSelected(false);
    }
    if (sub1MOfferRow != null) {
      sub1MOfferRow.setSelected(true);
    }

    // Same field in both layouts: the sale path loads it from the offer's monthly id, the regular
    // path from the Prefs id.
    selectedSku = sub1MSku;

    // If it has free trial, the button will show 'Start your trial' otherwise 'Buy Now'
    boolean hasFreeTrial = !TextUtils.isEmpty(selectedSku.getFreeTrialPeriod());

    button.setText(hasFreeTrial ? R.string.start_your_trial : R.string.buy_now);
  }

  /**
   * Selects the 3-month row, which exists only in the regular layout.
   */
  public void onSubscribe3MClicked() {
    AppLogger.logDebug(TAG, "onSubscribe3MClicked()");

    if (buyButtonGroup.getVisibility() == View.GONE) {
      return;
    }

    if (lifetimeOfferRow != null) {
      lifetimeOfferRow.setSelected(false);
    }
    if (sub12MOfferRow != null) {
      sub12MOfferRow.setSelected(false);
    }
    if (sub6MOfferRow != null) {
      sub6MOfferRow.setSelected(false);
    }
    if (sub3MOfferRow != null) {
      sub3MOfferRow.setSelected(true);
    }
    if (sub1MOfferRow != null) {
      sub1MOfferRow.setSelected(false);
    }

    // Assigned by the scan in bindRegularPrices; this row is created only when that scan found the
    // SKU.
    selectedSku = sub3MSku;

    // If it has free trial, the button will show 'Start your trial' otherwise 'Buy Now'
    boolean hasFreeTrial = !TextUtils.isEmpty(selectedSku.getFreeTrialPeriod());

    button.setText(hasFreeTrial ? R.string.start_your_trial : R.string.buy_now);
  }

  /**
   * Selects the 6-month row, which exists only in the regular layout.
   */
  public void onSubscribe6MClicked() {
    AppLogger.logDebug(TAG, "onSubscribe6MClicked()");

    if (buyButtonGroup.getVisibility() == View.GONE) {
      return;
    }

    if (lifetimeOfferRow != null) {
      lifetimeOfferRow.setSelected(false);
    }
    if (sub12MOfferRow != null) {
      sub12MOfferRow.setSelected(false);
    }
    if (sub6MOfferRow != null) {
      sub6MOfferRow.setSelected(true);
    }
    if (sub3MOfferRow != null) {
      sub3MOfferRow.setSelected(false);
    }
    if (sub1MOfferRow != null) {
      sub1MOfferRow.setSelected(false);
    }

    // Assigned by the scan in bindRegularPrices; this row is created only when that scan found the
    // SKU.
    selectedSku = sub6MSku;

    // If it has free trial, the button will show 'Start your trial' otherwise 'Buy Now'
    boolean hasFreeTrial = !TextUtils.isEmpty(selectedSku.getFreeTrialPeriod());

    button.setText(hasFreeTrial ? R.string.start_your_trial : R.string.buy_now);
  }

  /**
   * Selects the lifetime row and chooses between the sale and regular lifetime SKUs.
   */
  public void onSubscribeLifetimeClicked() {
    AppLogger.logDebug(TAG, "onSubscribeLifetimeClicked()");

    if (buyButtonGroup.getVisibility() == View.GONE) {
      return;
    }

    if (lifetimeOfferRow != null) {
      lifetimeOfferRow.setSelected(true);
    }
    if (sub12MOfferRow != null) {
      sub12MOfferRow.setSelected(false);
    }
    if (sub6MOfferRow != null) {
      sub6MOfferRow.setSelected(false);
    }
    if (sub3MOfferRow != null) {
      sub3MOfferRow.setSelected(false);
    }
    if (sub1MOfferRow != null) {
      sub1MOfferRow.setSelected(false);
    }

    // Use the lifetime sale only if available
    if (saleOffer != null && saleLifetimeSku != null) {
      selectedSku = saleLifetimeSku;
    }
    else {
      selectedSku = lifetimeSku;
    }

    // The lifetime product is an in-app purchase, so the label is always buy now and no trial
    // period is checked.
    button.setText(R.string.buy_now);
  }

  /**
   * Refuses if nothing is selected. Otherwise it clears the cancelled flag, logs an
   * initiated-checkout event when the analytics guards allow it, and starts the inherited purchase
   * action for the selected SKU.
   */
  @OnClick
  public void onBuyClicked() {
    AppLogger.logDebug(TAG, "onBuyClicked()");

    if (selectedSku == null) {
      showToastResId(R.string.select_a_subscription_first);
    }
    else {

      // Cleared before each attempt, so back behaves normally unless this attempt is cancelled
      // too.
      purchaseCancelled = false;

      if (!App.skipIfTestLab(FacebookEvents.tag, "logInitiatedCheckout") &&
          FacebookEvents.validateSkuLogging("logInitiatedCheckout", appEventsLogger,
              selectedSku)) {
        final String currency = selectedSku.getPriceCurrencyCode();
        // Micros divided by one million gives the price in currency units: 4,990,000 micros
        // becomes 4.99.
        final double revenue = selectedSku.getPriceAmountMicros() / 1000000f;

        final Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
            selectedSku.getType());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, selectedSku.getSku());

        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, revenue, params);
      }

      // Passes the SKU id together with its billing type (subscription or in-app), since both
      // kinds can be selected here.
      executeBillingManagerAction(TAG, BillingManagerBase.Action.PURCHASE,
          selectedSku.getSku(), selectedSku.getType(), null, true);
    }
  }

  /**
   * Removes every view from offerContainer, including purchased rows, and sets the five offer-row
   * fields to null so the next bind inflates fresh rows. purchasedRows, selectedSku and the shown
   * flags are left as they are.
   */
  public final void resetViewHolders() {
    AppLogger.logDebug(TAG, "resetViewHolders()");

    offerContainer.removeAllViews();
    if (saleCountDownVH != null) {
      saleCountDownVH.hide();
    }

    lifetimeOfferRow = null;
    sub12MOfferRow = null;
    sub6MOfferRow = null;
    sub3MOfferRow = null;
    sub1MOfferRow = null;
  }

  /**
   * Clears the highlight on every existing row; selectedSku is left to the caller.
   */
  private void unSelectAll() {
    AppLogger.log(Log.DEBUG, TAG, "unSelectAll()", null, null);

    if (lifetimeOfferRow != null) {
      lifetimeOfferRow.setSelected(false);
    }
    if (sub12MOfferRow != null) {
      sub12MOfferRow.setSelected(false);
    }
    if (sub6MOfferRow != null) {
      sub6MOfferRow.setSelected(false);
    }
    if (sub3MOfferRow != null) {
      sub3MOfferRow.setSelected(false);
    }
    if (sub1MOfferRow != null) {
      sub1MOfferRow.setSelected(false);
    }
  }

  /**
   * Shows an error dialog if something went wrong during payment.
   */
  public final void showPaymentErrorDialog() {

    // Also shown from onPurchaseError and from the purchases layout when the catalog reports a
    // payment error.
    AppLogger.logError(TAG, "showPaymentErrorDialog");

    showCustomDialog(createDialogWithCallback(1, 0,
        R.string.something_went_wrong, R.string.error_processing_payment, R.string.contact_us,
        R.string.close, new SubscribeAbortedCallback(this)));
  }

  /**
   * Makes the offer list and buy group visible, hides the refreshing views, and preselects a row
   * if none is chosen. The buy group must be visible before preselectOffer, because each row click
   * handler returns early while it is GONE.
   */
  public final void showPrices() {
    // premium is an inherited field. Pending payment is logged as a constant false.
    AppLogger.logDebug(TAG, "showPrices() premium: " + premium +
        ", alreadyPremiumMember: " + alreadyPremiumMember +
        ", isPendingPayment: " + false +
        ", selectedSku: " + selectedSku);

    buyButtonGroup.setVisibility(View.VISIBLE);
    offerContainer.setVisibility(View.VISIBLE);
    refreshingGroup.setVisibility(View.GONE);

    // Runs after the visibility changes above, so the click handler it calls is not ignored.
    preselectOffer();
  }

  /**
   * Shows the message and retry button in place of the offer list, with the illegal-app warning
   * taking the place of the connectivity hint.
   */
  public final void showRefreshingPricesViews() {
    AppLogger.logDebug(TAG, "showRefreshingPricesViews()");

    // Expands only when the group goes from hidden to shown, so repeated calls don't restart the
    // animation; the runnable is posted 300 ms later.
    if (refreshingGroup.getVisibility() == View.GONE) {
      //UI state has changed
      Animation expand = ViewAnimations.expand(refreshingGroup);
      refreshingGroup.postDelayed(new RefreshAnimationRunnable(this, expand), 300);
    }

    refreshingPricesTv.setVisibility(View.VISIBLE);
    // The same view shows either the illegal-app warning or the connectivity hint.
    refreshingPricesTv.setText(SkuCatalog.getInstance().illegalApp ?
        R.string.warning_illegal_app : R.string.refreshing_prices_make_sure_to_have_a_valid_internet_connection);
    refreshPriceBtn.setVisibility(View.VISIBLE);
    refreshPb.setVisibility(View.GONE);

    // The offer list is hidden, so stale prices are not visible behind the retry prompt.
    offerContainer.setVisibility(View.GONE);

    if (SkuCatalog.getInstance().illegalApp) {
      // This message will already be set to the refreshing TV, here we have a specific handling
      // for reports
      String msg = "ILLEGAL APP WARNING SHOWN from " + TAG;

      if (AppLogger.crashlyticsEnabled) {
        StringHelper.recordCrashAndPrompt(msg, AppLogger.crashlytics, TAG);
      }
    }
  }

  /**
   * Delegates with no promo SKU, no trial and no session id; used for the 6-, 3- and 1-month rows.
   */
  public final PremiumButtonView addRegularSubOfferRow(SkuDetails skuDetails,
      SkuDetails referencePrice) {
    return addRegularSubOfferRow(skuDetails, null, referencePrice, false, null);
  }

  /**
   * Inflates a regular row, binds it and appends it to the end of offerContainer, then returns the
   * holder. Rows appear in the order these calls are made: lifetime, 12, 6, 3 and 1 month in the
   * regular layout.
   */
  public final PremiumButtonView addRegularSubOfferRow(
      SkuDetails skuDetails, SkuDetails promo12SkuDetails, SkuDetails referencePrice,
      boolean trialPromoPeriod, String sessionId) {

    AppLogger.logDebug(TAG, "addRegularSubOfferRow() " + skuDetails.getSku());

    // Inflated with a null parent, so the layout's own root params are discarded and the explicit
    // params below decide width and margins.
    View view = LayoutInflater.from(this).inflate(R.layout.sub_offer_regular, null);

    // Get an instance of your View Holder class
    RegularSubOfferVH vh = new RegularSubOfferVH(view, priceFormat, getPrimaryTextColor());

    vh.bindSkuDetails(skuDetails, promo12SkuDetails, referencePrice, trialPromoPeriod, sessionId);

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(30, 20, 30, 0);
    offerContainer.addView(view, layoutParams);
    return vh;
  }

  /**
   * Yearly sale row inflated from the sale layout; its click listener is attached by the caller on
   * rootView.
   */
  private PremiumButtonView addSaleSubOfferRow(SkuDetails skuDetails) {

    AppLogger.logDebug(TAG, "addSaleSubOfferRow() " + skuDetails.getSku());

    View view = LayoutInflater.from(this).inflate(R.layout.sub_offer_sale, null);

    // Get an instance of your View Holder class
    SaleSub12MOfferVH vh = new SaleSub12MOfferVH(view, priceFormat);

    vh.bindSkuDetails(skuDetails);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(30, 20, 30, 0);
    offerContainer.addView(view, layoutParams);
    return vh;
  }

  /**
   * Uses the same sale layout as the yearly sale row, bound with both the regular and the sale
   * lifetime SKUs.
   */
  private PremiumButtonView addSaleLifetimeOfferRow(SkuDetails regularSkuDetails,
      SkuDetails saleSkuDetails) {

    AppLogger.logDebug(TAG, "addSaleLifetimeOfferRow() " + regularSkuDetails.getSku());

    View view = LayoutInflater.from(this).inflate(R.layout.sub_offer_sale, null);

    // Get an instance of your View Holder class
    SaleLifetimeOfferVH vh = new SaleLifetimeOfferVH(view, priceFormat);

    vh.bind(regularSkuDetails, saleSkuDetails);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(30, 20, 30, 0);
    offerContainer.addView(view, layoutParams);
    return vh;
  }

  /**
   * Lifetime row built from the regular layout; used in the regular layout and when a sale's
   * lifetime SKU is unusable.
   */
  public final PremiumButtonView addRegularLifetimeOfferRow(SkuDetails skuDetails) {

    AppLogger.logDebug(TAG, "addRegularLifetimeOfferRow() " + skuDetails.getSku());

    View view = LayoutInflater.from(this).inflate(R.layout.sub_offer_regular, null);

    // Get an instance of your View Holder class
    LifetimeOfferVH vh = new LifetimeOfferVH(view, priceFormat);

    vh.bindSkuDetails(skuDetails);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(30, 20, 30, 0);
    offerContainer.addView(view, layoutParams);
    return vh;
  }

  /**
   * Does nothing here; selection is cleared through unSelectAll and selectedSku instead.
   */
  @Override
  public void clearSelection() {
  }

  /**
   * Calls the base handling first, then sets the flag that redirects back navigation.
   */
  @Override
  public void onPurchaseCancelledByUser() {
    AppLogger.logDebug(TAG, "onPurchaseCancelledByUser()");
    super.onPurchaseCancelledByUser();
    purchaseCancelled = true;
  }

  /**
   * Leaves purchaseCancelled unchanged, so back after an error behaves normally.
   */
  @Override
  public void onPurchaseError() {
    AppLogger.logDebug(TAG, "onPurchaseError()");

    showPaymentErrorDialog();
  }

  /**
   * Each cache refresh reruns the whole layout choice, so a sale that arrives or stops loading
   * switches the screen.
   */
  @Override
  public void onSkuDetailsCacheUpdated() {
    AppLogger.logDebug(TAG, "onSkuDetailsCacheUpdated()");

    bindViews();
  }

  @Override
  public String getTag() {
    return TAG;
  }

  public int getMenuResId() {
    return 0;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_subscribe;
  }

  @Override
  public int getBannerAdResId() {
    return 0;
  }

  @Override
  public Callback<Result2<String>> getResultCallback() {
    return null;
  }

  /**
   * Runs the base refresh, then compares the catalog's premium state with the snapshot. A change
   * to premium is treated as a purchase just completed: trial and subscribe events are logged for
   * selectedSku, the success dialog is shown, and a sync runs if auto sync is on. Then the
   * snapshot is updated so later refreshes don't repeat this. A pending or failed payment instead
   * switches to the purchases layout.
   */
  @Override
  public void refreshSubscriptions(boolean reset) {
    super.refreshSubscriptions(reset);

    // Both parts must hold: a user who was already premium on create never reaches this branch
    // again.
    if (SkuCatalog.hasPremiumSku() && !alreadyPremiumMember) {
      AppLogger.logDebug(TAG, "refreshSubscriptions() just become premium!");

      // Only if the user just bought the subscription, show the success dialog and reload
      // purchases

      if (!App.skipIfTestLab(FacebookEvents.tag, "logTrialStarted") &&
          FacebookEvents.validateSkuLogging("logTrialStarted", appEventsLogger,
              selectedSku)) {
        final String currency = selectedSku.getPriceCurrencyCode();
        // Same micros conversion as in onBuyClicked: 4,990,000 micros becomes 4.99.
        final double revenue = selectedSku.getPriceAmountMicros() / 1000000f;

        final Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
            selectedSku.getType());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, selectedSku.getSku());

        appEventsLogger.logEvent("StartTrial", revenue, params);
      }

      if (!App.skipIfTestLab(FacebookEvents.tag, "logSubscribed") &&
          FacebookEvents.validateSkuLogging("logSubscribed", appEventsLogger,
              selectedSku)) {
        final String currency = selectedSku.getPriceCurrencyCode();
        final double revenue = selectedSku.getPriceAmountMicros() / 1000000f;

        final Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
            selectedSku.getType());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, selectedSku.getSku());

        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, revenue, params);
      }

      AppLogger.logDebug(TAG, "showPaymentSuccessDialog");

      // Shown before the layout switch below, so the dialog appears over the purchases layout.
      showCustomDialog(createDialogWithCallback(2, 0,
          R.string.congratulations, R.string.subscription_success_message, R.string.close,
          0, new SubscribeSuccessCallback(this)));

      // Sync only if auto sync is enabled
      if (AppSettings.isAutoSyncEnabled()) {
        // A weak reference lets the sync refer to this activity without keeping it alive after it
        // is destroyed.
        RepositoryImpl.instance.sync(TAG, new WeakReference<>(this), App.deviceId, null);
      }

      // Updated before showCurrentPurchases so the next refresh sees no transition and doesn't log
      // or show the dialog again.
      alreadyPremiumMember = SkuCatalog.hasPremiumSku();
      showCurrentPurchases();

    }
    else if (SkuCatalog.getInstance().hasPaymentError() || SkuCatalog.getInstance().hasPendingPayment()) {
      // Updates the snapshot too, because the purchases layout here is chosen by payment state
      // rather than by a new premium SKU.
      alreadyPremiumMember = SkuCatalog.hasPremiumSku();
      showCurrentPurchases();
    }
  }

  /**
   * Called when the sale countdown completes while the user is on this activity.
   */
  public void onCountDownCompleted() {

    // Does nothing if the activity is already finishing. Only the remote sale is cleared; a
    // special offer comes from its own catalog field.
    if (!isFinishing()) {
      AppLogger.logInfo(TAG, "onCountDownCompleted()");

      // Drop the remote sale data, it is not valid anymore
      SkuCatalog.getInstance().saleData = null;

      finish();
    }
  }

  /**
   * Chooses a default only when nothing is selected, so a rebind keeps the user's choice. The
   * order is 12, 6, 3 and 1 month, then lifetime; the first row that exists wins, even if it is
   * currently hidden.
   */
  private void preselectOffer() {

    AppLogger.logDebug(TAG, "preselectOffer()");

    // selectedSku survives rebinding, so a selection made before a cache update stays in effect
    // afterwards.
    if (selectedSku == null) {
      // If none is selected
      if (sub12MOfferRow != null) {
        onSubscribe12MClicked();
      }
      else if (sub6MOfferRow != null) {
        onSubscribe6MClicked();
      }
      else if (sub3MOfferRow != null) {
        onSubscribe3MClicked();
      }
      else if (sub1MOfferRow != null) {
        onSubscribe1MClicked();
      }
      else if (lifetimeOfferRow != null) {
        onSubscribeLifetimeClicked();
      }
      else
      /* This shouldn't happen */ if (AppLogger.crashlyticsEnabled) {
        String msg = "preselectOffer() Ops, can't preselect anything!!!";
        StringHelper.recordCrashAndPrompt(msg, AppLogger.crashlytics, TAG);
      }
    }
  }
}
