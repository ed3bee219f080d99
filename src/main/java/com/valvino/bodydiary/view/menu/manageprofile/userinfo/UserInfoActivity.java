/*
 * Collects a profile's name, year of birth, gender, unit system, height, optional photo or
 * built-in avatar and, for new profiles, a current weight, then creates or updates a Profile
 * through RepositoryImpl. The launching Intent decides the mode: the ACTION_NEW_PROFILE action or
 * no stored profile gives the create flow, and otherwise a profile id extra is observed through
 * ProfileViewModel. onSaveClicked validates the fields in a fixed order and then passes the height
 * to saveProfile, directly or after the strange-height dialog. The photo and avatar selections
 * share the photoUri and selectedAvatar fields. Repository callbacks and listener classes receive
 * this activity and act on its public fields and methods.
 */
package com.valvino.bodydiary.view.menu.manageprofile.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvevel.commonutils.widget.RotatingArrowsFab;
import com.dalvevel.commonutils.widget.wheelpicker.LengthWheelsView;
import com.dalvevel.commonutils.widget.wheelpicker.WeightWheelsView;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;

import app.core.Callback;
import app.core.DialogUtils;
import app.core.FabBouncer;
import app.core.ScrollToViewRunnable;
import app.core.Result2;
import app.units.UnitFormat;
import app.ui.widget.group.ToggleGroupHelper;
import com.pixplicity.easyprefs.library.Prefs;
import app.support.AvatarLoader;
import app.backup.profile.RepositoryImpl;
import app.settings2.WhatsNewManager;
import app.analytics.FacebookEvents;
import app.work.WorkScheduler;
import app.ui.common.MeasurementActivityBase;
import app.ui.userinfo.photo.AvatarAdapter;
import app.ui.userinfo.photo.AvatarPickerActivityListener;
import app.ui.userinfo.photo.CropFallbackDialogListener;
import app.ui.userinfo.photo.CropOvalDialogListener;
import app.ui.userinfo.photo.HeightSetCallback;
import app.ui.userinfo.photo.ImagePickerCompletionListener;
import app.ui.userinfo.photo.ProfileCreatedCallback;
import app.ui.userinfo.photo.ProfileLoadedObserver;
import app.ui.userinfo.photo.ProfileUpdateCallback;
import app.ui.userinfo.photo.ScrollToBottomRunnable;
import app.ui.userinfo.photo.UnitChangeListener;
import app.ui.userinfo.photo.YearOfBirthWatcher;
import app.backup.viewmodel.MeasurementViewModel;
import app.backup.viewmodel.ProfileViewModel;
import app.dialog.AppDialog;
import app.log.AppLogger;
import app.util.StringHelper;
import com.squareup.picasso.Picasso;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Screen for creating or editing one profile; most fields are public so the separate listener and
 * callback classes built with this activity can read and change them.
 */
public class UserInfoActivity extends MeasurementActivityBase {

    public static final String TAG = UserInfoActivity.class.getSimpleName();


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.height_value_tv)
    public TextView heightTv;
    @BindView(R.id.unit_card)
    public View unitCard;
    @BindView(R.id.discard_iv)
    public View discardBtn;
    @BindView(R.id.profile_name_et)
    public EditText profileNameEt;


    @BindView(R.id.year_of_birth_container)
    public LinearLayout yearOfBirthContainer;
    @BindView(R.id.date_of_birth_et)
    public EditText yearOfBirthEt;
    @BindView(R.id.gender_switch)
    public StickySwitch genderSwitch;

    @BindView(R.id.units_kg_cm_cb)
    public CheckBox kgCmCheckbox;
    @BindView(R.id.units_lbs_inches_cb)
    public CheckBox lbsInchesCheckbox;
    @BindView(R.id.units_stones_inches_cb)
    public CheckBox stonesInchesCheckbox;

    @BindView(R.id.profile_avatars_rv)
    public RecyclerView avatarsRv;
    @BindView(R.id.profile_iv)
    public ImageView profileIv;
    @BindView(R.id.ad_view_container)
    public RelativeLayout adViewContainer;
    @BindView(R.id.length_wheels_view)
    public LengthWheelsView lengthWheelsView;
    @BindView(R.id.height_body_tv)
    public TextView heightBodyTv;
    @BindView(R.id.weight_wheels_view)
    public WeightWheelsView weightWheelsView;
    @BindView(R.id.current_weight_card)
    public View currentWeightCard;


    /**
     * Set when the photo came from the picker; only then is photoUri written to and restored from
     * the saved instance state.
     */
    public boolean photoSetWithPicker;

    /**
     * Calendar year read once in onCreate; saveProfile subtracts the entered birth year from it to
     * get the age.
     */
    public int currentYear;
    /**
     * Lets setDefaultPickerValues2 show the placeholder text instead of the wheels on its first
     * call only, so later calls keep what the user has revealed.
     */
    public boolean firstHeightPicker = true;


    /**
     * Stays null in create mode; saveProfile uses null to choose between insert and update.
     */
    public Profile profile;


    public ProfileViewModel profileViewModel;
    public MeasurementViewModel weightViewModel;


    public FabBouncer fabScrollHelper;

    /**
     * Id from EXTRA_SELECTED_PROFILE_ID, or -1 when the extra is absent.
     */
    public int selectedProfileId;

    /**
     * Checked by onSaveClicked after the year is known to be present; this class only reads it.
     */
    public boolean ageValid;


    /**
     * Blocks a second insert or update once one has started; created in onCreate before any click
     * can reach saveProfile.
     */
    public AtomicBoolean savingInProgress;
    public boolean isNewProfile;
    // True if the current weight card must be shown, false otherwise.
    public boolean askWeightOnStart;


    public AvatarAdapter avatarsAdapter;

    /**
     * photoUri and selectedAvatar are kept mutually exclusive by refreshPhotoCard and
     * refreshAvatarCard, and saveProfile stores whichever is set.
     */
    public String photoUri;

    public Constants.Avatar selectedAvatar;

    /**
     * Builds the Intent for the create flow; onCreate compares its action string exactly to set
     * isNewProfile.
     */
    public static Intent newProfileIntent(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.setAction("ACTION_NEW_PROFILE");
        return intent;
    }


    /**
     * Final step after saving: on the first tutorial run it records the first-run timestamp,
     * schedules first-run work and marks what's-new entry 1112 as seen, then closes the screen in
     * every case.
     */
    public final void completeSaving2() {
        AppLogger.logDebug(TAG, "completeSaving()");

        if (AppSettings.isFirstTutorialRun()) {
            AppLogger.logDebug(TAG, "createNewProfile() first run");
            Prefs.putLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", new Date().getTime());

            WorkScheduler.scheduleOnFirstRun(this);

            WhatsNewManager.getInstance().markWhatsNewSeen(1112);
        }

        if (Prefs.getBoolean("com.valvino.bodydiary.SUB_NEWS_ENABLED", false) && !AppSettings.alreadyAskedToSubscribeToNewsletter() && !AppSettings.alreadySubscribedToNewsletter()) {
            AppLogger.logDebug(TAG, "createNewProfile() show SubscribeToNewsletterActivity");
        }

        finish();

    }

    /**
     * Reads the birth year from the text field and returns -1 for empty text, which onSaveClicked
     * treats as a missing year.
     */
    public final int getYearOfBirth2() {
        String yearOfBirthStr = yearOfBirthEt.getText().toString();
        AppLogger.logDebug(TAG, "getYearOfBirth() " + yearOfBirthStr);

        if (TextUtils.isEmpty(yearOfBirthStr)) {
            return -1;
        }

        return Integer.parseInt(yearOfBirthStr);
    }


    @Override
    public int getBannerAdResId() {
        // Only an existing profile gets a banner; -1 means no banner, which matches the ad
        // container onCreate hides in the create flow.
        return AppSettings.isProfileSet() ? R.string.banner_user_info_activity : -1;
    }

    /**
     * Configures the height wheels for the current unit and puts them on a default height.
     */
    public final void setDefaultPickerValues2() {
        // Hiding the wheels matters because onSaveClicked treats hidden wheels as height not
        // entered, until onHeightPlaceholderClicked reveals them.
        if (firstHeightPicker) {
            heightTv.setVisibility(View.VISIBLE);
            lengthWheelsView.setVisibility(View.GONE);
            firstHeightPicker = false;
        }

        // Unit 0 uses the metric integer and fraction limits; units 1 and 2 share the imperial
        // ones.
        lengthWheelsView.init(
                AppSettings.getUnit(),
                AppSettings.getUnit() == 0 ? Constants.HEIGHT_INT_MAX_METRIC : Constants.HEIGHT_INT_MAX_IMPERIAL,
                AppSettings.getUnit() == 0 ? Constants.HEIGHT_FRACTION_MAX_METRIC : Constants.HEIGHT_FRACTION_MAX_IMPERIAL);

        AppLogger.logDebug(TAG, "setDefaultPickerValues()");

        // Defaults are 170 for unit 0 and 67 for units 1 and 2, which use the same imperial
        // limits; any other unit value leaves the wheels unset and is reported to Crashlytics when
        // it is enabled.
        switch (AppSettings.getUnit()) {
            case 2:
                lengthWheelsView.setValue(AppSettings.getUnit(), 67.0);
                break;
            case 1:
                lengthWheelsView.setValue(AppSettings.getUnit(), 67.0);
                break;
            case 0:
                lengthWheelsView.setValue(AppSettings.getUnit(), 170.0);
                break;
            default:
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrashAndPrompt("setDefaultPickerValues", AppLogger.crashlytics, TAG);
                }
        }
    }


    public final void refreshWeightCard() {
        // If askWeightOnStart is disabled, do not show the current weight picker.
        if (!Prefs.getBoolean("com.valvino.bodydiary.ASK_WEIGHT_ON_START", true)) {
            askWeightOnStart = false;
        }
        // askWeightOnStart is set true only by onCreate in the create flow, and the preference
        // check above can turn it off again.
        if (askWeightOnStart) {
            currentWeightCard.setVisibility(View.VISIBLE);
            // Passes true for the decimals flag only when the weight decimals setting is 2.
            weightWheelsView.init(AppSettings.getUnit(), AppSettings.getDecimalsWeight() == 2, 320, 705, 50);
            weightWheelsView.resetPickers();
        } else {
            currentWeightCard.setVisibility(View.GONE);
        }
    }


    @Override
    public Callback<Result2<String>> getResultCallback() {
        return photoSource;
    }

    /**
     * Created with the object, so it already exists when the base class asks for it through
     * getResultCallback.
     */
    public Callback<Result2<String>> photoSource = new ImagePickerCompletionListener(this);

    /**
     * Picking a built-in avatar shows its drawable and clears photoUri so that only the avatar is
     * saved; a null avatar clears selectedAvatar and leaves photoUri and the image unchanged.
     */
    public final void refreshAvatarCard(Constants.Avatar avatar) {
        AppLogger.logDebug(TAG, "refreshPhotoCard " + avatar);

        selectedAvatar = avatar;

        if (avatar != null) {
            photoUri = null;
            Picasso.get()
                    .load(avatar.getResId())
                    .into(profileIv, null);
        }
    }


    /**
     * Stores the path and, when it is non-empty, clears the avatar and loads the photo;
     * isMaleFinal is passed to AvatarLoader with the path.
     */
    public final void refreshPhotoCard(String photoPath, boolean isMaleFinal) {
        AppLogger.logDebug(TAG, "refreshPhotoCard " + photoPath);

        photoUri = photoPath;

        if (!TextUtils.isEmpty(photoPath)) {
            selectedAvatar = null;

            AvatarLoader.loadPhotoUri(photoPath, profileIv, isMaleFinal);
        }
    }


    /**
     * Creates the profile when none is loaded and otherwise updates the loaded one in place;
     * savingInProgress makes later calls do nothing once a save has started.
     */
    public final void saveProfile(double height) {
        if (profile == null) {

            if (!AppSettings.isProfileSet()) {
                Prefs.putLong("com.valvino.bodydiary.TIMESTAMP_FIRST_APP_RUN", new Date().getTime());
            }

            FacebookEvents.logRegistrationCompleted("New Registration");

            // The lock and flag check let only the first of two rapid calls build and insert a
            // profile.
            synchronized (this) {
                // check if profile is not already saved.
                if (!savingInProgress.get()) {
                    savingInProgress.set(true);

                    AppLogger.logInfo(TAG, "createNewProfile()");
                    int yearOfBirth = getYearOfBirth2();
                    // For example, a birth year 40 years before currentYear gives 40, which is
                    // passed on with the gender to ProfileCreatedCallback.
                    int age = currentYear - yearOfBirth;

                    // LEFT maps to 0 and RIGHT to 1; initViews starts the switch on LEFT, so an
                    // untouched switch saves 0.
                    int gender = genderSwitch.getDirection() == StickySwitch.Direction.LEFT ? 0
                            : 1;
                    // This local shadows the profile field, so the field stays null while the
                    // insert runs.
                    Profile profile = new Profile(yearOfBirth, gender, AppSettings.getUnit(), Double.valueOf(height));

                    profile.setPhotoUri(photoUri);
                    // Stores -1 when a photo, or nothing, was chosen instead of a built-in avatar.
                    profile.setAvatarOrdinal(selectedAvatar != null ? selectedAvatar.ordinal() : -1);

                    profile.setName(profileNameEt.getText().toString().trim());

                    profile.setCreationTimestamp(System.currentTimeMillis());
                    RepositoryImpl.instance.insertProfile(profile, new ProfileCreatedCallback(this, age, gender));
                }
            }

        } else if (!savingInProgress.get()) {
            // The update path checks and sets the flag without the lock used by the create path.
            savingInProgress.set(true);
            AppLogger.logInfo(TAG, "Update profile");
            int yearOfBirth = getYearOfBirth2();

            int gender = genderSwitch.getDirection() == StickySwitch.Direction.LEFT ? 0
                    : 1;

            if (height != profile.getHeight()) {
                AppLogger.logDebug(TAG, "Height is changed, ask user if he want to apply it to the last measurement, to all, or to none in order to calculate bmi and other");
            }

            // Changes the loaded object itself before passing it to updateProfile; the height is
            // stored together with the current unit.
            profile.setYearOfBirth(yearOfBirth);
            profile.setGender(gender);
            profile.setHeight(AppSettings.getUnit(), height);
            profile.setPhotoUri(photoUri);
            profile.setAvatarOrdinal(selectedAvatar != null ? selectedAvatar.ordinal() : -1);
            profile.setName(profileNameEt.getText().toString().trim());
            RepositoryImpl.instance.updateProfile(profile, new ProfileUpdateCallback(this));
        }
    }

    /**
     * Asks the user to confirm a height below the limits in onSaveClicked; HeightSetCallback
     * receives the same height for the confirm choice.
     */
    public final void confirmStrangeHeight(double height) {
        // Unit 0 shows the height as a number with no decimals, and the imperial units show it in
        // feet and inches.
        String formattedHeight = AppSettings.getUnit() == 0 ? UnitFormat.formatFixed(0, height) :
                UnitFormat.toFeetAndInches(height);

        AppDialog dialog = createDialogWithCallback(3, 0,
                R.string.warning_dialog_strange_height,
                0, R.string.yes_continue,
                R.string.no, new HeightSetCallback(this, height));

        dialog.setMessage(getString(R.string.warning_dialog_strange_height_content, formattedHeight));

        showCustomDialog(dialog);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before any view binding or field setup, so onDestroy has to cope with a null view
        // model.
        if (!checkAppInitialized()) {
            return;
        }

        // Binds the @BindView fields; every later step uses them.
        ButterKnife.bind(this, getWindow().getDecorView());

        // Created before the views can be clicked, since saveProfile reads it with no null check.
        savingInProgress = new AtomicBoolean(false);

        // Create a viewModel
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        weightViewModel = new ViewModelProvider(this).get(MeasurementViewModel.class);

        setSupportActionBar(toolbar);

        final Intent intent = getIntent();
        final String action = intent.getAction();

        // Only the exact ACTION_NEW_PROFILE action selects the create flow; no action or any other
        // action counts as editing.
        isNewProfile = !TextUtils.isEmpty(action) && action.equals("ACTION_NEW_PROFILE");

        // If ADD NEW PROFILE or profile not yet set.
        if (isNewProfile || !AppSettings.isProfileSet()) {
            setTitle(R.string.create_a_new_profile);
            adViewContainer.setVisibility(View.GONE);
            heightBodyTv.setVisibility(View.GONE);
            askWeightOnStart = true;
        } else {
            setTitle(R.string.user_info);
            adViewContainer.setVisibility(View.VISIBLE);
            heightBodyTv.setVisibility(View.VISIBLE);
        }

        fabScrollHelper = new FabBouncer((RotatingArrowsFab) findViewById(R.id.rotating_arrow_fab), (
                (ScrollView) findViewById(R.id.scroll_view)));

        // Reads the year once per creation of the screen, so a session that runs across New Year
        // keeps the old value.
        currentYear = new GregorianCalendar().get(Calendar.YEAR);

        initViews();

        if (!isNewProfile) {
            selectedProfileId = intent.getIntExtra("EXTRA_SELECTED_PROFILE_ID", -1);

            // The observer fills the form when the profile arrives; without an id there is nothing
            // to load, so the screen closes.
            if (selectedProfileId != -1) {
                AppLogger.logDebug(TAG, "loadProfile() " + selectedProfileId);
                profileViewModel.observeProfile2(this, selectedProfileId, new ProfileLoadedObserver(this));
            } else if (!isNewProfile) {
                // If user is not creating a new profile he must provide the profile id.
                AppLogger.logAtLevel(Log.DEBUG, TAG, "Not creating a new profile and profileId missing, finish()");
                finish();
            }
        }

        // Prefills the name and year of birth when App.skipIfTestLab returns true, so the form can
        // be saved with no typing.
        if (App.skipIfTestLab(TAG, "onCreate")) {
            profileNameEt.setText("FirebaseUser");
            yearOfBirthEt.setText("1990");
        }
    }

    private void initViews() {
        AppLogger.logDebug(TAG, "initViews()");

        // Shows the avatars in one horizontal row; clicks go to AvatarPickerActivityListener.
        avatarsRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        avatarsRv.setLayoutManager(layoutManager);
        avatarsAdapter = new AvatarAdapter(new AvatarPickerActivityListener(this));
        avatarsRv.setAdapter(avatarsAdapter);

        unitCard.setVisibility(View.VISIBLE);
        // Keeps the three unit checkboxes as one exclusive group, starts on the stored unit and
        // reports changes to UnitChangeListener.
        new ToggleGroupHelper<>(new CheckBox[]{kgCmCheckbox, lbsInchesCheckbox, stonesInchesCheckbox}, Constants.INDEXES,
                AppSettings.getUnit(), new UnitChangeListener(this));

        setDefaultPickerValues2();

        // Clears any listener before setting the default side, so the switch is set without a
        // change callback.
        genderSwitch.setOnSelectedChangeListener(null);
        // Start on the left side.
        genderSwitch.setDirection(StickySwitch.Direction.LEFT, false);

        yearOfBirthEt.addTextChangedListener(new YearOfBirthWatcher(this));

        // Runs last so the weight card uses the askWeightOnStart value set earlier in onCreate.
        refreshWeightCard();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is written only when the photo came from the picker, so its presence alone
        // restores that state.
        if (savedInstanceState.containsKey("PHOTO_URI_SET_WITH_PICKER")) {
            photoSetWithPicker = true;

            final String photoUriLocal = savedInstanceState.getString("PHOTO_URI_SET_WITH_PICKER");

            // The profile may still be null here, because it loads asynchronously; the isMale flag
            // is then false.
            refreshPhotoCard(photoUriLocal, profile != null && profile.isMale());
        }
    }

    @OnClick(R.id.height_placeholder)
    public void onHeightPlaceholderClicked(View view) {
        // Revealing the wheels is what onSaveClicked counts as a height being entered.
        heightTv.setVisibility(View.GONE);
        lengthWheelsView.setVisibility(View.VISIBLE);
        // Posted so the scroll runs after the wheels have been laid out.
        lengthWheelsView.post(new ScrollToBottomRunnable(this));
    }

    @OnClick(R.id.discard_iv)
    public void onDiscardClicked() {
        AppLogger.logInfo(TAG, "onDiscardClicked");
        // Calls the superclass back handling directly, skipping any override of onBackPressed in
        // this class.
        super.onBackPressed();
    }

    @OnClick(R.id.confirm_iv)
    public void onSaveClicked() {
        // all data checks
        if (TextUtils.isEmpty(profileNameEt.getText().toString().trim())) {
            showToastWithResId(R.string.please_give_a_name_to_this_profile);
            profileNameEt.setError(getString(R.string.name_missing));
            // check if it is present valid age
        } else if (getYearOfBirth2() == -1) {
            // Reached only when the name is present; each failed check shows one message, and
            // later checks do not run.
            showToastWithResId(R.string.error_year_not_valid);
            yearOfBirthEt.setError(getString(R.string.error_year_not_valid));
            if (yearOfBirthContainer != null) {
                fabScrollHelper.scrollView.post(new ScrollToViewRunnable(fabScrollHelper, yearOfBirthContainer));
            }
        } else if (!ageValid) {
            showToastWithResId(R.string.error_check_age);
            yearOfBirthEt.setError(getString(R.string.error_check_age));
            // check if it is present valid height
        } else if (lengthWheelsView.getVisibility() == View.GONE) {
            showToastWithResId(R.string.height_missing);
            // set the height text red
            heightTv.setTextColor(getResources().getColor(R.color.red_600));
            // scroll to bottom.
            fabScrollHelper.scrollView.fullScroll(View.FOCUS_DOWN);
        } else {
            // get height.
            double height = lengthWheelsView.getSelectedValueInCmOrInc();

            // Below 0.1 counts as no height. With unit 0, 85 goes to the dialog. In inches, 30
            // goes to the dialog because 30 < 35.4 (about 90 cm), and 70 is saved.
            if (height < 0.1) {
                showToastWithResId(R.string.height_missing);
                // if already was set, save profile.
            } else if (AppSettings.getUnit() == 0 && height < 90.0) {
                confirmStrangeHeight(height);
            } else if (height < 35.4) {
                confirmStrangeHeight(height);
            } else {
                saveProfile(height);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the URI only for picker photos; built-in avatars are not kept here.
        if (photoSetWithPicker) {
            outState.putString("PHOTO_URI_SET_WITH_PICKER", photoUri);
        }
    }

    @OnClick({R.id.profile_take_a_picture_view, R.id.profile_iv})
    public void onTakeAPictureClicked() {

        // update photo
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_photo_from);
        builder.setCancelable(true);

        // The negative button is labelled gallery and uses CropOvalDialogListener, and the
        // positive button is labelled camera and uses CropFallbackDialogListener.
        DialogUtils.showDialog(this, builder.setNegativeButton(R.string.gallery, new CropOvalDialogListener(this))
                .setPositiveButton(R.string.camera, new CropFallbackDialogListener(this))
                .create());
    }

    @Override
    public void onDestroy() {
        // Both null checks are needed because onCreate can return before the view model exists and
        // the profile LiveData may never have been set.
        if (profileViewModel != null) {
            if (profileViewModel.profile != null) {
                profileViewModel.profile.removeObservers(this);
            }
        }
        super.onDestroy();
    }
}
