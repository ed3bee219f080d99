/*
 * Screen that compares two body measurements side by side: the oldest and newest ones inside a
 * chosen date range, shown with their photos, weight difference and other data on one shareable
 * card. onCreate binds the views and builds the view holders for the card, data, note, calendar
 * and photo options. It also seeds the date range from intent extras, which saved preferences
 * override. While resumed, the activity observes the current profile's measurements through the
 * view model's repository, and findFirstAndLast picks the two measurements from the measurements
 * list and rebinds the card, warnings and albums. Most user actions go to listener and callback
 * objects that receive the activity and work on its public fields.
 */
package com.valvino.bodydiary.view.tabs.tools.beforeandafter;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.base.ToolbarWDVH;

import app.log.AppLogger;
import app.backup.profile.RepositoryImpl;
import app.settings2.SeenFlags;
import app.ui.common.ImageShareActivity;
import app.beforeandafter.listeners.BackClickListener;
import app.beforeandafter.listeners.BackgroundClickListener;
import app.beforeandafter.listeners.BackgroundColorClickListener;
import app.beforeandafter.listeners.CalendarToggleClickListener;
import app.beforeandafter.listeners.CropShapePermissionCallback;
import app.beforeandafter.listeners.DataListObserver;
import app.beforeandafter.listeners.EndAlbumCallback;
import app.beforeandafter.listeners.FontsClickListener;
import app.beforeandafter.listeners.MoreDatesClickListener;
import app.beforeandafter.listeners.MorePhotosClickListener;
import app.beforeandafter.listeners.NewFeatureClickListener;
import app.beforeandafter.listeners.NoteOptionListener;
import app.beforeandafter.listeners.PhotoDeleteCallback;
import app.beforeandafter.listeners.PhotoOptionToggleClickListener;
import app.beforeandafter.listeners.PhotoPickedListener;
import app.beforeandafter.listeners.PicContainerClickListener;
import app.beforeandafter.listeners.PromoClickListener;
import app.beforeandafter.listeners.SaveImageCallback;
import app.beforeandafter.listeners.ShareClickListener;
import app.beforeandafter.listeners.StartAlbumCallback;
import app.beforeandafter.listeners.TextColorClickListener;
import app.support.PrefHelper;
import app.support.StartupLogger;
import app.backup.viewmodel.BeforeAndAfterViewModel;
import app.core.Callback;
import app.core.FormatUtils;
import app.core.LocaleHelper;
import app.core.Result2;
import app.keys.KeyGenerator2;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the calendar and data option listeners because onCreate passes the activity itself as
 * the listener to both of those holders.
 */
public class BeforeAndAfterActivity extends ImageShareActivity implements
    BAACalendarOptionVH.CalendarOptionListener, BAADataOptionVH.DataOptionListener {

    @BindView(R.id.before_and_after_photo_option)
    public LinearLayout photoOptionRoot;

    /**
     * Shown by updateWarnings when the start measurement has no album or no photo in it.
     */
    @BindView(R.id.warning_no_picture_before)
    public TextView warningNoPictureBefore;

    /**
     * The same warning for the end measurement.
     */
    @BindView(R.id.warning_no_picture_after)
    public TextView warningNoPictureAfter;

    @BindView(R.id.before_and_after_card)
    public ViewGroup beforeAndAfterCard;

    @BindView(R.id.before_and_after_calendar_option)
    public LinearLayout beforeAndAfterCalendarOption;

    @BindView(R.id.warning_photos_tv)
    public TextView warningPhotosTv;

    @BindView(R.id.ad_view_container)
    public RelativeLayout adViewContainer;

    @BindView(R.id.ad_view_sponsored_iv)
    public AppCompatImageView adViewSponsoredIv;

    @BindView(R.id.content)
    public ScrollView scrollView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Wraps the bound toolbar, so it is built in onCreate right after binding; its containers
     * receive the buttons from initToolbarButtons.
     */
    public ToolbarWDVH toolbarVh;

    @BindView(R.id.before_and_after_data_option)
    public ViewGroup beforeAndAfterDataOption;
    /**
     * Its checkboxes are handed to the photo card holder, so it must exist before photoCardVh is
     * built.
     */
    public BAADataOptionVH dataOptionVh;

    @BindView(R.id.before_and_after_note_option)
    public ViewGroup beforeAndAfterNoteOption;

    @BindView(R.id.back_iv)
    public ImageView backIv;

    @BindView(R.id.share_iv)
    public ImageView shareIv;

    @BindView(R.id.zoom_iv)
    public ImageView zoomIv;
    /**
     * The four toolbar buttons below are created by initToolbarButtons, which skips any that is
     * already non-null.
     */
    public ImageView calendarButton;
    public ImageView addPhotoButton;
    public ImageView textColorButton;
    public ImageView backgroundColorButton;
    /**
     * Holds the start and end dates that findFirstAndLast filters by; its start date may be null
     * until the first non-empty list is scanned.
     */
    public BAACalendarOptionVH calendarOptionVh;
    public BAAPhotoCardVH photoCardVh;
    /**
     * Obtained from ViewModelProvider in onCreate; its repository is cast to RepositoryImpl to
     * reach the measurement DAO.
     */
    public BeforeAndAfterViewModel viewModel;
    /**
     * Created on first use by getDateFormat.
     */
    public DateFormat dateFormat;
    /**
     * Picked by findFirstAndLast; each side is null when no measurement falls in the range.
     */
    public Measurement startMeasurement;
    public Measurement endMeasurement;
    /**
     * The card text view's colour as inflated, read in onCreate, and the starting value of
     * textColor.
     */
    public int defaultTextColor;
    /** The colours picked for the card's texts and photo backgrounds. */
    public int textColor;
    public int backgroundColor;
    /**
     * The list that findFirstAndLast scans; its loops expect the newest measurement first.
     */
    public List<Measurement> measurements;
    /**
     * Created on first use by getMeasurementObserver; while it is still null,
     * listenToMeasurements(false) skips removal.
     */
    public Observer<List<Measurement>> measurementObserver;

    @BindView(R.id.promo_card)
    public ViewGroup promoCard;

    @BindView(R.id.learn_more_btn)
    public Button learnMoreBtn;
    public BAAPhotoOptionVH photoOptionVh;
    public static final String TAG = BeforeAndAfterActivity.class.getSimpleName();
    /**
     * Created on first request by getResultCallback and reused afterwards.
     */
    public Callback<Result2<String>> resultCallback;
    /**
     * Colour resolved from the theme's cta_solid_bg_color attribute at the end of onCreate.
     */
    public int ctaSolidBgColor;

    /**
     * Asks whether to take the photo from the camera or the gallery; the choice goes to
     * CropShapePermissionCallback together with the measurement and the photo slot's layout id.
     */
    public static void showAddPhotoDialog(final BeforeAndAfterActivity activity,
        final Measurement measurement, final int photoLayoutId) {
        activity.showCustomDialog(activity.createDialogWithCallback(0, 0, R.string.add_photo_from, 0,
            R.string.camera, R.string.gallery, new CropShapePermissionCallback(activity, photoLayoutId, measurement)));
    }

    /**
     * Confirmation dialog with yes and no buttons; PhotoDeleteCallback receives the answer with
     * the same measurement and layout id. The measurement must be non-null because its compact
     * string is logged first.
     */
    public static void showDeletePhotoDialog(final BeforeAndAfterActivity activity,
        final Measurement measurement, final int photoLayoutId) {
        AppLogger.logDebug(TAG, "deletePhoto() " + measurement.toStringCompact() + ", photoIndex: "
            + photoLayoutId);
        activity.showCustomDialog(activity.createDialogWithCallback(
            3,
            0,
            R.string.are_you_sure, R.string.warning_deleting_photo_form_journal,
            R.string.yes_continue, R.string.no, new PhotoDeleteCallback(activity, measurement,
                photoLayoutId)));
    }

    /**
     * Creates the photo-picked listener on the first request and returns that same instance on
     * every later call.
     */
    @Override
    public Callback<Result2<String>> getResultCallback() {
        if (this.resultCallback == null) {
            this.resultCallback = new PhotoPickedListener(this);
        }
        return this.resultCallback;
    }

    /**
     * Reads photoCardVh, which onCreate builds, so this only works once onCreate has run.
     */
    @Override
    public View getSourceView() {
        return this.photoCardVh.picContainer;
    }

    /**
     * Saves the key that KeyGenerator2 gives for the measurement under a fixed preference name.
     * Any exception is swallowed; it is reported, with startup info and the log, only when crash
     * reporting is enabled.
     */
    public void cacheMeasurement(Measurement measurement) {
        // put object in storage using unique id
        try {
            final long key = KeyGenerator2.getInstance().generateKey(measurement);
            Prefs.putLong("com.valvino.bodydiary.TMP_MEASUREMENT_CACHE_KEY", key);
        } catch (Exception e) {
            if (AppLogger.crashlyticsEnabled) {
                AppLogger.crashlytics.recordException(e);
                // applog + device info
                StartupLogger.logStartupInfo();
                // whatever issue, just log to crashlytics
                AppLogger.sendReports(TAG);
            }
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_before_and_after;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_before_and_after_activity;
    }

    /**
     * Picks the first and last measurement within the selected date range and binds them to the card.
     */
    public void findFirstAndLast() {
        // t0 only times the search for the debug log below.
        final long t0 = System.currentTimeMillis();

        // On a null or empty list the start and end fields are not cleared, so the card is rebound
        // below with the previously found pair.
        if (measurements != null && !measurements.isEmpty()) {
            // ok, there is at least one
            if (this.calendarOptionVh.startDate == null) {
                // lazy init
                final Measurement firstM = measurements.get(measurements.size() - 1);
                // With no start date chosen yet, the last list entry, which is the oldest when the
                // list runs newest first, becomes the start date and its label is refreshed.
                this.calendarOptionVh.startDate = Calendar.getInstance();
                this.calendarOptionVh.startDate.setTimeInMillis(firstM.getTimestamp());
                this.calendarOptionVh.updateStartDateLabel();
            }
            final long startTimestamp = this.calendarOptionVh.startDate.getTimeInMillis();
            // endDate is read without a null check, so the calendar holder must already hold one.
            final long endTimestamp = this.calendarOptionVh.endDate.getTimeInMillis();
            // Cleared so that a side with no match ends up null instead of keeping an earlier
            // pick.
            this.startMeasurement = null;
            this.endMeasurement = null;

            // first: from the start of the list, find the first one not after the end date
            for (int i = 0; i < measurements.size(); i++) {
                Measurement measurement = measurements.get(i);

                // Because the list runs newest first, once a timestamp is before the start date
                // every later entry is too, so no match exists. Example: for timestamps 50, 40,
                // 30, 20, 10 and a range of 15 to 45, 50 is skipped as after the end and 40
                // becomes endMeasurement.
                if (measurement.getTimestamp() < startTimestamp) {
                    // already went too far, not found
                    break;
                }

                if (measurement.getTimestamp() <= endTimestamp) {
                    this.endMeasurement = measurement;
                    break;
                }
            }

            // second: finds the first from end
            for (int i = measurements.size() - 1; i >= 0; i--) {
                Measurement measurement = measurements.get(i);

                // Scanning from the oldest, the first entry inside both bounds becomes
                // startMeasurement; in the same example 10 is before 15, so 20 is taken. With a
                // single match, both sides get the same measurement.
                if (measurement.getTimestamp() >= startTimestamp
                    && measurement.getTimestamp() <= endTimestamp) {
                    this.startMeasurement = measurement;
                    break;
                }
            }
        }

        AppLogger.logDebug(TAG, "findFirstAndLast()"
            + "\nfirstM: " + (this.startMeasurement != null ? new Date(
            this.startMeasurement.getTimestamp()) : " -- ") +
            "\n" + this.startMeasurement +
            "\nlastM: " + (this.endMeasurement != null ? new Date(
            this.endMeasurement.getTimestamp()) : " -- ") +
            "\n" + this.endMeasurement);
        AppLogger.logDebug(TAG,
            "findFirstAndLast() elapsedTime: " + (System.currentTimeMillis() - t0));

        // Warnings are refreshed before rebinding; a null side keeps its warning as it was.
        updateWarnings();

        // reset photo sides in case
        this.photoCardVh.bindWeightDiff(this.startMeasurement, this.endMeasurement);
        // Each side is bound with the index currently selected in its album option, and a null
        // measurement is passed through as is.
        this.photoCardVh.bindMeasurement(this.startMeasurement, PhotoSide.START,
            this.photoOptionVh.beforeAlbum.selectedIndex);
        this.photoCardVh.bindMeasurement(this.endMeasurement, PhotoSide.END,
            this.photoOptionVh.afterAlbum.selectedIndex);

        // if either side is missing, show date filters
        if (this.startMeasurement == null || this.endMeasurement == null) {
            this.calendarOptionVh.setVisible(true);
        }

        // The album options receive null for a missing side.
        this.photoOptionVh.beforeAlbum.setAlbum(
            this.startMeasurement != null ? this.startMeasurement.getPhotoAlbum() : null);
        this.photoOptionVh.afterAlbum.setAlbum(
            this.endMeasurement != null ? this.endMeasurement.getPhotoAlbum() : null);
    }

    /**
     * Called with true from onResume and false from onPause, so the current profile's measurements
     * are observed only while the activity is resumed. Both paths reach the DAO by casting the
     * view model's repository to RepositoryImpl, and both use the single observer from
     * getMeasurementObserver.
     */
    public final void listenToMeasurements(boolean listen) {
        AppLogger.logDebug(TAG, "listenToMeasurements() " + listen);
        if (listen) {
            // listen
            ((RepositoryImpl) this.viewModel.repository).measurementDao
                .observeByType(AppSettings.getCurrentProfileId())
                .observe(this, getMeasurementObserver());
        } else {
            // Skipping removal while the observer is null avoids creating one only to remove it.
            if (this.measurementObserver != null) {
                ((RepositoryImpl) this.viewModel.repository).measurementDao
                    .observeByType(AppSettings.getCurrentProfileId())
                    .removeObserver(getMeasurementObserver());
            }
        }
    }

    /**
     * Builds one DataListObserver for the activity on first use, so adding and removing always use
     * the same instance.
     */
    private Observer<List<Measurement>> getMeasurementObserver() {
        if (this.measurementObserver == null) {
            AppLogger.logDebug(TAG, "getMeasurementObserver() - create!");
            this.measurementObserver = new DataListObserver(this);
        }
        return this.measurementObserver;
    }

    /**
     * A side's warning shows when its measurement has no album or the album has no photo, as
     * checked through hasAtLeastOnePhoto(false); a null side leaves its warning unchanged.
     */
    public final void updateWarnings() {
        if (this.startMeasurement != null) {
            boolean beforeHasAlbum = this.startMeasurement.hasPhotoAlbum();
            beforeHasAlbum = beforeHasAlbum && this.startMeasurement.getPhotoAlbum()
                .hasAtLeastOnePhoto(false);
            this.warningNoPictureBefore.setVisibility(beforeHasAlbum ? View.GONE : View.VISIBLE);
        }

        if (this.endMeasurement != null) {
            boolean afterHasAlbum = this.endMeasurement.hasPhotoAlbum();
            afterHasAlbum = afterHasAlbum && this.endMeasurement.getPhotoAlbum()
                .hasAtLeastOnePhoto(false);
            this.warningNoPictureAfter.setVisibility(afterHasAlbum ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The card is hidden for premium users or when the SHOW_PROMO_CARD preference, true by
     * default, is off. Otherwise it is shown and the learn-more button gets a new
     * PromoClickListener on each call.
     */
    public final void refreshPromoCard() {
        if (this.premium || !Prefs.getBoolean("com.valvino.bodydiary.SHOW_PROMO_CARD", true)) {
            AppLogger.logDebug(TAG, "refreshPromoCard() SHOW_PROMO_CARD false");
            this.promoCard.setVisibility(View.GONE);
        } else {
            AppLogger.logDebug(TAG, "refreshPromoCard() SHOW_PROMO_CARD true");
            this.promoCard.setVisibility(View.VISIBLE);
            this.learnMoreBtn.setOnClickListener(new PromoClickListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed before the superclass tears the activity down.
        dismissAnyDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observing starts after super.onResume and stops in onPause before super.onPause.
        listenToMeasurements(true);
    }

    @Override
    public void onPause() {
        listenToMeasurements(false);
        super.onPause();
    }

    @Override
    public void onPurchaseRefreshed() {
        super.onPurchaseRefreshed();
        // The logo option is locked for non-premium users, and the promo card follows the same
        // premium flag.
        dataOptionVh.setLogoLocked(!this.premium);
        // refresh also promo card
        refreshPromoCard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Butterknife + ViewHolders
        ButterKnife.bind(this, getWindow().getDecorView());
        // Binding must come first, because the view holders built next wrap the fields it fills.
        this.toolbarVh = new ToolbarWDVH(this.toolbar);
        this.dataOptionVh = new BAADataOptionVH(this.beforeAndAfterDataOption, this);

        // The photo card takes the data option's checkboxes, so dataOptionVh has to be built
        // first; picture clicks go to onPicClicked.
        this.photoCardVh = new BAAPhotoCardVH(this.beforeAndAfterCard,
            AppSettings.getUnit(),
            getDateFormat(),
            this.dataOptionVh.photoCb,
            this.dataOptionVh.bmiCb,
            this.dataOptionVh.fatCb,
            this.dataOptionVh.weightCb,
            this.dataOptionVh.datesCb,
            this::onPicClicked
        );
        // The note holder is not stored; the listener it receives talks back to the activity.
        NoteOptionListener noteOptionListener = new NoteOptionListener(this);
        new BAANoteOptionVH(this.beforeAndAfterNoteOption, noteOptionListener);

        // start and end dates from the intent, if any
        long t1 = 0;
        // Both dates stay 0 when neither the extras nor the preferences supply them, and the
        // calendar holder then receives that 0.
        long t2 = 0;
        if (getIntent() != null) {
            if (getIntent().hasExtra("ARG_START_TIMESTAMP")) {
                t1 = getIntent()
                    .getLongExtra("ARG_START_TIMESTAMP", 0L);
            }

            if (getIntent().hasExtra("ARG_END_TIMESTAMP")) {
                t2 = getIntent()
                    .getLongExtra("ARG_END_TIMESTAMP", 0L);
            }
        }
        // retrieve user setting about this
        final long prefsT1 = Prefs.getLong("com.valvino.bodydiary.BAA_START_TIMESTAMP", 0L);
        // Saved preferences win over intent extras, with 0 meaning unset: an extra start of 1000
        // and a stored 2000 give 2000, while a stored 0 keeps 1000.
        Date startDate = prefsT1 == 0L ? null : new Date(prefsT1);
        if (startDate != null) {
            t1 = startDate.getTime();
            AppLogger.logDebug(TAG, "bindViews() set start date as per user pref: " + startDate);
        }

        // retrieve user setting about this
        final long prefsT2 = Prefs.getLong("com.valvino.bodydiary.BAA_END_TIMESTAMP", 0L);
        Date endDate = prefsT2 == 0L ? null : new Date(prefsT2);
        if (endDate != null) {
            t2 = endDate.getTime();
            AppLogger.logDebug(TAG, "bindViews() set end date as per user pref: " + endDate);
        }
        // The calendar holder gets the activity as its listener and the same shared date format as
        // the photo card.
        this.calendarOptionVh = new BAACalendarOptionVH(
            this.beforeAndAfterCalendarOption,
            getDateFormat(),
            t1, t2, this);
        this.backIv.setOnClickListener(new BackClickListener(this));
        this.shareIv.setOnClickListener(new ShareClickListener(this));
        this.zoomIv.setOnClickListener(new PicContainerClickListener(this));

        // The photos warning label shows the photos string capitalised for the locale of the
        // resources.
        this.warningPhotosTv
            .setText(FormatUtils.capitalize(getString(R.string.photos), LocaleHelper.getLocale(getResources())));

        StartAlbumCallback startAlbumCallback = new StartAlbumCallback(this);
        EndAlbumCallback endAlbumCallback = new EndAlbumCallback(this);
        // findFirstAndLast reads the before and after albums of this holder, so it has to exist
        // before that method runs; each album gets its own callback.
        this.photoOptionVh = new BAAPhotoOptionVH(
            this,
            startAlbumCallback,
            endAlbumCallback
        );

        // The promo card is set here and again after each purchase refresh.
        refreshPromoCard();
        // Each call-to-action is looked up directly instead of being bound, and each gets its own
        // listener holding the activity.
        final View changeFontCta = findViewById(R.id.change_font_cta);
        changeFontCta.setOnClickListener(new FontsClickListener(this));
        final View changeBgCta = findViewById(R.id.change_bg_cta);
        changeBgCta.setOnClickListener(new BackgroundClickListener(this));
        final View compareMoreDatesCta = findViewById(R.id.compare_more_dates_cta);
        compareMoreDatesCta.setOnClickListener(new MoreDatesClickListener(this));
        final View compareMorePhotosCta = findViewById(R.id.compare_more_photos_cta);
        compareMorePhotosCta.setOnClickListener(new MorePhotosClickListener(this));
        final View suggestFeatureCta = findViewById(R.id.suggest_a_feature);
        suggestFeatureCta.setOnClickListener(new NewFeatureClickListener(this));

        // Must be set before onResume, where listenToMeasurements reads its repository.
        this.viewModel = new ViewModelProvider(this)
            .get(BeforeAndAfterViewModel.class);

        // get the image default text color
        this.defaultTextColor = this.photoCardVh.userTextOnPic.getCurrentTextColor();
        this.textColor = this.defaultTextColor;

        // setup toolbar right here
        setSupportActionBar(this.toolbarVh.toolbar);
        setTitle(R.string.before_and_after);

        // Needs toolbarVh, whose containers receive the buttons.
        initToolbarButtons();

        // set a default color
        final TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references, so typedValue.data holds the
        // final value.
        getTheme().resolveAttribute(R.attr.cta_solid_bg_color, typedValue, true);
        // After this, the weight difference is first bound while both measurements are still null,
        // since nothing in onCreate sets them.
        this.ctaSolidBgColor = typedValue.data;

        // it's time to bind first values
        this.photoCardVh.bindWeightDiff(this.startMeasurement, this.endMeasurement);

        // mark before-after as seen
        SeenFlags.setBeforeAndAfterSeen2(true);

        // increment times used
        PrefHelper.increment2("com.valvino.bodydiary.BEFORE_AND_AFTER_SEEN_COUNT");
    }

    /**
     * Reached through the photo card's click handler; SaveImageCallback receives the clicked view
     * along with the activity.
     */
    public void onPicClicked(final View view) {
        // build the exportable image file
        this.createImageFile(new SaveImageCallback(this, view));
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //
    // toolbar stuff
    //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // lazily created medium date format
    private DateFormat getDateFormat() {
        // Reused after the first call, so the photo card and calendar holders share one instance
        // that follows the device's medium date style.
        if (this.dateFormat == null) {
            this.dateFormat = android.text.format.DateFormat.getMediumDateFormat(this);
        }
        return this.dateFormat;
    }

    /**
     * Each button is created only while its field is null, so repeat calls leave the toolbar
     * unchanged. Its container is emptied before the button is added, so it holds just that
     * button; the text colour button goes through the holder's setRightButton1Content instead.
     */
    private void initToolbarButtons() {
        AppLogger.logDebug(TAG, "initToolbarButtons()");

        // calendar
        if (this.calendarButton == null) {
            this.calendarButton = new ImageView(this);
            this.calendarButton.setImageResource(R.drawable.ic_event_white_48dp);
            this.calendarButton.setOnClickListener(new CalendarToggleClickListener(this));
            this.toolbarVh.toolbarLeftButton1Container.removeAllViews();
            if (this.calendarButton != null) {
                this.toolbarVh.toolbarLeftButton1Container.addView(this.calendarButton);
                this.toolbarVh.toolbarLeftButton1Container.setVisibility(View.VISIBLE);
            }
        }

        // photo
        if (this.addPhotoButton == null) {
            this.addPhotoButton = new ImageView(this);
            this.addPhotoButton.setImageResource(R.drawable.ic_add_a_photo_white_24dp);
            this.addPhotoButton.setOnClickListener(new PhotoOptionToggleClickListener(this));
            this.toolbarVh.toolbarLeftButton2Container.removeAllViews();
            if (this.addPhotoButton != null) {
                this.toolbarVh.toolbarLeftButton2Container.addView(this.addPhotoButton);
                this.toolbarVh.toolbarLeftButton2Container.setVisibility(View.VISIBLE);
            }
        }

        // text color
        if (this.textColorButton == null) {
            this.textColorButton = new ImageView(this);
            this.textColorButton.setImageResource(R.drawable.ic_format_color_text_white_24dp);
            this.textColorButton.setOnClickListener(new TextColorClickListener(this));
            this.toolbarVh.setRightButton1Content(this.textColorButton);
        }

        // background color
        if (this.backgroundColorButton == null) {
            this.backgroundColorButton = new ImageView(this);
            this.backgroundColorButton.setImageResource(R.drawable.ic_color_lens_white_24dp);
            this.backgroundColorButton.setOnClickListener(new BackgroundColorClickListener(this));
            this.toolbarVh.toolbarRightButton2Container.removeAllViews();
            if (this.backgroundColorButton != null) {
                this.toolbarVh.toolbarRightButton2Container.addView(this.backgroundColorButton);
                this.toolbarVh.toolbarRightButton2Container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The tag is only used in the debug log.
     */
    public void showDatePicker(String tag, DatePickerDialog datepicker) {
        AppLogger.logDebug(TAG, "showDatePicker() " + tag);
        showCustomDialog(datepicker);
    }

    /**
     * Tells photoCardVh.bindMeasurement which side of the card a measurement goes to: START for
     * startMeasurement and END for endMeasurement.
     */
    public enum PhotoSide {
        START,
        END;
    }
}
