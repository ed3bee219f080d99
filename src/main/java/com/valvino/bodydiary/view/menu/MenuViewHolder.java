/*
 * Drives the app's side menu. It binds the menu views, reveals and hides the menu with a circular
 * animation centred on the menu button, and lists the saved profiles through a ProfileListAdapter.
 * Each menu button leads to a screen, dialog or intent of MainActivity. open() attaches an
 * observer to the profiles LiveData held by ProfileViewModel, loading it from the DAO only the
 * first time, and close() removes that observer before the hide animation starts.
 * updateVersionType() sets the premium and versionKnown flags that the other handlers read, and
 * the profile limits are reloaded from Prefs on each add-profile tap before deciding what to open.
 */
package com.valvino.bodydiary.view.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.SkuDetails;
import com.dalvevel.commonutils.widget.RippleBackground;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.about.AboutActivity;
import com.valvino.bodydiary.view.menu.help.HelpActivity;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;
import com.valvino.bodydiary.view.premium.SubscribeActivity;

import app.util.StringHelper;
import app.core.AppStrings;
import app.core.FormatUtils;
import com.pixplicity.easyprefs.library.Prefs;
import app.ads.promo.TrickyAdHelper;
import app.offers.SkuCatalog;
import app.support.FeedbackHelper;
import app.support.StartupLogger;
import app.activity.ExtraProfilesCheckListener;
import app.activity.PurchaseCallback;
import app.fabmenu.FabMenuView;
import app.backup.profile.RepositoryImpl;
import app.ui.menu.MenuAnimatorListener;
import app.ui.menu.MenuCancelListener;
import app.ui.menu.MenuConfirmClickListener;
import app.ui.menu.MenuDismissClickListener;
import app.ui.menu.MenuTabClickListener;
import app.ui.menu.ProfileListAdapter;
import app.ui.menu.FollowUsLinks;
import app.ui.menu.ProfilesLoadedObserver;
import app.backup.viewmodel.ProfileViewModel;
import app.dialog.AppDialog;
import app.log.AppLogger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * ViewHolder that controls the menu layout.
 */
public class MenuViewHolder implements ProfileRowViewHolder.ProfileRowListener, FabMenuView.FabMenuListener {

    /**
     * Held weakly so the menu does not keep the activity from being collected; get() returns null
     * once the activity is gone, which is why most click handlers call isActivityAlive() first.
     */
    public final WeakReference<MainActivity> activityRef;
    /**
     * False while the version type is unconfirmed; updateTrickyAd() shows the ad only in that
     * state, and open() always passes true.
     */
    public boolean versionKnown;
    /**
     * Boolean which indicates if the menu is a premium version
     */
    public boolean premium;
    /**
     * Root of the menu layout: ButterKnife binds into it, both reveal animations clip it, and
     * close() sets it to GONE when the hide animation ends.
     */
    public ViewGroup container;
    @BindView(R.id.pmenu_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.consume_all_tv)
    public TextView consumeAll;
    @BindView(R.id.pmenu_counter_tv)
    public TextView messageCounter;
    @BindView(R.id.pmenu_close_iv)
    public ImageView closeIv;
    @BindView(R.id.version_type_iv)
    public ImageView versionTypeIv;
    @BindView(R.id.version_type_tv)
    public TextView versionTypeTv;
    @BindView(R.id.pmenu_go_premium_btn)
    public Button goPremiumBtn;
    @BindView(R.id.pmenu_follow_us_btn)
    public Button followUsBtn;
    @BindView(R.id.premium_label_tv)
    public View premiumLabelTv;
    @BindView(R.id.tricky_ad_iv)
    public ImageView trickyAdIv;
    @BindView(R.id.tricky_ad_ripple_bg)
    public RippleBackground trickyAdRippleBg;
    /**
     * Centre of both reveal animations, taken from the menu button's position and size when the
     * holder is built; later moves of the button are not reflected.
     */
    public final int revealCenterX;
    public final int revealCenterY;
    /**
     * The larger of these two is the full reveal radius used by open() and close().
     */
    public final int revealWidth;
    public final int revealHeight;
    /**
     * Holds the profiles LiveData that open() creates lazily and close() unsubscribes from.
     */
    public final ProfileViewModel dataSource;
    public final ProfileListAdapter adapter;
    /**
     * Passed to SettingsActivity.newIntent() by onSettingsClicked(); this file never assigns it.
     */
    public int gender;
    public boolean rippleRunning;
    /**
     * The max number of profiles
     */
    public int maxProfiles;
    /**
     * The number of additional purchased profiles.
     */
    public int purchasedProfiles;
    /**
     * Number of existing profiles. refreshProfileLimits() reads it, but this file never assigns
     * it, so its value comes from outside this class.
     */
    public int profilesCount;
    /**
     * Free profile slots computed by refreshProfileLimits(); zero or a negative value sends an
     * add-profile tap to unlockMoreProfiles().
     */
    public int profilesLeft;
    public final FirebaseAnalytics analytics;
    /**
     * Follow-us banner created in the constructor; its five click callbacks return to this holder
     * through FabMenuListener.
     */
    public final FabMenuView messageBanner;

    /**
     * Binds the views, computes the reveal centre, and sets up the profile list and the follow-us
     * banner. The reveal width and height give the radius, and newMessageCount sets the initial
     * badge.
     */
    public MenuViewHolder(final WeakReference<MainActivity> activityRef, final ViewGroup container,
                          final ImageView menuBtn, int revealWidth, int revealHeight,
                          final ProfileViewModel dataSource, int newMessageCount) {
        this.activityRef = activityRef;
        this.container = container;
        this.revealWidth = revealWidth;
        this.revealHeight = revealHeight;
        this.dataSource = dataSource;

        // Must come before any use of the @BindView fields, which stay null until the binding
        // fills them.
        ButterKnife.bind(this, container);

        menuBtn.setVisibility(View.VISIBLE);

        // Integer division halves the width before the float X is added. For example, X 20.5 and
        // width 45 give 20.5 + 22 = 42.5, which truncates to 42.
        revealCenterX = (int) (menuBtn.getX() + menuBtn.getWidth() / 2);
        revealCenterY = (int) (menuBtn.getY() + menuBtn.getHeight() / 2);

        adapter = new ProfileListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        recyclerView.setAdapter(adapter);
        consumeAll.setVisibility(View.GONE);

        updateMessageCounter(newMessageCount);

        analytics = FirebaseAnalytics.getInstance(activityRef.get());

        // message banner
        messageBanner = new FabMenuView(activityRef.get());
        // The banner reports its clicks back here and is then added as a sibling of the follow-us
        // button, inside that button's parent.
        messageBanner.setListener(this);
        ((ViewGroup) followUsBtn.getParent()).addView(messageBanner);
    }

    /**
     * Reloads the limits from Prefs, with defaults of 3 for the max and 0 for the purchased count,
     * and logs them. Left is purchased plus a fixed base of 3 minus the current count: 2 purchased
     * and 4 profiles give 2 + 3 - 4 = 1. The stored max does not enter that sum.
     */
    public final void refreshProfileLimits() {
        maxProfiles = Prefs.getInt("com.valvino.bodydiary.MAX_NUM_PROFILES", 3);
        // The assignment inside the expression stores the purchased count in its field before the
        // sum is taken.
        profilesLeft = (purchasedProfiles = Prefs.getInt("com.valvino.bodydiary.EXTRA_PROFILES_PURCHASED", 0))
                + 3 - profilesCount;
        StringBuilder sb = StringHelper.newBuilderStr("refreshProfileLimits() \nprofilesCount: ");
        sb.append(profilesCount);
        sb.append(",\nmax: ");
        StringHelper.appendIntStrIntStr(sb, maxProfiles, ",\ndefaultMax: ", 3, ",\npurchased: ");
        StringHelper.logIntString(sb.append(purchasedProfiles).append(",\nleft: "), profilesLeft,
                "MenuViewHolder");
    }

    /**
     * Updates the type of version displayed into menu
     */
    public void updateVersionType(boolean premium, boolean versionKnown) {
        this.versionKnown = versionKnown;
        this.premium = premium;
        // premium users switch profiles; the others see the lock on each row
        adapter.locked = premium;
        // A known version hides the ad and shows the premium or basic-no-ads label. An unknown
        // version starts the ad ripple and shows the plain basic label, but leaves the ad image
        // unchanged, since only updateTrickyAd(true) sets it.
        if (versionKnown) {
            updateTrickyAd(false);
            if (premium) {
                versionTypeIv.setVisibility(View.VISIBLE);
                versionTypeTv.setText(R.string.premium_version);
            } else {
                versionTypeIv.setVisibility(View.GONE);
                versionTypeTv.setText(R.string.basic_version_no_ads);
            }
        } else {
            trickyAdRippleBg.setVisibility(View.VISIBLE);
            trickyAdRippleBg.startRippleAnimation();
            versionTypeIv.setVisibility(View.GONE);
            versionTypeTv.setText(R.string.basic_version);
        }

        // Applies in both branches: the premium label shows only for non-premium users, and the
        // go-premium button reads "premium" for premium users.
        premiumLabelTv.setVisibility(premium ? View.GONE : View.VISIBLE);
        goPremiumBtn.setText(premium ?
                com.valvino.bodydiary.R.string.premium
                : R.string.go_premium);
    }

    /**
     * Reveals the menu from the profile button and lists the profiles while it is open.
     */
    public void open() {
        // The reference is used here without a null or alive check, so open() expects the activity
        // to be alive.
        MainActivity activity = activityRef.get();
        // The DAO query runs only on the first open; later opens reuse the LiveData cached on the
        // view model.
        if (dataSource.profiles == null) {
            dataSource.profiles = ((RepositoryImpl) dataSource.repository).profileDao.getAll();
        }
        // The activity is the lifecycle owner of this subscription, and close() removes it again,
        // so each open attaches a fresh ProfilesLoadedObserver.
        dataSource.profiles.observe(activity, new ProfilesLoadedObserver(this));
        // Marks the version as known, which hides the tricky ad through updateTrickyAd(false).
        updateVersionType(activity.premium, true);

        // Grows a circle from radius 0 at the menu button to the larger side, e.g. 1080 by 1920
        // gives 1920.
        Animator anim = ViewAnimationUtils.createCircularReveal(container, revealCenterX,
                revealCenterY, 0, Math.max(revealWidth, revealHeight));
        anim.addListener(new MenuAnimatorListener(this));
        anim.start();
    }

    @OnClick(R.id.pmenu_close_iv)
    public void close() {
        // Observers are removed first so that profile updates stop reaching the list while it
        // hides; this step is skipped when open() never created the LiveData.
        LifecycleOwner owner = activityRef.get();
        LiveData<List<Profile>> profiles = dataSource.profiles;
        if (profiles != null) {
            profiles.removeObservers(owner);
        }

        // Reverse of open(): shrinks from the full radius down to 0.
        int finalRadius = Math.max(revealWidth, revealHeight);
        Animator anim
                = ViewAnimationUtils.createCircularReveal(container, revealCenterX,
                revealCenterY, finalRadius, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The close icon and the ad are hidden as soon as the animation starts. The
                // container becomes GONE only at the end, because hiding it earlier would remove
                // the view before the circle shrinks.
                closeIv.setVisibility(View.INVISIBLE);
                updateTrickyAd(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.setVisibility(View.GONE);
            }
        });
        anim.start();
        // Runs right after start(), not when the animation ends.
        rippleRunning = false;
    }

    /**
     * Updates the new messages counter label. If count is greater than zero is showed, hidden otherwise.
     */
    public void updateMessageCounter(int count) {
        StringHelper.logStrInt("setNewMessageCount() value: ", count, "MenuViewHolder");
        // Zero and negative counts both hide the badge; "" + count turns the number into decimal
        // text.
        if (count > 0) {
            messageCounter.setText("" + count);
            messageCounter.setVisibility(View.VISIBLE);
        } else {
            messageCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the rotating ad only when show is true and the version is still unknown; any other
     * combination hides the ripple and ends its animation if it is running. The image index and
     * its timestamp live in static fields of TrickyAdHelper, so every caller in the process shares
     * them, and the index is also saved in Prefs.
     */
    public final void updateTrickyAd(boolean show) {
        if (!versionKnown && show) {
            trickyAdRippleBg.setVisibility(View.VISIBLE);
            trickyAdRippleBg.startRippleAnimation();
            String tag = TrickyAdHelper.tag;
            long currentTimeMillis = System.currentTimeMillis();
            long lastRequestTimestamp = TrickyAdHelper.hangingAdIndexTime;
            long diffFromNow = currentTimeMillis - lastRequestTimestamp;
            // rotate the ad image on first request and then at most every 5 minutes
            if (lastRequestTimestamp == 0L) {
                Prefs.putInt("com.valvino.bodydiary.TRICKY_AD_IMAGE_INDEX",
                        TrickyAdHelper.hangingAdIndex = ((TrickyAdHelper.hangingAdIndex
                                = Prefs.getInt("com.valvino.bodydiary.TRICKY_AD_IMAGE_INDEX", 0)) + 1)
                                % TrickyAdHelper.hangingAdImages.length);
                TrickyAdHelper.hangingAdIndexTime = System.currentTimeMillis();
            } else if (diffFromNow > 300000L) {
                Prefs.putInt("com.valvino.bodydiary.TRICKY_AD_IMAGE_INDEX",
                        TrickyAdHelper.hangingAdIndex = (TrickyAdHelper.hangingAdIndex + 1)
                                % TrickyAdHelper.hangingAdImages.length);
                TrickyAdHelper.hangingAdIndexTime = System.currentTimeMillis();
            }
            String logTag = TrickyAdHelper.tag;
            StringHelper.logIntString(StringHelper.newBuilderStr("getImageResId() lastRequestTimestamp: ")
                    .append(FormatUtils.formatDateTime(TrickyAdHelper.hangingAdIndexTime))
                    .append(", diffFromNow: ").append(diffFromNow).append(", lastUsedIndex: "),
                    TrickyAdHelper.hangingAdIndex, logTag);
            // The modulo above keeps the index within the image array.
            trickyAdIv.setImageResource(TrickyAdHelper.hangingAdImages[TrickyAdHelper.hangingAdIndex]);
            trickyAdRippleBg.setOnClickListener(new MenuTabClickListener(this));
        } else {
            trickyAdRippleBg.setVisibility(View.GONE);
            // The animator is ended only if it is running, and then the flag is cleared by hand.
            if (trickyAdRippleBg.animationRunning) {
                trickyAdRippleBg.rippleAnimator.end();
                trickyAdRippleBg.animationRunning = false;
            }
        }
    }

    @OnClick(R.id.pmenu_rate_app_btn)
    public void onRateAppClicked() {
        // Nothing happens when App.skipIfTestLab() returns true; the same guard sits on the other
        // outward links below.
        if (!App.skipIfTestLab("MenuViewHolder", "onClick() RATE_APP")) {
            if (isActivityAlive()) {
                try {
                    Intent intent = AppStrings.createRateAppIntent(activityRef.get());
                    activityRef.get().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        activityRef.get().showToastResId(R.string.market_not_reachable);
                    } catch (Exception e1) {
                        AppLogger.logError("MenuViewHolder", "Cannot show toast in createGoToPlayStoreAppPageIntent()");
                    }
                }
            }
        }
    }

    @OnClick(R.id.pmenu_settings_btn)
    public void onSettingsClicked(View settingsBtn) {
        if (isActivityAlive()) {
            // The settings button is the shared element for the toolbar-title transition. The
            // result comes back to the activity under request code 2011, with 0 and the current
            // gender as arguments.
            Pair<View, String> toolbarTitle = new Pair<>(settingsBtn, "transition_toolbar_title_tv");
            ActivityOptionsCompat sceneTransitionAnimation = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activityRef.get(), toolbarTitle);
            activityRef.get().startActivityForResult(SettingsActivity.newIntent(activityRef.get(),
                    0, gender), 2011,
                    sceneTransitionAnimation.toBundle());
        }
    }

    @OnClick(R.id.pmenu_follow_us_btn)
    public void onFollowUsClicked() {
        if (!App.skipIfTestLab("MenuViewHolder", "skip follow click")) {
            // Calls boom() on the banner; its button clicks return through the FabMenuListener
            // methods at the end of this class.
            if (messageBanner != null) {
                messageBanner.boom();
            }
        }
    }

    @OnClick(R.id.pmenu_contact_us_btn)
    public void onContactUsClicked() {
        if (isActivityAlive()) {
            Activity activity = activityRef.get();
            activity.startActivity(new Intent(activity, HelpActivity.class));
        }
    }

    @OnClick(R.id.pmenu_go_premium_btn)
    public void onGoPremiumClicked() {
        if (isActivityAlive()) {
            activityRef.get().openGoPremiumActivity(false);
        }
    }

    @OnClick(R.id.pmenu_share_app_link_btn)
    public void onShareAppLinkClicked() {
        // Builds plain text from the quoted app name and the store page URL for this package. It
        // wraps this in a chooser titled with share_app_link_in and hands the chooser to
        // startActivityIfResolves().
        if (!App.skipIfTestLab("MenuViewHolder", "skip share click")) {
            String appName = activityRef.get().getString(R.string.app_name);
            StringBuilder sb = StringHelper.newBuilderStr("\"")
                    .append(appName).append("\" app link: https://play.google.com/store/apps/details?id=")
                    .append(activityRef.get().getPackageName());
            String appLink = sb.toString();
            String shareStr = activityRef.get().getString(R.string.share_app_link_in);
            String tag = AppStrings.TAG;
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.TEXT", appLink);
            intent.setType("text/plain");
            activityRef.get().startActivityIfResolves(Intent.createChooser(intent, shareStr));
        }
    }

    /**
     * False when the reference is null or cleared, or when the activity is finishing; get() is
     * called again for each check.
     */
    public final boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing();
    }

    @OnClick(R.id.pmenu_message_center_btn)
    public void onMessageCenterClicked() {
        if (isActivityAlive()) {
            activityRef.get().startActivity(new Intent(activityRef.get(), InboxActivity.class));
        }
    }

    /**
     * Handles version type click
     */
    @OnClick({R.id.version_type_iv, R.id.version_type_tv})
    public void onVersionTypeClicked() {
        // Premium users go to the subscription screen; everyone else takes the go-premium path,
        // including its alive check.
        if (premium) {
            activityRef.get().startActivity(new Intent(activityRef.get(), SubscribeActivity.class));
        } else {
            onGoPremiumClicked();
        }
    }

    @OnClick(R.id.pmenu_row_add_new)
    public void onAddAnotherProfileClicked() {
        AppLogger.logDebug("MenuViewHolder", "onAddAnotherProfileClicked()");
        if (isActivityAlive()) {
            // The limits are reloaded first so the decision uses the counts in Prefs. Non-premium
            // users go to openSubscribe(). For premium users below the max, the new-profile form
            // opens while slots remain. Example: max 5, 4 profiles, none purchased gives left = 0
            // + 3 - 4 = -1, so unlockMoreProfiles() runs instead.
            refreshProfileLimits();
            if (premium) {

                if (profilesCount < maxProfiles) {
                    if (profilesLeft > 0) {
                        // user has free profiles
                        activityRef.get().startActivity(UserInfoActivity.newProfileIntent(activityRef.get()));
                    } else {
                        unlockMoreProfiles();
                    }

                } else {
                    // maximum number of profiles reached
                    MainActivity activity = activityRef.get();
                    // At or above the max, a user who is not signed in is sent to the sign-in
                    // flow; a signed-in user gets PurchaseCallback completed with true directly.
                    if (activity.getCurrentUser() == null) {
                        activity.startSignInToBackupConsumables();
                    } else {
                        new PurchaseCallback(activity).onComplete(true);
                    }
                }
            } else {
                activityRef.get().openSubscribe();
            }
        }
    }

    /**
     * Signed-in users get a dialog whose message carries the original price of the in-app SKU for
     * one extra profile. When the catalog has no details for that SKU, null goes into the text.
     * Users without an account get an alert whose login, discard and cancel handlers all receive
     * this holder.
     */
    public final void unlockMoreProfiles() {
        AppLogger.logDebug("MenuViewHolder", "unlockMoreProfiles()");
        if (activityRef.get().getCurrentUser() != null) {
            MainActivity activity = activityRef.get();
            SkuDetails details = SkuCatalog.getInstance()
                    .getSkuDetails("body_diary_buy_one_additional_profile", "inapp");
            String extraProfileCost = details != null
                    ? details.getOriginalPrice() : null;
            AppLogger.logDebug(MainActivity.TAG, "buyExtraProfile() extraProfileCost: " + extraProfileCost);
            AppDialog dialog = activity.createDialogWithCallback(0, 0, R.string.wow, 0, R.string.just_continue,
                    R.string.not_now, new ExtraProfilesCheckListener(activity));
            dialog.setMessage(activity.getString(R.string.profile_limit_explanation_2, extraProfileCost));
            activity.showCustomDialog(dialog);
        } else {
            // the user has to link a Google account before buying more profiles
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
            builder.setMessage(R.string.dialog_link_account_first);
            AlertDialog dialog = builder
                    .setPositiveButton(
                            R.string.login_to_google, new MenuConfirmClickListener(this))
                    .setNegativeButton(R.string.discard, new MenuDismissClickListener(this))
                    .setOnCancelListener(new MenuCancelListener(this))
                    .create();
            activityRef.get().showAlertDialog(dialog);
        }
    }

    @OnClick(R.id.pmenu_about_tv)
    public void showAbout() {
        if (isActivityAlive()) {
            activityRef.get().startActivity(new Intent(activityRef.get(), AboutActivity.class));
        }
    }

    @OnClick(R.id.pmenu_policy_tv)
    public void showPrivacyPolicy() {
        // Opens the policy page through a URL intent; like the terms link below, it is skipped
        // when skipIfTestLab() returns true or the activity is gone.
        if (!App.skipIfTestLab("MenuViewHolder", "showPrivacyPolicy") && isActivityAlive()) {
            Intent intent = AppStrings.createUrlIntent("https://apps.example/privacy_policy/");
            activityRef.get().startActivity(intent);
        }
    }

    @OnClick(R.id.pmenu_terms_tv)
    public void showTerms() {
        if (!App.skipIfTestLab("MenuViewHolder", "showTerms") && isActivityAlive()) {
            Intent intent = AppStrings.createUrlIntent("https://apps.example/terms_conditions/");
            activityRef.get().startActivity(intent);
        }
    }

    @OnClick(R.id.report_translation_issue)
    public void showReportTranslationIssue() {
        if (!App.skipIfTestLab("MenuViewHolder", "showReportTranslationIssue") && isActivityAlive()) {
            MainActivity activity = activityRef.get();
            // A second guard with a different tag, so both calls must return false for the mail to
            // start. The subject combines translation_issue, the app name and a fixed version
            // string, and the body carries the current language.
            if (!App.skipIfTestLab(MainActivity.TAG, "reportTranslationIssue()")) {
                String tag = FeedbackHelper.TAG;
                boolean started = false;
                try {
                    started = AppStrings.tryStartActivity(activity,
                            AppStrings.createEmailIntent(activity, "contact@apps.example",
                                    activity.getString(R.string.translation_issue) + " in "
                                            + activity.getString(R.string.app_name) + " v.1.6.2(1112)",
                                    activity.getString(R.string.email_content_report_translation_issue,
                                            AppSettings.getLanguage())));
                } catch (Exception e) {
                    // Any exception while building or starting the intent leaves started false. It
                    // is reported to Crashlytics, along with startup info, only when Crashlytics
                    // is enabled.
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(FeedbackHelper.TAG);
                    }
                }
                // Also reached when tryStartActivity() returns false.
                if (!started) {
                    // no app could handle the e-mail
                    activity.showCustomDialog(activity.createContactSupportDialog());
                }
            }
        }
    }

    @Override
    public void onSecondaryClick() {
        // Each of the five banner callbacks forwards to the matching FollowUsLinks logger with
        // this tag, the analytics instance and the current activity, which is null once the
        // activity is gone.
        FollowUsLinks.logSecondaryClick("MenuViewHolder", analytics, activityRef.get());
    }

    @Override
    public void onTertiaryClick() {
        FollowUsLinks.logTertiaryClick("MenuViewHolder", analytics, activityRef.get());
    }

    @Override
    public void onQuaternaryClick() {
        FollowUsLinks.logQuaternaryClick("MenuViewHolder", analytics, activityRef.get());
    }

    @Override
    public void onPrimaryClick() {
        FollowUsLinks.logPrimaryClick("MenuViewHolder", analytics, activityRef.get());
    }

    @Override
    public void onQuinaryClick() {
        FollowUsLinks.logQuinaryClick("MenuViewHolder", analytics, activityRef.get());
    }
}
