/*
 * Base screen that ties together Play Billing, AdMob and sponsored banners, interstitials, the
 * ad-consent check, Firebase sign-in with data sync, and the shared dialogs and toasts that
 * subclasses use. On each resume it registers on EventBus, checks Google Play services, sends
 * CHECK_PURCHASES through executeBillingManagerAction, and, once a profile exists, calls
 * refreshPurchases. That call refreshes consent, premium state, the banner and the interstitial,
 * then calls onPurchaseRefreshed. Billing actions are gated on stored response codes before
 * doExecute queries SKU details, starts a purchase flow or consumes purchases. A purchase whose
 * SKU details are not cached yet is parked in the pending fields and retried once from
 * onSkuDetailsCacheUpdated. The premium and noAds flags set by refreshSubscriptions decide whether
 * ads, the consent check and sync run, and sign-in results come back through onActivityResult
 * keyed by request code.
 */
package app.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dalvevel.commonutils.billing.BillingManagerBase;
import com.firebase.ui.auth.AuthUI;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.utils.AdUtils;
import com.valvino.bodydiary.view.SplashActivity;
import com.valvino.bodydiary.view.menu.manageprofile.ActivityLevelActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;
import com.valvino.bodydiary.view.newsletter.NewsType;
import com.valvino.bodydiary.view.newsletter.SubscribeToNewsletterActivity;
import com.valvino.bodydiary.view.premium.gopremium.GoPremiumActivity;
import com.valvino.survey.SurveyManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ads.controllers.AdHost;
import app.ads.controllers.InterstitialController;
import app.ads.listeners.BannerAdListener;
import app.ads.listeners.InterstitialAdListener;
import app.ads.promo.RegularAdPolicy;
import app.ads.promo.SponsoredAd;
import app.ads.promo.SponsoredAdUtils;
import app.analytics.FirebaseEvents;
import app.backup.profile.RepositoryImpl;
import app.backup.viewmodel.FlagViewModel;
import app.billing.task.PurchaseFlowTask;
import app.billing.task.PurchaseHistory;
import app.billing.task.QueryPurchasesRunnable;
import app.core.AppStrings;
import app.core.Callback;
import app.core.DialogUtils;
import app.core.FormatStrings;
import app.dialog.AppDialog;
import app.events.EmptyBooleanEvent;
import app.events.EmptyEvent;
import app.events.OnLinkAccountEvent;
import app.events.RequestPermissionEvent;
import app.events.SettingsEvent;
import app.log.AppLogger;
import app.offers.PremiumBillingManager;
import app.offers.SkuCatalog;
import app.permissions.PermissionsUtils;
import com.pixplicity.easyprefs.library.Prefs;
import app.restore.RestoreFlow;
import app.settings2.DarkModeHelper;
import app.settings2.NewsletterConfig;
import app.settings2.PromptDialogs;
import app.support.PrefHelper;
import app.support.StartupLogger;
import app.survey.SurveyGate;
import app.survey.TagConstants;
import app.ui.bottomsheet.ExecuteBillingManagerActionEvent;
import app.util.StringHelper;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the layout and the banner ad unit resource. The AdHost interface lets the
 * interstitial controller reach this screen through getHostActivity().
 */
public abstract class BaseBillingActivity extends ImagePickerActivity implements AdHost {

    /**
     * Class-level tag used by most log calls here; the per-screen tag from getTag() is used where
     * the screen itself matters, such as banner keys and analytics.
     */
    public static final String logTag = BaseBillingActivity.class.getSimpleName();
    /**
     * Built in onCreate, refreshed by refreshPurchases, shown from onBackPressed and reset in
     * onDestroy.
     */
    public InterstitialController interstitialAdManager; // INTERSTITIAL
    public FirebaseAnalytics analytics;
    /**
     * Looked up by id in onCreate and null on layouts without it; refreshBannerAd reports a crash
     * instead of showing a sponsored banner when this is null.
     */
    public ImageView sponsoredAdImageView;
    /**
     * Allows only one consent-info request at a time: refreshAdMobConsentStatus flips it from true
     * to false before the request, and the update listener sets it back to true on a settled
     * status or on failure.
     */
    public AtomicBoolean consentCheckAllowed;
    /**
     * The one toast this screen tracks; showToast cancels it before showing a new one, so toasts
     * never stack.
     */
    public Toast toast;
    /**
     * Set to true by refreshSubscriptions when an expiry is detected, which skips the dark-mode
     * check for that pass; nothing in this class clears it.
     */
    public boolean subscriptionExpired;
    /**
     * Created lazily by executeBillingManagerAction on the first billing action. onDestroy
     * destroys it only when the application reports zero activity references.
     */
    public PremiumBillingManager billingManager;
    /**
     * Mirrors SkuCatalog.hasPremiumSku() as of the last refreshSubscriptions. It also gates the
     * consent check, sync in onSignedIn and the extra passed to the premium screen.
     */
    public boolean premium;
    /**
     * Set equal to premium in refreshSubscriptions; when true, refreshBannerAd removes the banner
     * and onBackPressed skips the interstitial.
     */
    public boolean noAds;
    /**
     * Android Ads SDK
     */
    public AdView adView;
    /**
     * Created by showLoadingDialog and also stored as customDialog through showCustomDialog, so
     * dismissCustomDialog closes it as well.
     */
    public AppDialog loadingDialog;
    /**
     * While non-null, shouldRefreshAdMobConsent blocks new consent checks; it is assigned when a
     * form is built and set to null when the consent check ends early.
     */
    public ConsentForm consentForm;
    /**
     * The dialog most recently shown through showCustomDialog; showing another one dismisses it
     * first.
     */
    public Dialog customDialog;
    /**
     * Built once by onAppSettingsChangedFromRemote; while it is non-null no second remote-settings
     * dialog is built. shouldRefreshAdMobConsent also checks whether it is showing.
     */
    public AlertDialog alertDialog;
    /**
     * Holds the loaded flag, which survives configuration changes; startSignIn sets it so that
     * onStart does not prompt for sign-in again while the sign-in screen is open.
     */
    public FlagViewModel viewModel;
    /**
     * Latest settings taken from a SettingsEvent, stored before the confirmation dialog is shown.
     */
    public AppSettingsEntity appSettingsEntity;
    /**
     * Null on screens whose layout has no ad container; every banner step checks for that.
     */
    public RelativeLayout adViewContainer;

    // PURCHASES
    public boolean coffeeThanksPending;


    // PENDING ACTION, retried once the sku details are refreshed
    public String pendingSkuId;
    /**
     * The pending fields park a PURCHASE whose SKU details were missing. checkPrices then runs,
     * and onSkuDetailsCacheUpdated replays the action with these values.
     */
    public String pendingSkuType;
    public BillingManagerBase.Action pendingAction;
    /**
     * Limits the automatic retry to one. onSkuDetailsCacheUpdated sets it before replaying, and
     * starting a purchase flow clears it together with pendingAction. While both stay set, a
     * PURCHASE that still lacks details shows the try-later toast instead of queuing again.
     */
    public boolean pendingActionTried;


    /**
     * Stores the response code on the App object so every screen shares it;
     * executeBillingManagerAction refuses non-price actions while this value is 3.
     */
    public static void setBillingResponse(BaseBillingActivity activity, int responseCode) {
        App application = (App) activity.getApplication();
        AppLogger.logDebug(App.TAG,
                "setBillingResponse " + BillingManagerBase.describeResponseCode(responseCode));
        application.pendingRequestCode = responseCode;
    }

    /**
     * Inflated by onCreate before any findViewById call, so the ad container and sponsored image
     * view come from this layout.
     */
    public abstract int getLayoutResId();

    /**
     * Returns false without starting anything under test lab; otherwise returns whatever
     * AppStrings.startIfResolves reports.
     */
    public boolean startActivityIfResolves(Intent intent) {
        if (App.skipIfTestLab(getTag(), "startIntentIfResolves")) return false;
        return AppStrings.startIfResolves(this, intent);
    }

    /**
     * Launches the FirebaseUI email-only sign-in with Smart Lock off. Request code 2004 means auto
     * sync on and 2003 means off; onActivityResult turns that code into the auto-sync setting.
     * Without internet it shows the no-internet dialog instead.
     */
    public void startSignIn(boolean autoSync) {
        AppLogger.logInfo(logTag, "startSignIn() autoSync " + autoSync);

        if (App.hasInternet) {
            // Choose authentication providers
            List<AuthUI.IdpConfig> providers = Collections.singletonList(
                    new AuthUI.IdpConfig.EmailBuilder().build()
            );

            // Create and launch sign-in intent
            AuthUI.SignInIntentBuilder signInBuilder = AuthUI.getInstance().createSignInIntentBuilder();

            signInBuilder.setAvailableProviders(providers);
            signInBuilder.setIsSmartLockEnabled(false);
            startActivityForResult(
                    signInBuilder.build(),
                    autoSync ? 2004 : 2003);

            viewModel.loaded = true; // skips the sign-in prompt in onStart()
        } else {
            // Alert dialog
            showNoInternetDialog(new ConfigRefreshCallback(this));
        }
    }

    /**
     * Same email-only sign-in, but with request code 3006. On success onActivityResult runs
     * onSignedIn with a ResumeCallback instead of touching the auto-sync setting.
     */
    public void startSignInToBackupConsumables() {
        AppLogger.logInfo(logTag, "startSignInToBackupConsumables()");

        if (App.hasInternet) {
            // Choose authentication providers
            List<AuthUI.IdpConfig> providers = Collections.singletonList(
                    new AuthUI.IdpConfig.EmailBuilder().build()
            );

            // Create and launch sign-in intent
            AuthUI.SignInIntentBuilder signInBuilder = AuthUI.getInstance().createSignInIntentBuilder();

            signInBuilder.setAvailableProviders(providers);
            signInBuilder.setIsSmartLockEnabled(false);
            startActivityForResult(
                    signInBuilder.build(),
                    3006);

            viewModel.loaded = true; // skips the sign-in prompt in onStart()
        } else {
            // Alert dialog
            showNoInternetDialog(new PremiumRefreshCallback(this));
        }
    }

    /**
     * A failed outcome disables auto sync even when nobody is signed in. The Firebase sign-out
     * runs only if a user exists, and its completion is handled by SignOutCompleteListener with
     * the same flag.
     */
    public void signOut(boolean success) {
        if (!success) {
            AppSettings.setAutoSync(false);
        }

        if (getCurrentUser() != null) {
            // Signs out of Firebase, Google and Facebook
            AuthUI.getInstance()
                    .signOut(this)
                    .addOnCompleteListener(new SignOutCompleteListener(this, success));
        }
    }

    /**
     * Null when no Firebase user is signed in; isSignedIn and onSignedIn both depend on that.
     */
    public FirebaseUser getCurrentUser() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }

    /**
     * The default only files a crash report with the purchase text, and only if Crashlytics is
     * enabled. onPurchaseRefreshed calls this on every refresh that finds the additional-profile
     * SKU purchased.
     */
    public void backupConsumablePurchase(Purchase purchase) {
        final String error = "Did you forgot to implement: backupConsumableInAppPurchase()? " +
                "Purchase: " + purchase;
        if (AppLogger.crashlyticsEnabled) {
            StringHelper.recordCrash(error, AppLogger.crashlytics);
            AppLogger.sendReports(logTag);
        }
    }

    /**
     * Setting the field to null makes repeated calls harmless.
     */
    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * CHECK_PRICES is exempt from both error guards in executeBillingManagerAction, so ignoreError
     * has no effect on whether this action runs.
     */
    public void checkPrices(boolean ignoreError) {
        executeBillingManagerAction(getTag(), BillingManagerBase.Action.CHECK_PRICES, null, null, null,
                ignoreError);
    }

    /**
     * Takes the token of the first cached purchase whose SKU list contains sku. If the catalog is
     * flagged as illegalApp, has no purchases or has no match, the token stays null; doExecute
     * then only reports it and consumes nothing.
     */
    public void consumePurchase(String sku) {
        String token = null;

        PurchaseHistory purchaseHistory = SkuCatalog.getInstance();
        List<Purchase> purchases = purchaseHistory.purchases;

        if (!purchaseHistory.illegalApp && purchases != null) {
            for (Purchase purchase1 : purchases) {
                if (purchase1.getSkus().contains(sku)) {
                    token = purchase1.getPurchaseToken();
                    break;
                }
            }
        }

        // Send the request to consume the purchase
        executeBillingManagerAction(getTag(), BillingManagerBase.Action.CONSUME_PURCHASE, null, null,
                token, true);
    }

    /**
     * Returns true whenever either field is non-null, whether or not the dialog is actually
     * showing, and dismisses both.
     */
    public boolean dismissAnyDialog() {
        boolean dismissed = false;
        if (loadingDialog != null || customDialog != null) {
            dismissCustomDialog();
            dismissLoading();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * The customDialog field keeps its reference after dismissal; checks elsewhere use isShowing()
     * rather than null.
     */
    public void dismissCustomDialog() {
        if (customDialog != null) {
            AppLogger.logDebug(getTag(), "dismissCustomDialog()");
            DialogUtils.dismissDialogs(customDialog);
        }
    }

    /**
     * Setting the field to null lets the next showLoadingDialog build a fresh dialog.
     */
    public void dismissLoading() {
        AppLogger.logDebug(getTag(), "dismissLoading()");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Runs one action with no response-code checks. In this class it is reached from
     * executeBillingManagerAction once responseCode is 0, or from onSkuDetailsCacheUpdated for a
     * parked purchase, and it needs billingManager to be non-null.
     */
    public final void doExecute(String caller, BillingManagerBase.Action action, String skuId,
            String skuType, String token) {
        AppLogger.logInfo(logTag, "doExecute() " + action.name());

        switch (action) {
            case CHECK_PRICES:
            case CHECK_PURCHASES:
                // CHECK_PRICES falls through to CHECK_PURCHASES. It first queries subscription and
                // in-app SkuDetails, then runs the same QueryPurchasesRunnable that CHECK_PURCHASES
                // uses.
                if (action == BillingManagerBase.Action.CHECK_PRICES) {
                    // Queries subscription and in-app SKU details for the catalog's SKU lists; the
                    // results are expected to refresh the cache that PURCHASE reads.
                    billingManager.querySkuDetailsAsync(
                            "subs",
                            SkuCatalog.getInstance().subSkus);
                    billingManager.querySkuDetailsAsync(
                            "inapp",
                            SkuCatalog.getInstance().inAppSkus);
                }
                // When the client is connected the purchases query runs at once; otherwise the
                // runnable is handed to startServiceConnection.
                BillingManagerBase boundBillingDataSource = billingManager;

                QueryPurchasesRunnable updateSkuDetailsTask = new QueryPurchasesRunnable(boundBillingDataSource);
                if (boundBillingDataSource.connected) {
                    updateSkuDetailsTask.run();
                } else {
                    boundBillingDataSource.startServiceConnection(updateSkuDetailsTask, null);
                }
                return;


            case PURCHASE:
                // Looks the SKU up in the cached details by id and type; null means the cache has
                // not been filled for it yet.
                SkuDetails skuDetails = SkuCatalog.getInstance().getSkuDetails(skuId, skuType);

                AppLogger.logInfo(getTag(),
                        "tryPurchaseFlow() skuId: " + skuId + ", skuType: " + skuType +
                                ", skuDetails: " + skuDetails);


                // First miss: show loading, park the request and refresh prices so
                // onSkuDetailsCacheUpdated can replay it. A miss after that replay shows the
                // try-later toast, so a missing SKU cannot loop through refreshes.
                if (skuDetails == null) {
                    if (pendingAction != action || !pendingActionTried) {
                        AppLogger.log(Log.DEBUG, logTag,
                                "tryPurchaseFlow() automatically try again this action after sku " +
                                        "details are refreshed",
                                null, null);
                        showToastWithResId(R.string.loading);

                        pendingAction = action;
                        pendingSkuId = skuId;
                        pendingSkuType = skuType;

                        checkPrices(false);
                    } else {
                        AppLogger.log(Log.DEBUG, logTag, "tryPurchaseFlow() SKIPPED because already tried",
                                null,
                                null);
                        showToastWithResId(R.string.try_later);
                    }
                    return;
                }

                FirebaseEvents
                        .logClickEvent(getTag(), analytics, skuDetails.getSku() + " from " + caller);

                // True only when the coffee SKU is being bought and false for any other SKU;
                // onPurchaseRefreshed shows the thank-you dialog only while it is true.
                coffeeThanksPending = "body_diary_donate_a_coffe".equals(skuDetails.getSku());

                // Parked state is cleared before launching so that a later cache update does not
                // start the same purchase a second time.
                pendingActionTried = false;
                pendingAction = null;

                PremiumBillingManager manager = this.billingManager;
                // The task holds the screen only through a weak reference, so a pending flow does
                // not keep a destroyed activity reachable.
                WeakReference<BaseBillingActivity> activityRef = new WeakReference<>(this);

                AppLogger.logDebug(manager.logTag,
                        "initiatePurchaseFlow() skuId: " + skuDetails.getSku() + ", oldSkus: " +
                                null);
                PurchaseFlowTask purchaseFlowTask = new PurchaseFlowTask(manager,
                        skuDetails, activityRef);
                // Same connected-or-connect pattern as the purchases query: launch now, or pass
                // the task to startServiceConnection.
                if (manager.connected) {
                    purchaseFlowTask.run();
                } else {
                    manager.startServiceConnection(purchaseFlowTask, null);
                }
                break;
            case CONSUME_PURCHASE:
                // A null or empty token is reported to Crashlytics (when enabled) and the action
                // ends without a consume call.
                if (TextUtils.isEmpty(token)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("CONSUME_PURCHASE is called without a token!!! caller: ");
                    sb.append(caller);
                    String exceptionMessage = sb.toString();
                    if (AppLogger.crashlyticsEnabled) {
                        StringHelper.recordCrashAndPrompt(exceptionMessage, AppLogger.crashlytics,
                                logTag);
                    }
                    return;
                }

                billingManager.consumeAsync(token);
                break;
            case CONSUME_ALL_PURCHASES:
                // Issues one consume request per purchase with a token; purchases with empty
                // tokens are logged and skipped.
                List<Purchase> purchases = SkuCatalog.getInstance().purchases;
                if (purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        if (TextUtils.isEmpty(purchase.getPurchaseToken())) {
                            AppLogger.log(Log.DEBUG, logTag,
                                    "CONSUME_ALL_PURCHASES found purchase with NULL token!!! " +
                                            purchase,
                                    null, null);
                        } else {
                            billingManager.consumeAsync(purchase.getPurchaseToken());
                        }
                    }

                    // Runs right after the consume requests are issued, not after they finish, and
                    // only when there was at least one purchase.
                    SkuCatalog.getInstance().reset();
                }
                break;
            // Any action without its own case is only reported; nothing is executed.
            default:
                final String error = "Handle billing action: " + action.name();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrashAndPrompt(error, AppLogger.crashlytics, logTag);
                }
        }
    }

    /**
     * Gatekeeper for every billing action. First an app-wide code of 3 blocks all but CHECK_PRICES
     * unless ignoreError is set. A missing manager is then created with a PurchaseRequest that
     * carries this action, and in that case doExecute is not called here. Otherwise the manager's
     * own code decides: 0 runs doExecute, -1 shows a toast, and any other value is only logged.
     */
    public void executeBillingManagerAction(String caller, BillingManagerBase.Action action,
            String skuId, String skuType, String token,
            boolean ignoreError) {
        AppLogger.logInfo(logTag,
                "executeBillingManagerAction() from: " + caller + " action: " + action +
                        ", skuId: " + skuId + ", skuType: " + skuType + ", token: " +
                        token + ", ignoreError: " + ignoreError);

        App application = (App) getApplication();
        // Written by setBillingResponse, possibly from another screen, since it lives on the App
        // object.
        int pendingRequestCode = application.pendingRequestCode;

        // 3: billing unavailable
        if (pendingRequestCode == 3 &&
                action != BillingManagerBase.Action.CHECK_PRICES && !ignoreError) {
            AppLogger.log(Log.DEBUG, logTag, "executeBillingManagerAction BILLING_UNAVAILABLE", null,
                    null);
            String errorBillingUnavailable =
                    getString(R.string.error_starting_google_play_billing);
            showToast(errorBillingUnavailable, Toast.LENGTH_LONG);
            return;
        }

        if (billingManager == null) {
            AppLogger.logInfo(logTag, "executeBillingManagerAction billingManager == null");

            AppLogger.logInfo(logTag, "initBillingManagerAndExecuteAction");

            // Uses the application context (held weakly) instead of the activity, and passes this
            // request to the constructor so it can be acted on after setup.
            billingManager =
                    new PremiumBillingManager(getTag(), new WeakReference<>(getApplicationContext()),
                            new PurchaseRequest(this, caller, action, skuId, skuType, token));
        } else {
            int billingResponseCode = billingManager.responseCode;

            // 0 is the Play Billing OK code; doExecute assumes that state.
            if (billingResponseCode == 0) {
                // ok to execute
                doExecute(caller, action, skuId, skuType, token);
            } else {
                // -1: service disconnected
                if (action != BillingManagerBase.Action.CHECK_PRICES && !ignoreError
                        && billingResponseCode == -1) {
                    AppLogger.log(Log.DEBUG, logTag,
                            "executeBillingManagerAction BillingResponse SERVICE_DISCONNECTED"
                            , null, null);
                    String errorBillingNotAvailable =
                            getString(R.string.error_billing_not_available_try_later);
                    showToast(errorBillingNotAvailable, Toast.LENGTH_LONG);
                    return;
                }

                // Non-zero codes that do not meet the toast condition are logged with their
                // description, and the action is dropped.
                AppLogger.log(Log.DEBUG, logTag,
                        "ExecuteBillingManagerAction with action: " + action +
                                " and BillingResponse: "
                                +
                                BillingManagerBase.describeResponseCode(
                                        billingManager.responseCode),
                        null, null);
            }
        }
    }

    /**
     * Skipped under test lab. A missing store app gives a toast, and a failure to show that toast
     * is only logged.
     */
    public void goToGooglePlayStoreAppPage() {
        if (App.skipIfTestLab(getTag(), "goToGooglePlayStoreAppPage()")) return;

        try {
            Intent intent = AppStrings.getPlayStoreIntent(this);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                showToastWithResId(R.string.market_not_reachable);
            } catch (Exception ex) {
                AppLogger.logError(getTag(), "Cannot show toast in createGoToPlayStoreAppPageIntent()");
            }
        }
    }

    /**
     * When the App is not initialized the screen relaunches the splash screen and finishes itself;
     * callers must stop work when this returns false.
     */
    public boolean checkAppInitialized() {
        if (((App) getApplication()).isInitialized()) {
            return true;
        }
        AppLogger.logAtLevel(Log.DEBUG, getTag(), "APP NOT INITIALIZED - RESTARTING IT");
        restartApp();
        finish();
        return false;
    }

    /**
     * Logs the user's profile fields when signed in; the returned value comes from a fresh
     * getCurrentUser() call.
     */
    public boolean isSignedIn() {
        String tag = getTag() + ".isSignedIn()";
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            AppLogger.logInfo(tag,
                    "\nUser\n - display name: " + user.getDisplayName()
                            + "\n - email: " + user.getEmail()
                            + "\n - is email verified: " + user.isEmailVerified()
                            + "\n - phone: " + user.getPhoneNumber()
                            + "\n - providerId: " + user.getProviderId()
                            + "\n - uid: " + user.getUid()
                            + "\n - photoUrl: " + user.getPhotoUrl());
        }
        return getCurrentUser() != null;
    }

    /**
     * Five independent steps, each in its own try so that one failure does not skip the rest.
     * Order matters: refreshSubscriptions sets premium and noAds before the banner and
     * interstitial read them. The consent check runs first, so it sees premium from the previous
     * refresh.
     */
    public final void refreshPurchases(boolean updatePrefs) {
        AppLogger.logInfo(logTag, "refreshPurchases() updatePrefs: " + updatePrefs);
        try {
            refreshAdMobConsentStatus();
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(logTag);
            }
        }

        try {
            refreshSubscriptions(updatePrefs);
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(logTag);
            }
        }

        try {
            refreshBannerAd(getBannerAdResId());
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(logTag);
            }
        }


        try {
            // Interstitial
            interstitialAdManager.refresh3(getAdPlacementId());
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(logTag);
            }
        }



        try {
            onPurchaseRefreshed();
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                StartupLogger.logStartupInfo();
                AppLogger.sendReports(getTag());
            }
        }
    }

    /**
     * Sets premium from the catalog and shows the pending-payment reminder at most once every
     * 86,400,000 ms (24 h). For example, a last reminder at 1,000,000 and a current time of
     * 87,000,000 gives 87,400,000, which is not less than now, so no reminder. A missing pref
     * reads as 0, which makes the reminder due at once.
     */
    public void refreshSubscriptions(boolean updatePrefs) {
        premium = SkuCatalog.hasPremiumSku();

        // Pending payment, reminded at most once a day
        if (!premium && SkuCatalog.getInstance().hasPendingPayment()) {

            long lastPendingPaymentPromptReminder =
                    Prefs.getLong("com.valvino.bodydiary.LAST_PAYMENT_PENDING_REMINDER", 0L);
            boolean isDue = lastPendingPaymentPromptReminder + 86400000L < System.currentTimeMillis();

            if (isDue) {
                AppLogger.logDebug(logTag, "showPendingPaymentDialog()");
                // The timestamp is saved before the dialog is shown, so a crash while showing it
                // still counts as reminded.
                Prefs.putLong("com.valvino.bodydiary.LAST_PAYMENT_PENDING_REMINDER",
                        System.currentTimeMillis());
                Dialog dialog = createConfirmDialog(3, 0,
                        R.string.dont_forget_to_pay,
                        R.string.dont_forget_to_pay_msg, R.string.close, null);
                showCustomDialog(dialog);
            }
        }

        // Invalidate pending payment check reminder if premium
        if (premium) {
            // With the key removed, a pending payment after losing premium is reminded straight
            // away.
            Prefs.remove("com.valvino.bodydiary.LAST_PAYMENT_PENDING_REMINDER");
        }

        // Update Ad settingsData
        noAds = premium;
        AppLogger.logDebug(logTag,
                "refreshSubscriptions(updatePrefs: " + updatePrefs + ") noAds: " + noAds
                        + ", premium: " + premium);

        // Expiry handling runs only when the caller asks for a pref update and RestoreFlow did not
        // mark premium in the last session. Either auto sync is still on without premium, which
        // turns auto sync off as well, or the stored premium flag was true and premium is now
        // false; both show the expired dialog.
        if (updatePrefs && !RestoreFlow.getInstance().premiumInLastSession) {

            if (AppSettings.isAutoSyncEnabled() && !premium) {
                // Auto sync requires an active subscription: disable it and prompt to renew
                AppLogger.logAtLevel(Log.DEBUG, logTag,
                        "refreshSubscriptions() - SUBSCRIPTION EXPIRED, auto sync has been disabled!");
                subscriptionExpired = true;
                AppSettings.setAutoSync(false);
                showSubscriptionExpiredDialog();
            } else if (Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)
                    && !premium) {
                AppLogger.logAtLevel(Log.DEBUG, logTag,
                        "refreshSubscriptions() - SUBSCRIPTION EXPIRED");
                subscriptionExpired = true;
                showSubscriptionExpiredDialog();
            }

            // These flags are written after the comparison above, so the next session compares
            // against this session's values.
            Prefs.putBoolean("com.valvino.bodydiary.NO_ADS_IN_LAST_SESSION", noAds);
            Prefs.putBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", premium);
            App.checkPremiumFeaturesValidity();

            if (!subscriptionExpired) {
                // Skipped when expiry was detected, so the dark-mode change does not run while the
                // expired dialog is up.
                checkDarkMode(getTag(), premium);
            }
        }
    }

    /**
     * Reacts to transitions tracked in the static DarkModeHelper.wasPremium. Going from premium to
     * not premium while the night-mode resource is true disables dark mode; going from not premium
     * to premium runs onAppCreate2. Any other case only records the new state.
     */
    private void checkDarkMode(String tag, boolean isPremium) {
        String tag2 = DarkModeHelper.class.getSimpleName() +"."+ tag;

        // The night-mode flag is a boolean resource from the survey module's R class, not from the
        // app's own R.
        boolean isNightModeOn = getResources().getBoolean(com.valvino.survey.R.bool.is_night_mode_on);
        if (DarkModeHelper.wasPremium && !isPremium && isNightModeOn) {
            AppLogger.logInfo(tag2, "onPurchaseRefreshed() " +
                    "setDefaultNightMode MODE_NIGHT_NO - because not premium anymore");
            DarkModeHelper.disableDarkMode(tag2);
        } else if (!DarkModeHelper.wasPremium && isPremium) {
            AppLogger.logDebug(tag2, "onPurchaseRefreshed() call init()");
            DarkModeHelper.onAppCreate2(tag, this,
                    isPremium);
        }

        DarkModeHelper.wasPremium = isPremium;
    }

    /**
     * Decides which banner to show, in this order: test-lab skip; no profile means remove and
     * hide; no container or an ad unit of -1 means stop; noAds means remove and hide; a sponsored
     * config gets the image; otherwise one AdMob adaptive banner.
     */
    public final void refreshBannerAd(int adAdUnitId) {

        if (App.skipIfTestLab(getTag(), "refreshBannerAd()")) {
            return;
        }

        // The container is hidden before the null check below, so this runs only when a container
        // exists.
        if (!AppSettings.isProfileSet()) {
            // Remove ad view if profile is not set
            removeAdView();

            if (adViewContainer != null) {
                adViewContainer.setVisibility(View.GONE);
            }

            return;
        } else {
            if (adViewContainer != null) {
                adViewContainer.setVisibility(View.VISIBLE);
            }
        }

        if (adViewContainer == null) {
            AppLogger
                    .logDebug(logTag, "refreshBannerAd() this screen doesn't contain the adViewContainer");
            return;
        }

        // -1 is the "no ad unit" value, the same one getAdPlacementId() returns by default.
        if (adAdUnitId == -1) {
            AppLogger.logAtLevel(Log.DEBUG, logTag,
                    "refreshBannerAd() this screen contains the adViewContainer but the ad unit id is not " +
                            "set!");

            return;
        }

        if (noAds) {
            AppLogger.logDebug(logTag, "refreshBannerAd() remove adView");
            removeAdView();
            adViewContainer.setVisibility(View.GONE);
            return;
        }



        String tag = this.getTag();

        // Two keys for this screen, translucent and not, are both passed to getSponsoredConfig to
        // find a sponsored banner.
        String keyYesTranslucent =
                SponsoredAdUtils.buildBannerKey(tag, true);
        String keyNotTranslucent =
                SponsoredAdUtils.buildBannerKey(tag, false);



        SponsoredAd sponsoredAd =
                SponsoredAdUtils
                        .getSponsoredConfig(keyYesTranslucent, keyNotTranslucent);

        // A sponsored banner needs the image view; without it a crash report is filed and no AdMob
        // banner is shown in its place.
        if (sponsoredAd != null) {
            if (sponsoredAdImageView == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("This banner is ");
                sb.append("sponsored");
                sb.append(" but adViewSponsored ImageView is missing ");
                sb.append("in layout for class: ");
                sb.append(this.getTag());

                final String error = sb.toString();

                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(error, AppLogger.crashlytics);
                    AppLogger.sendReports(logTag);
                }
                return;
            }


            // If the image is already visible nothing is done, so repeated refreshes do not log
            // another impression.
            if (sponsoredAdImageView.getVisibility() == View.VISIBLE) {
                AppLogger.logDebug(logTag, "refreshBannerAd() adViewSponsored, nothing to do");
            } else {
                // 1 - Remove already present ad-mob ad
                removeAdView();

                // 2 - add sponsored ad
                AppLogger.logDebug(logTag, "refreshBannerAd() add adViewSponsored");
                sponsoredAdImageView.setVisibility(View.VISIBLE);
                sponsoredAdImageView.setOnClickListener(new HelpLinkClickListener(this, sponsoredAd));

                // Available height
                sponsoredAdImageView.post(new AdViewResizer(this, sponsoredAd));
                // Logged once per switch from AdMob to the sponsored image.
                SponsoredAdUtils
                        .logImpressionEvent2(analytics, sponsoredAd);
            }
        } else {

            // AD MOB - ADAPTIVE BANNER

            if (adView == null) {
                // Hides a sponsored image left from an earlier refresh before adding the AdMob
                // banner.
                if (sponsoredAdImageView != null && sponsoredAdImageView.getVisibility() == View.VISIBLE) {
                    sponsoredAdImageView.setVisibility(View.GONE);
                }

                // No ad view loaded yet - so load it now
                AppLogger.logInfo(logTag, "refreshBannerAd() add adView");
                // Built only when no banner exists; later refreshes leave size and unit unchanged
                // until removeAdView clears it.
                adView = new AdView(this);
                adView.setAdListener(new BannerAdListener(getTag()));

                adView.setAdSize(getBannerAdSize());

                // adAdUnitId is a string resource id, resolved to the unit string here.
                adView.setAdUnitId(getString(adAdUnitId));
                adViewContainer.setVisibility(View.VISIBLE);

                // Add the banner ad to the UI
                adViewContainer.addView(adView);

                // The request comes from the App object, so every screen uses the same request
                // settings.
                final AdRequest adRequest = ((App) getApplication()).getAdRequest();

                adView.loadAd(adRequest);
            } else {
                AppLogger.logDebug(logTag, "refreshBannerAd() nothing to do");
            }
        }
    }

    /**
     * Ad width is the screen width in dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getBannerAdSize() {
        // Use the full screen width (in dp) as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        AppLogger.logDebug(getTag(), "getBannerAdSize() adWidth: " + adWidth);

        // Anchored adaptive banner size for the current orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An adView exists only after refreshBannerAd has checked that the container is present, so
     * the container is non-null here. Setting the field to null lets the next refresh build a new
     * banner.
     */
    public final void removeAdView() {
        if (adView != null) {
            adView.pause();
            adViewContainer.removeView(adView);
            adView = null;
        }
    }

    /**
     * CLEAR_TOP with NEW_TASK sends the user back to the splash screen, and finishing this screen
     * removes it from the stack.
     */
    public void restartApp() {
        AppLogger.logInfo(logTag, "restartApp()");
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Dismisses the tracked custom dialog but does not store the new one in alertDialog or
     * customDialog.
     */
    @Deprecated
    public void showAlertDialog(AlertDialog alertDialog) {
        dismissCustomDialog();
        AppLogger.logDebug(getTag(), "showAlertDialog() " + alertDialog);

        DialogUtils.showSupportDialog(this, alertDialog);
    }

    /**
     * Only one custom dialog is tracked: the previous one is dismissed before the field is
     * replaced. The same dialog is returned.
     */
    public Dialog showCustomDialog(Dialog dialog) {
        dismissCustomDialog();

        customDialog = dialog;

        DialogUtils.showDialog(this, dialog);


        if (dialog instanceof AppDialog) {
            AppLogger.logDebug(getTag(), "showCustomDialog() " + ((AppDialog) dialog).getName());
        }
        return customDialog;
    }

    /**
     * Builds the report-problem dialog for the task with no callback.
     */
    public void showMessageDialog(String task) {
        Dialog dialog = createReportProblemDialog(task, null);
        showCustomDialog(dialog);
    }

    /**
     * Same dialog, with a callback that receives the user's answer.
     */
    public void showMessageDialogWithCallback(String task, Callback<Boolean> callback) {
        Dialog dialog = createReportProblemDialog(task, callback);
        showCustomDialog(dialog);
    }

    /**
     * Closes the loading dialog first so that the error replaces it instead of sitting behind it.
     */
    public void showErrorDialog(int titleResId, int contentResId, Callback<Boolean> callback) {
        dismissLoading();
        Dialog dialog =
                createConfirmDialog(1, 0, titleResId, contentResId,
                        R.string.close, callback);
        showCustomDialog(dialog);
    }

    /**
     * String resource id of the banner ad unit; -1 makes refreshBannerAd stop without showing a
     * banner.
     */
    public abstract int getBannerAdResId();

    /**
     * -1 means no interstitial unit; subclasses override it to enable one.
     */
    public int getAdPlacementId() {
        return -1;
    }

    /**
     * Handles request codes 2010 (language), 2011 (settings), 2013/2014 (surveys), 2003/2004
     * (sign-in) and 3006 (consumables sign-in). Other codes, such as 2008 from
     * openGoPremiumActivity, reach only the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        boolean needsRestart;
        switch (requestCode) {
            case 2010: // language
                needsRestart = resultCode == RESULT_OK;

                // After a language change this screen finishes with RESULT_OK so that the screen
                // that opened it can react too.
                if (needsRestart) {
                    AppLogger.logInfo(logTag, "onActivityResult language changed -> finish");
                    setResult(RESULT_OK);
                    finish();
                }
                break;

            case 2013: // survey
                onSurveyResult(getTag(), analytics, resultCode, intent);
                break;

            case 2014: // survey completed
                onSurveyCompletedResult(getTag(), analytics, resultCode, intent);
                break;


            case 2011: // settings
                needsRestart = resultCode == RESULT_OK;

                if (needsRestart) {
                    AppLogger.logInfo(logTag, "onActivityResult settings changed -> restart");
                    restartApp();
                }
                break;

            case 2004: // sign in with auto sync
            case 2003: // sign in
                // On success the auto-sync setting follows the request code (2004 on, 2003 off)
                // unless this is a SettingsActivity with a reset pending. onSignedIn then syncs if
                // premium and auto sync allow it.
                if (resultCode == RESULT_OK) {
                    // Successfully signed in
                    AppLogger.logInfo(logTag, "onActivityResult signedIn\n" + getCurrentUser().toString());

                    // SettingsActivity sets the auto sync value itself while a reset is pending
                    if (!(this instanceof SettingsActivity) || !((SettingsActivity) this).resetPending) {
                        AppSettings.setAutoSync(requestCode == 2004);
                    }

                    // sync data
                    onSignedIn(null);
                } else {
                    // Sign in failed
                    AppLogger.logInfo(logTag, "onActivityResult failed to signIn");
                    // A cancelled or failed sign-in is passed to onSignedOut with success true and
                    // without skipping the settings change.
                    onSignedOut(true, false);
                }
                break;

            case 3006: // sign in to backup consumables
                if (resultCode == RESULT_OK) {
                    // Successfully signed in
                    AppLogger.logInfo(logTag, "onActivityResult signedIn\n" + getCurrentUser().toString());

                    // The ResumeCallback runs after sync, or right away when no sync is due.
                    onSignedIn(new ResumeCallback(this));
                } else {
                    // Sign in failed
                    AppLogger.logInfo(logTag, "onActivityResult failed to signIn");
                    onSignedOut(true, false);
                }
                break;
        }
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    public void onSignedInToBuyExtraProfiles() {
        AppLogger.logDebug(logTag,
                "onSignedInToBuyExtraProfiles() Did you forgot to override this?");
    }

    /**
     * Hook for subclasses; the default only logs the two flags.
     */
    public void onSignedOut(boolean success, boolean skipAppSettingsChange) {
        AppLogger.logDebug(logTag,
                "onSignedOut() success: " + success + ", skipAppSettingsChange: " +
                        skipAppSettingsChange);
    }

    /**
     * 0 resource ids mean no title or subtitle.
     */
    public void showLoading(boolean show) {
        showLoadingDialog(show, 0, 0, false);
    }

    /**
     * A show value of false only dismisses the current custom dialog, which is the loading dialog
     * when it was the last one shown.
     */
    public void showLoadingDialog(boolean show, int titleResId, int subTitleResId,
            boolean fileLoading) {
        AppLogger.logDebug(logTag, "showLoadingDialog " + show);
        dismissCustomDialog();
        if (show) {
            loadingDialog = createInfoDialog(titleResId, subTitleResId, fileLoading);
            showCustomDialog(loadingDialog);
        }
    }

    /**
     * Writes to the toolbar title view when the layout has one, otherwise falls back to the
     * platform title.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView titleView = findViewById(R.id.toolbar_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * In restore state 6 back navigation notifies RestoreFlow and proceeds. Otherwise, on
     * ActivityLevelActivity screens without noAds and with a loaded interstitial allowed by the
     * regular-ad policy, the ad is shown. Its close listener calls onBackPressed again, which
     * re-checks the same conditions.
     */
    @Override
    public void onBackPressed() {
        if (App.skipIfTestLab(logTag, "onBackPressed")) {
            showToast("onBackPressed()", Toast.LENGTH_SHORT);
        }
        // 6: waiting for a new registration
        boolean waitingForNewRegistration =
                RestoreFlow.getInstance().state == 6;
        StringHelper.logStrBoolean(
                "isWaitingForNewRegistration() ", waitingForNewRegistration, RestoreFlow.TAG);
        if (waitingForNewRegistration) {
            RestoreFlow.getInstance().onNotImplemented();
            super.onBackPressed();
        } else if (!noAds && isActivityLevel() && RegularAdPolicy.shouldShowRegularAd()
                && interstitialAdManager
                .isLoaded()) {
            // Replacing the listener drops the onAdLoaded hook set in onCreate for the rest of
            // this controller's life.
            interstitialAdManager.adListener = new InterstitialAdListener(getTag()) {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    BaseBillingActivity.this.onBackPressed();
                }
            };

            interstitialAdManager.showDelayed(0);

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Interstitials on back are limited to ActivityLevelActivity screens.
     */
    public boolean isActivityLevel() {
        return this instanceof ActivityLevelActivity;
    }

    /**
     * Hook run from the onCreate listener's onAdLoaded; empty by default.
     */
    public void onInterstitialLoaded() {
    }

    /**
     * setContentView must come before the findViewById calls below, or the ad views would be null.
     * The consent flag starts as true so the first check can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        analytics = FirebaseAnalytics.getInstance(this);

        // INTERSTITIAL
        interstitialAdManager = new InterstitialController(getTag(), 3, this);
        interstitialAdManager.adListener = new InterstitialAdListener(getTag()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onInterstitialLoaded();
            }

        };

        viewModel = new ViewModelProvider(this).get(FlagViewModel.class);

        adViewContainer = findViewById(R.id.ad_view_container);
        sponsoredAdImageView = findViewById(R.id.ad_view_sponsored_iv);

        consentCheckAllowed = new AtomicBoolean(true);
    }

    /**
     * The billing manager is destroyed only when the application counts no remaining activity
     * references, read after super.onDestroy().
     */
    @Override
    public void onDestroy() {
        dismissCustomDialog();
        if (interstitialAdManager != null) {
            interstitialAdManager.reset2();
        }

        if (consentForm != null && consentForm.isShowing()) {
            consentForm = null;
        }
        super.onDestroy();

        App application = (App) getApplication();
        int activityReferencesCount = application.activityReferencesCount;
        if (activityReferencesCount == 0) {
            if (billingManager != null) {
                billingManager.destroy();
            }
        }
    }

    /**
     * Any billing-action event from the bottom sheet ends in clearSelection, which opens the
     * premium screen.
     */
    @Subscribe
    public void onExecuteBillingManagerActionEventReceived(
            ExecuteBillingManagerActionEvent executeBillingManagerActionEvent) {
        AppLogger.logDebug(getTag(),
                "onExecuteBillingManagerActionEventReceived() " + executeBillingManagerActionEvent);
        clearSelection();
    }

    @Subscribe
    public void onLinkAccountEventReceived(OnLinkAccountEvent linkAccountEvent) {
        AppLogger.logDebug(getTag(), "onLinkAccountEventReceived()");
        // Starts sign-in with the auto-sync choice carried by the event.
        startSignIn(linkAccountEvent.autoSync);
    }

    /**
     * reminder: used to check for App-Wide Ad Consent
     */
    @Subscribe
    public void onNetworkStatusEventReceived(EmptyBooleanEvent networkStatusEvent) {
        // Network changes retry the consent check unless the screen is finishing; the check's own
        // gates still apply.
        if (!isFinishing()) {
            refreshAdMobConsentStatus();
        }
    }

    /**
     * Unregistering on pause and registering on resume means bus events reach this screen only
     * while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A remote-config change refreshes prices with errors ignored, refreshes purchases without
     * writing prefs, then the newsletter config, the survey requirements and the remote survey.
     */
    @Subscribe
    public void onRemoteConfigurationChangedEventReceived(EmptyEvent event) {
        AppLogger.logInfo(logTag, "onRemoteConfigurationChangedEventReceived()");
        checkPrices(true);
        refreshPurchases( false);
        NewsletterConfig.refresh2();
        SurveyGate.refreshRequirements();

        // REFRESH
        SurveyManager.getInstance().refreshWithRemoteSurvey(false,
                "app-storage.example",
                FirebaseRemoteConfig.getInstance(), SurveyGate.listener);
    }

    @Subscribe
    public void onRequestPermissionEventReceived(RequestPermissionEvent event) {
        AppLogger.logDebug(getTag(), "onRequestPermissionEventReceived() " + event);
        // Passes this screen as both the activity and the result receiver argument.
        PermissionsUtils.requestPermission(this, this, event.permission);
    }

    /**
     * Ignored while finishing or while the app is in the background. The event's settings are
     * stored, and cancelling or confirming the dialog both go to the same AppSettingsCallback.
     */
    @Subscribe
    public void onAppSettingsChangedFromRemote(final SettingsEvent event) {
        boolean isInBackground = ((App) getApplication()).inBackground;
        AppLogger.logDebug(logTag, "onAppSettingsChangedFromRemote() isInBackground: " + isInBackground);
        if (isFinishing() || isInBackground) {
            return;
        }

        appSettingsEntity = event.settings;

        // The field is never set back to null in this class, so only the first event on this
        // screen builds a dialog; later events only replace appSettingsEntity.
        if (alertDialog == null) {

            Callback<Boolean> callback = new AppSettingsCallback(this);

            String message = getResources()
                    .getString(R.string.alert_message_app_settings_changed);
            String okLabel = getResources().getString(R.string.ok);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(message);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setOnCancelListener(new app.core.CancelClickListener(callback));
            dialogBuilder.setPositiveButton(okLabel, new app.core.ConfirmClickListener(callback));

            alertDialog = dialogBuilder.create();

            DialogUtils.showSupportDialog(this, alertDialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A user-resolvable error shows the Play services dialog with request code 2012. A missing
        // dialog or an unresolvable error is only reported.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int isAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        String resultString =
                googleApiAvailability.getErrorString(isAvailable);
        AppLogger.logInfoBanner(logTag,
                "GoogleApiAvailability - resultCode: " + isAvailable + ", resultString: "
                        + resultString + ", clientVersion: " +
                        GooglePlayServicesUtilLight.getClientVersion(this), true);
        if (isAvailable == ConnectionResult.SUCCESS) {
            AppLogger.logInfoBanner(logTag, "GoogleApiAvailability: SUCCESS", true);
        } else if (googleApiAvailability.isUserResolvableError(isAvailable)) {
            Dialog errorDialog = googleApiAvailability.getErrorDialog(this, isAvailable, 2012);
            if (errorDialog != null) {
                AppLogger.log(Log.DEBUG, logTag, "GoogleApiAvailability: showErrorDialog", null,
                        null);
                DialogUtils.showDialog(this, errorDialog);

            } else {
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrashAndPrompt("GoogleApiAvailability: no dialog to show. Error cannot be resolved", AppLogger.crashlytics, logTag);
                }
            }
        } else {
            if (AppLogger.crashlyticsEnabled) {
                StringHelper.recordCrashAndPrompt("GoogleApiAvailability: isUserResolvableError FALSE", AppLogger.crashlytics, logTag);
            }
        }

        // The first call here may create billingManager, with ignoreError set so that resume shows
        // no billing toasts.
        executeBillingManagerAction(getTag(), BillingManagerBase.Action.CHECK_PURCHASES, null, null,
                null, true);

        if (AppSettings.isProfileSet()) {

            // Purchase state is refreshed only when a profile exists; otherwise the banner
            // container is just hidden.
            refreshPurchases(false);

            boolean needToRefreshSkuDetails = false;

            // Inbox screens skip the SKU-details refresh.
            if (!isInboxScreen()) {
                needToRefreshSkuDetails = SkuCatalog.getInstance().needToRefreshSkuDetails();
                if (needToRefreshSkuDetails) {
                    // A manager that exists but is not ready is retried once after 1000 ms by
                    // PostponedBillingRunnable; a null or ready manager gets checkPrices right
                    // away.
                    if (billingManager != null && !billingManager.isReady()) {
                        new Handler().postDelayed(//
                                new PostponedBillingRunnable(this), 1000L);
                    } else {
                        checkPrices(true);
                    }
                }
            }

            // Prompt dialogs run only after a profile exists.
            PromptDialogs.showPromptIfDue(getSupportFragmentManager(), new WeakReference<>(this));
        } else if (adViewContainer != null) {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Three gates come before a request: shouldRefreshAdMobConsent, 20 minutes since the last
     * settled check, and the atomic flag. For example, a last check at 5,000,000 and now at
     * 5,900,000 gives 900,000, below 1,200,000, so the check is skipped.
     */
    public final void refreshAdMobConsentStatus() {
        if (!shouldRefreshAdMobConsent()) {

            return;
        }
        long lastRefreshAdMobConsentMillis =
                Prefs.getLong("com.valvino.bodydiary.LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP", 0L);

        long timeBetweenAdMobConsentCheck =
                System.currentTimeMillis() - lastRefreshAdMobConsentMillis;

        // 20 minutes
        if (timeBetweenAdMobConsentCheck < 1200000L) {
            AppLogger.logDebug(logTag,
                    "refreshAdMobConsentStatus() SKIPPED, less than 20 min from last successful check");
            return;
        }

        if (!consentCheckAllowed.compareAndSet(true, false)) {
            AppLogger.logDebug(logTag, "refreshAdMobConsentStatus() cannot check now");
            return;
        }
        AppLogger.logDebug(logTag, "refreshAdMobConsentStatus()");


        // AD-MOB CONSENT
        AppLogger.logInfo(logTag, "AdMobConsent update()");

        // The identifier array comes from AdUtils.runUtil3(); the listener runs asynchronously
        // after the request.
        ConsentInformation.getInstance(this)
                .requestConsentInfoUpdate(new String[]{AdUtils.runUtil3()},
                        new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                        AppLogger.logDebug(logTag,
                                "AdMobConsent onConsentInfoUpdated() consentStatus: " +
                                        consentStatus);

                        boolean inEea =
                                ConsentInformation.getInstance(BaseBillingActivity.this)
                                        .isRequestLocationInEeaOrUnknown();
                        AppLogger
                                .logDebug(logTag, "AdMobConsent isInEea: " + inEea);

                        // The status name is saved on every update, whatever happens next.
                        AppSettings.setAdMobConsentStatus(consentStatus.name());

                        // A known status, or a location outside the EEA, ends the check. Only this
                        // path stores the timestamp that the 20-minute gate reads.
                        if (consentStatus != ConsentStatus.UNKNOWN || !inEea) {
                            consentCheckAllowed.set(true);
                            Prefs.putLong(
                                    "com.valvino.bodydiary.LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP",
                                    System.currentTimeMillis());
                            return;
                        }

                        // Gates are re-checked because premium, dialogs or connectivity may have
                        // changed while the request was in flight.
                        if (!shouldRefreshAdMobConsent()) {

                            consentForm = null;
                            return;
                        }
                        AppLogger.logInfo(logTag, "AdMobConsent ask()");

                        // If the privacy URL cannot be parsed it is logged and no form is built.
                        URL privacyUrl = null;
                        try {
                            privacyUrl =
                                    new URL(
                                            "https://apps.example/body_diary_privacy_policy/");
                        } catch (MalformedURLException e) {
                            AppLogger
                                    .logErrorWithException(logTag, "AdMobConsent", e);
                        }
                        // The form offers personalized, non-personalized and ad-free choices. It
                        // is stored before load() so that shouldRefreshAdMobConsent blocks new
                        // checks, and any exception while building it is only reported.
                        ConsentForm.Builder formBuilder = null;
                        if (privacyUrl != null) {
                            try {
                                formBuilder =
                                        new ConsentForm.Builder(BaseBillingActivity.this,
                                                privacyUrl)
                                                .withListener(
                                                        new AdConsentFormListener(
                                                                BaseBillingActivity.this,
                                                                "AdMobConsent"))
                                                .withPersonalizedAdsOption()
                                                .withNonPersonalizedAdsOption()
                                                .withAdFreeOption();
                                consentForm = formBuilder.build();

                                consentForm.load();
                            } catch (Exception e) {
                                if (AppLogger.crashlyticsEnabled) {
                                    AppLogger.crashlytics.recordException(e);
                                    StartupLogger.logStartupInfo();
                                    AppLogger
                                            .sendReports(getTag());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        AppLogger.logDebug(logTag,
                                "AdMobConsent onFailedToUpdateConsentInfo() error: " +
                                        errorDescription);
                        // User's consent status failed to update.
                        consentCheckAllowed.set(true);
                    }
                });
    }

    /**
     * Returns false for premium users, no internet, no profile, an existing consent form, or any
     * tracked dialog that is showing; only otherwise true.
     */
    public final boolean shouldRefreshAdMobConsent() {

        boolean shouldDo = false;
        if (premium) {
            AppLogger.logDebug(logTag, "refreshAdMobConsentStatus() SKIPPED, premium user");
        } else if (!App.hasInternet) {
            AppLogger.logDebug(logTag, "refreshAdMobConsentStatus() SKIPPED, no internet");
        } else if (!AppSettings.isProfileSet()) {
            AppLogger.logDebug(logTag, "refreshAdMobConsentStatus() SKIPPED, no profile set");
        } else if (this.consentForm != null) {
            // form already created
            AppLogger.logDebug(logTag, "refreshAdMobConsentStatus() SKIPPED, form already created");
        } else {
            // check dialogs. Don't ask for consent if one is being showed
            boolean isDialogShowing =
                    (customDialog != null && customDialog.isShowing())
                            || (alertDialog != null && alertDialog.isShowing())
                            || (consentForm != null && consentForm.isShowing());

            if (isDialogShowing) {
                AppLogger.logDebug(logTag,
                        "refreshAdMobConsentStatus() SKIPPED, because dialog is showing");
            } else {
                shouldDo = true;
            }
        }
        return shouldDo;
    }

    /**
     * Signed-in users need nothing. A premium previous session with auto sync on, before sign-in
     * was launched, gets a non-cancelable prompt. Otherwise a still-enabled auto sync is turned
     * off, because it cannot run signed out.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (isSignedIn()) {
            AppLogger.logDebug(logTag, "onStart() already signedIn");
        } else if (Prefs.getBoolean("com.valvino.bodydiary.PREMIUM_IN_LAST_SESSION", false)
                && AppSettings.isAutoSyncEnabled() && !viewModel.loaded && !isSignedIn()) {
            // Premium in last session with auto sync enabled: ask to sign in again
            AppLogger.logDebug(logTag, "onStart() show login to google dialog");

            customDialog = createDialogWithCallback(0, 0, R.string.action_required,
                    R.string.action_required_by_auto_sync,

                    R.string.yes_continue, R.string.no_thanks, new AutoSyncCallback(this));
            customDialog.setCancelable(false);

            showCustomDialog(customDialog);
        } else if (AppSettings.isAutoSyncEnabled()) {
            // Disable auto sync if here
            AppSettings.setAutoSync(false);
        }
    }

    /**
     * setUuid runs first so that App.deviceId is set before sync reads it. Sync needs premium, a
     * signed-in user and auto sync all together; otherwise the callback, if any, gets null at
     * once.
     */
    public void onSignedIn(Callback<Boolean> callback) {
        // Check sign in and autoSync status

        boolean connected = getCurrentUser() != null;
        boolean autoSyncEnabled = AppSettings.isAutoSyncEnabled();

        AppLogger.logDebug(logTag,
                "onSignedIn(), premium: " + premium + ", autoSync: " + autoSyncEnabled + ", " +
                        "authenticated: "
                        + connected);

        // Generate deviceId here and after sign in flow is ended
        App.setUuid();

        // Sync data
        if (premium && connected && autoSyncEnabled) {
            showLoadingDialog(true, R.string.syncing, R.string.please_wait, false);

            App application = (App) getApplication();

            String deviceId = App.deviceId;
            // A loading dialog is shown first; SyncCompleteCallback receives the screen weakly and
            // wraps the caller's callback.
            RepositoryImpl.instance
                    .sync(logTag, new WeakReference<>(this), deviceId, new SyncCompleteCallback(this,
                            callback));
        } else {
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    public void onPurchaseCancelledByUser() {
        AppLogger.logDebug(logTag, "onPurchaseCancelledByUser()");
    }

    /**
     * Hook for subclasses; the default only logs.
     */
    public void onPurchaseError() {
        AppLogger.logDebug(logTag, "onPurchaseError()");
    }

    /**
     * Replays a parked action at most once: the tried flag is set before the replay, so a repeated
     * cache update cannot start it again.
     */
    public void onSkuDetailsCacheUpdated() {
        AppLogger.logDebug(logTag, "onSkuDetailsCacheUpdated()");

        if (pendingAction != null && !pendingActionTried) {
            AppLogger.logInfo(getTag(),
                    "onSkuDetailsCacheUpdated() found pending action " + pendingAction);

            pendingActionTried = true;
            // The token is null because only PURCHASE is parked, and PURCHASE does not read a
            // token.
            doExecute(getTag(), pendingAction, pendingSkuId, pendingSkuType, null);
        }
    }

    /**
     * A coffee purchase still in the catalog is consumed on every refresh, but the thank-you
     * dialog appears only if this screen started that purchase. An owned additional-profile SKU is
     * handed to backupConsumablePurchase.
     */
    public void onPurchaseRefreshed() {
        AppLogger.logDebug(getTag(), "onPurchaseRefreshed()");

        // Donations are consumed right away
        boolean purchased = SkuCatalog.getInstance().isPurchased(
                "body_diary_donate_a_coffe");
        if (purchased) {
            consumePurchase("body_diary_donate_a_coffe");

            if (coffeeThanksPending) {
                // Cleared before showing so the thank-you appears once per purchase started here.
                coffeeThanksPending = false;

                final String msg = "showThankYouForPurchaseDialog()";

                AppLogger.logDebug(logTag, msg);

                Dialog dialog = createConfirmDialog(4, R.drawable.coffee_cup,
                        R.string.you_are_the_best, R.string.thank_you_for_the_coffee, R.string.close,
                        null);

                showCustomDialog(dialog);
            }
        }

        String sku1 = "body_diary_buy_one_additional_profile";

        boolean hasSku1 = SkuCatalog.getInstance().isPurchased(sku1);

        if (hasSku1) {
            Purchase purchase = SkuCatalog.getInstance().getPurchase(sku1);
            backupConsumablePurchase(purchase);
        }
    }

    /**
     * Opens the premium screen with the free-trial button left visible.
     */
    public void clearSelection() {
        openGoPremiumActivity(false);
    }

    /**
     * Same value as noAds.
     */
    public boolean isAdFree() {
        return noAds;
    }

    /**
     * Returns premium; openGoPremiumActivity sends it as EXTRA_IS_PREMIUM.
     */
    public boolean isSelectionMode() {
        return premium;
    }

    /**
     * Uses request code 2008, which onActivityResult here does not handle.
     */
    public void openGoPremiumActivity(boolean hideStartFreeTrialCta) {
        Intent intent = new Intent(this, GoPremiumActivity.class);
        intent.putExtra("EXTRA_IS_PREMIUM", isSelectionMode());
        intent.putExtra("EXTRA_HIDE_START_FREE_TRIAL_CTA", hideStartFreeTrialCta);

        startActivityForResult(intent, 2008);
    }

    /**
     * Prices are refreshed first so that the offer screen opened through ReloadCallback can use
     * current SKU details.
     */
    public void showGoPremiumDialog() {
        AppLogger.logDebug(logTag, "showGoPremiumDialog()");
        checkPrices(true);

        Dialog dialog = createDialogWithCallback(0, 0, R.string.premium_feature,
                R.string.suggestion_go_premium,
                R.string.learn_more, R.string.not_now, new ReloadCallback(this));
        showCustomDialog(dialog);
    }

    /**
     * Empty default.
     */
    @Override
    public void onUiReady() {

    }

    /**
     * No list by default; returns null.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * Empty hook.
     */
    public void onLoadingFinished() {

    }

    /**
     * Inbox screens skip the SKU-details refresh in onResume.
     */
    public boolean isInboxScreen() {
        return this instanceof InboxActivity;
    }

    /**
     * When the catalog is flagged as illegalApp, a report is filed and the store dialog is shown;
     * otherwise the expired-subscription offer dialog is shown. Both are non-cancelable, so the
     * user must pick a button.
     */
    public final void showSubscriptionExpiredDialog() {
        Dialog dialog;
        if (SkuCatalog.getInstance().illegalApp) {
            if (SkuCatalog.getInstance().illegalApp) {
                final String error = "ILLEGAL APP WARNING SHOWN from " + getTag();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(error, AppLogger.crashlytics);
                    AppLogger.sendReports(logTag);
                }
            }


            dialog = createDialogWithCallback(1, 0,
                    R.string.error_illegal_app_title,

                    R.string.error_illegal_app_content_msg, R.string.go_to_the_store, R.string.not_now,
                    new BackupFinishedCallback(this));
        } else {

            dialog = createDialogWithCallback(3, 0,
                    R.string.error_subscription_expired_title_msg,
                    R.string.error_subscription_expired_content_msg, R.string.see_offer,
                    R.string.not_now,
                    new SyncFinishedCallback(this));
        }

        dialog.setCancelable(false);

        showCustomDialog(dialog);
    }

    /**
     * Uses a plain close dialog; the callback passed in runs when it is closed.
     */
    public void showNoInternetDialog(Callback<Boolean> callback) {
        Dialog dialog =
                createConfirmDialog(3, 0, R.string.error,
                        R.string.error_check_internet, R.string.close, callback);
        showCustomDialog(dialog);
    }

    /**
     * Long-duration variant of showToastWithResId.
     */
    public void showToastResId(int resId) {
        String msg = getString(resId);
        showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Short-duration variant.
     */
    public void showToastWithResId(int resId) {
        String msg = getString(resId);
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Nothing is shown while finishing. The previous toast is cancelled first. Long toasts are
     * built and shown by FormatStrings.showLongTextToast; any other duration is shown as
     * LENGTH_SHORT.
     */
    public void showToast(String msg, int duration) {
        if (isFinishing()) {
            return;
        }

        AppLogger.logDebug(getTag(), "showToast() " + msg);

        cancelToast();

        // Long toasts go through FormatStrings.showLongTextToast(). Only short toasts are shown directly
        // here.
        if (duration == Toast.LENGTH_LONG) {
            toast = FormatStrings.showLongTextToast(this, msg);
        } else {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Always opens the newsletter screen with the same news type; the titles and body are passed
     * as resource ids, not as strings.
     */
    public void openNewsletterSubscription(String source) {
        NewsType newsType = NewsType.BD_KEEP_ME_UPDATED;

        // Opening SubscribeToNewsletterActivity
        Intent intent = new Intent(BaseBillingActivity.this,
                SubscribeToNewsletterActivity.class);
        intent.putExtra("EXTRA_NEWS_TYPE", newsType.name());
        intent.putExtra("EXTRA_SOURCE", source);
        intent.putExtra("EXTRA_SCREEN_TITLE", R.string.coming_soon);
        intent.putExtra("EXTRA_CARD_TITLE", R.string.sub_new_feature_title);
        intent.putExtra("EXTRA_BODY", R.string.sub_new_feature_body);

        startActivity(intent);
    }

    /**
     * The survey name is read from the result intent. On RESULT_OK it logs the analytics event
     * named s_end_ plus that name, appends the name to the completed list and increments the
     * count.
     */
    private void onSurveyResult(String callerTag, FirebaseAnalytics analytics,
            int resultCode, Intent data) {
        String tag = SurveyGate.TAG;
        AppLogger.logInfo(tag, "onSurveyResult() [ start ]");
        String endedSurveyName = SurveyManager.extractEndedSurveyName(data);
        if (resultCode == RESULT_OK) {
            AppLogger.logInfo(tag,
                    "onSurveyResult() survey completed, name: " + endedSurveyName);

            String analyticsEventName = "s_end_" + endedSurveyName;

            FirebaseEvents.logEvent2(callerTag, analytics, analyticsEventName);

            PrefHelper.appendToPref("com.valvino.bodydiary.SURVEY_COMPLETED_NAMES", endedSurveyName);

            PrefHelper.increment2("com.valvino.bodydiary.SURVEY_COMPLETED_COUNT");
        } else {
            AppLogger.log(Log.DEBUG, tag,
                    "onSurveyResult() survey skipped, name: " + endedSurveyName,
                    null, null);
        }
        AppLogger.logInfo(tag, "onSurveyResult() [ end ]");
    }

    /**
     * Unlike onSurveyResult, the recorded name comes from SurveyManager's current survey rather
     * than the intent. SurveyGate is re-initialised after either result.
     */
    private void onSurveyCompletedResult(String callerTag, FirebaseAnalytics analytics,
            int resultCode, Intent data) {
        String tag = TagConstants.TAG;
        if (resultCode == RESULT_OK) {
            AppLogger.logDebug(tag,
                    "onSurveyResult() survey completed, name: " + SurveyManager.extractEndedSurveyName(data));

            String surveyName = SurveyManager.getInstance().getSurveyName();

            String analyticsEventName = "s_end_" + surveyName;

            FirebaseEvents.logEvent2(callerTag, analytics, analyticsEventName);


            PrefHelper.appendToPref("com.valvino.bodydiary.SURVEY_COMPLETED_NAMES", surveyName);
            PrefHelper.increment2("com.valvino.bodydiary.SURVEY_COMPLETED_COUNT");
        } else {
            AppLogger.logDebug(tag, "onSurveyResult() survey cancelled");
        }

        SurveyGate.init(App.surveysFolder);
    }
}
