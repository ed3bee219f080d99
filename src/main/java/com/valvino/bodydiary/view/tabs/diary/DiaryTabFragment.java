/*
 * Shows the current profile's measurements as a diary list in a tab, with a shimmer placeholder
 * until data arrives and a toolbar button that toggles the style options. Display choices (photos,
 * body measures, view type) are read from AppSettings in onCreate, handed to the style options
 * holder and copied into the adapter. Data comes from activity-scoped view models: loadProfile2
 * observes the profile, onProfileLoaded2 then observes that profile's measurements, and
 * reloadChart builds or refreshes the adapter and toolbar title from the measurements field. Views
 * are bound only when a profile is set, and observers are dropped in onStop and registered again
 * by the next load.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvevel.commonutils.media.image.picker.cropper.CropImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.base.TipCardViewHolder;
import com.valvino.bodydiary.view.base.TipType;

import app.keys.KeyGenerator2;
import app.log.AppLogger;
import app.tabs.TabFragment;
import app.tabs.TabFragmentInteractionListener;
import app.ui.common.ImagePickerActivity;
import diary.tab.listeners.MeasurementsAdapter;
import diary.tab.listeners.MeasurementsObserver;
import diary.tab.listeners.ProfileObserver;
import diary.tab.listeners.ReloadRunnable;
import diary.tab.listeners.StyleOptionsToggleListener;
import app.backup.viewmodel.MeasurementListViewModel;
import app.backup.viewmodel.ProfileViewModel;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class DiaryTabFragment extends TabFragment implements DiaryStyleOptionsViewHolder.StyleOptionsListener {
    public static final String logTag = DiaryTabFragment.class.getSimpleName();
    @BindBool(R.bool.is_landscape)
    public boolean isLandscape;
    @BindView(R.id.diary_rv)
    public RecyclerView recyclerView;
    @BindView(R.id.view_type_options_container)
    public View viewTypeOptionsContainer;
    @BindView(R.id.tip_diary_customize_card)
    public View tipCustomizeCard;
    @BindView(R.id.tip_diary_add_old_card)
    public View tipAddOldWeightsCard;
    @BindView(R.id.tip_diary_edit_card)
    public View tipEditCard;
    @BindView(R.id.tip_diary_view_full_photo_card)
    public View tipViewFullPhotoCard;
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout shimmerViewContainer;
    /**
     * Latest measurement list for the profile; while it is null, reloadChart skips the adapter
     * update and the title.
     */
    public List<Measurement> measurements;
    /**
     * Row callbacks given to every adapter built in reloadChart; created with the fragment, so it
     * exists before any adapter does.
     */
    public DiaryTabListener listener2 = new ItemCallback(this);
    public Profile profile;
    /**
     * Weight of the first measurement that the current adapter was built with; 0 means none yet,
     * and a change forces a new adapter.
     */
    public double startWeight;
    public MeasurementsAdapter adapter;
    /**
     * Toolbar title text; null until reloadChart has run while resumed with a non-null list.
     */
    public String measurementsSummary;
    public ImageView styleToggleButton;
    public DiaryStyleOptionsViewHolder styleOptionsViewHolder;
    /**
     * Points-of-measurement setting as read when the adapter was last built; reloadChart compares
     * it with the current setting.
     */
    public String pointsOfMeasurements;
    public ProfileViewModel profileViewModel;
    public MeasurementListViewModel measurementViewModel;
    /**
     * Both observers are non-null only while registered; onStop and onProfileLoaded2 remove them
     * and set them to null so the next load registers fresh ones.
     */
    public Observer<Profile> profileObserver;
    public Observer<List<Measurement>> measurementsObserver;
    public boolean showPhotos;
    public boolean showBodyMeasures;
    public ViewType viewType;
    /**
     * Size of the list at the last reloadChart, or 0 when the list is null or empty; used as the
     * plural quantity for the title.
     */
    public int measurementsCount;

    public DiaryTabFragment() {
        super(3);
    }

    /**
     * Copies the current display options into the existing adapter and redraws every row; before
     * an adapter exists this does nothing, since reloadChart copies the same fields when it builds
     * one.
     */
    public final void refreshList2() {
        if (adapter != null) {
            AppLogger.logDebug(logTag, "refreshList() viewType: " + viewType + ", showPhotos: " + showPhotos);
            adapter.showPhotos = showPhotos;
            adapter.showMeasures = showBodyMeasures;
            adapter.viewType = viewType;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public String getFragmentTag() {
        return logTag;
    }

    @Override
    public int getToolbarMenuResId() {
        return R.string.title_diary;
    }

    @Override
    public String getToolbarTitle() {
        return measurementsSummary;
    }

    @Override
    public void refreshToolbarButtons2() {
        super.refreshToolbarButtons2();

        // The toolbar button is added only when the tab is visible, attached to a context, a
        // view type is known and its views are bound (there is a profile); its icon follows
        // whether the style options are currently shown.
        if (resumed) {
            if (getContext() != null) {
                if (viewType != null && styleOptionsViewHolder != null) {
                    // A new button is made on each toolbar refresh, and its clicks go to a
                    // StyleOptionsToggleListener holding this fragment.
                    styleToggleButton = new ImageView(getContext());
                    styleToggleButton.setImageResource(styleOptionsViewHolder.isVisible() ? R.drawable.ic_list_emtpy : R.drawable.ic_list_full);
                    styleToggleButton.setOnClickListener(new StyleOptionsToggleListener(this));
                    toolbarListener.showInfoFor(styleToggleButton, getString(R.string.cd_toggle_diary_style_options));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement TabFragmentInteractionListener; any other context fails
            // attachment with a ClassCastException.
            listener = (TabFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnListItemSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profile = null;
        startWeight = 0;
        // Display options are reloaded from saved settings each time the fragment is created;
        // setViewType writes the view type back.
        showPhotos = AppSettings.getShowPhotos();
        viewType = AppSettings.getPreferredViewType();
        showBodyMeasures = AppSettings.isShowBodyMeasures();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_tab_diary, container, false);

        // Without a profile only the bare layout is returned: no fields are bound, and the style
        // holder, view models and tip cards stay unset.
        if (AppSettings.isProfileSet()) {
            ButterKnife.bind(this, view);
            styleOptionsViewHolder = new DiaryStyleOptionsViewHolder(viewTypeOptionsContainer, viewType, showPhotos, showBodyMeasures, this);

            // Scoped to the activity, so these are the same instances that anything else gets from
            // the activity's ViewModelProvider for these classes.
            profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
            measurementViewModel = new ViewModelProvider(getActivity()).get(MeasurementListViewModel.class);

            // Only the add-old-weights card is passed true; every card reports closing through
            // onTipCardClosed2.
            tipCards = new TipCardViewHolder[]{
                    new TipCardViewHolder(tipAddOldWeightsCard, TipType.DIARY_ADD_OLD_WEIGHTS, true, this::onTipCardClosed2),
                    new TipCardViewHolder(tipCustomizeCard, TipType.DIARY_CUSTOMIZE, false, this::onTipCardClosed2),
                    new TipCardViewHolder(tipEditCard, TipType.DIARY_EDIT_EXISTING_ENTRY, false, this::onTipCardClosed2),
                    new TipCardViewHolder(tipViewFullPhotoCard, TipType.DIARY_VIEW_FULL_PHOTO, false, this::onTipCardClosed2),

            };

            refreshToolbarButtons2();
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Removes every observer held on the profile for this fragment as lifecycle owner,
        // skipping the step when the view model or its profile was never set up.
        if (profileViewModel != null) {
            if (profileViewModel.profile != null) {
                profileViewModel.profile.removeObservers(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The placeholder animates only while no profile has been loaded.
        if (profile == null && shimmerViewContainer != null) {
            shimmerViewContainer.startShimmer();
        }
        if (recyclerView != null) {
            // The reload is posted to the list's queue to run 300 ms after resuming, and is
            // skipped when the views were never bound.
            recyclerView.postDelayed(new ReloadRunnable(this), 300);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (shimmerViewContainer != null) {
            shimmerViewContainer.stopShimmer();
        }

        // Unregisters both observers and clears the fields, so loadProfile2 and onProfileLoaded2
        // register new ones after the next start.
        if (profileObserver != null && profileViewModel != null) {
            profileViewModel.removeProfileObservers(profileObserver);
            profileObserver = null;
        }

        if (measurementsObserver != null && measurementViewModel != null) {
            measurementViewModel.removeMeasurementObservers(logTag, measurementsObserver);
            measurementsObserver = null;
        }
    }

    @Override
    public void handlePendingAction(AppAction action) {
        // Every action falls to the default branch, so pending actions are only logged.
        switch (action) {
            default:
                AppLogger.logAtLevel(Log.DEBUG, logTag, "executeAction() IGNORED");
                break;
        }
    }

    @Override
    public void loadData() {
        // Fetches the activity-scoped view models lazily when onCreateView skipped them because no
        // profile was set then; does nothing while there is no activity.
        if (AppSettings.isProfileSet()) {
            if (getActivity() != null) {
                if (profileViewModel == null) {
                    profileViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
                }
                if (measurementViewModel == null) {
                    measurementViewModel = new ViewModelProvider(getActivity()).get(MeasurementListViewModel.class);
                }
            }
        }
    }

    @Override
    public void refreshData() {
        if (listener != null) {
            AppLogger.logDebug(logTag, "refreshPremiumViews()");
        }
    }

    @Override
    public void reloadChart(final boolean force) {
        // With no listener no adapter is built, but the shimmer and list steps after this branch
        // still run.
        if (listener == null) {
            AppLogger.logDebug(logTag, "refreshViews() SKIPPED because not attached");
        } else if (measurements != null && !measurements.isEmpty()) {
            AppLogger.logDebug(logTag, "refreshViews() measurements.size(): " + measurements.size());
            measurementsCount = measurements.size();

            // The key appends the tip type to a shared prefix, so each tip card has its own stored
            // visibility.
            final String TIP_CARD_PREF_NAME_CUSTOMIZE = "com.valvino.bodydiary.TIP_CARD_VISIBILITY" + TipType.DIARY_CUSTOMIZE;
            if (!Prefs.contains(TIP_CARD_PREF_NAME_CUSTOMIZE)) {
                //Show the customize tip card if no visibility preference is stored for it.
                showTipCard(TipType.DIARY_CUSTOMIZE);
            }

            // The start weight falls back to 0 when the view model has no first measurement.
            double newStartWeight = 0;
            if (measurementViewModel.firstMeasurement != null) {
                newStartWeight = measurementViewModel.firstMeasurement.getWeight();
                AppLogger.logDebug(logTag, "refreshViews() newStartWeight: " + newStartWeight);
            }
            double finalNewStartWeight = newStartWeight;
            AppLogger.logDebug(logTag, "refreshViews() startWeight: " + startWeight + ", adapter: " + adapter);
            // A new adapter is built only once a profile is loaded, and then only if none exists
            // or the start weight moved; e.g. startWeight 0 with a first weight of 82.5 rebuilds
            // and stores 82.5, and a later call with the same first weight keeps the adapter.
            if (profile != null && (startWeight != finalNewStartWeight || adapter == null)) {
                startWeight = finalNewStartWeight;
                AppLogger.logDebug(logTag, "initRecyclerView()");
                // Set the adapter
                pointsOfMeasurements = AppSettings.getPointsOfMeasurements();
                // Unit, date format, start weight and goals are fixed in the adapter until it is
                // rebuilt; only the point selection is refreshed later without a rebuild.
                adapter = new MeasurementsAdapter(listener2,
                        AppSettings.getUnit(),
                        listener.getDateFormat(),
                        startWeight,
                        profile.getWeightGoal(),
                        profile.getWeightGoalPath(),
                        AppSettings.getPointsOfMeasurementsSelection(logTag));
                adapter.showPhotos = showPhotos;
                adapter.showMeasures = showBodyMeasures;
                adapter.viewType = viewType;
                // Each new adapter gets a fresh LinearLayoutManager.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
            }

        } else {
            measurementsCount = 0;
        }

        // Swaps the placeholder for the list the first time this runs with the shimmer still
        // visible, whether or not any data came.
        if (shimmerViewContainer.getVisibility() == View.VISIBLE) {
            shimmerViewContainer.stopShimmer();
            shimmerViewContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Both early returns come after the placeholder is hidden, so a null list or a paused tab
        // still leaves the list area showing.
        if (measurements == null) {
            AppLogger.log(Log.DEBUG, logTag, "setData() SKIPPED because measurements is null", null, null);
            return;
        }

        if (!resumed) {
            AppLogger.log(Log.DEBUG, logTag, "setData() SKIPPED because not visible", null, null);
            return;
        }

        AppLogger.logDebug(logTag, "setData()");
        if (adapter != null) {
            // Compares with the setting captured when the adapter was built and, if it differs,
            // reloads only the visibility selection instead of rebuilding.
            if (!AppSettings.getPointsOfMeasurements().equals(pointsOfMeasurements)) {
                adapter.measurementVisibility = AppSettings.getPointsOfMeasurementsSelection(logTag);
            }
            adapter.setMeasurements(measurements);
        }
        // measurementsCount chooses the plural form and the list size fills the number; both are
        // equal here, e.g. 1 selects the locale's singular form.
        measurementsSummary = getResources().getQuantityString(R.plurals.measurementsQuantity, measurementsCount, measurements.size());
        refreshToolbarTitle();
    }

    @Override
    public void onProfileChanged() {
        loadProfile2(true);
    }

    public final void loadProfile2(final boolean force) {
        AppLogger.logDebug(logTag, "loadProfile() force: " + force);

        // Reuse path: with an observer registered, a profile loaded and no force, the stored
        // profile is replayed into onProfileLoaded2 without observing again; onProfileChanged
        // always forces a fresh observe.
        if (profileObserver != null && !force && profile != null) {
            AppLogger.logAtLevel(Log.DEBUG, logTag, "loadProfile() SKIPPED profile already loaded");
            onProfileLoaded2(profile);
            return;
        }

        if (!AppSettings.isProfileSet()) {
            AppLogger.logAtLevel(Log.DEBUG, logTag, "loadProfile() SKIPPED profile not set in app settings");
            return;
        }

        final int profileId = AppSettings.getCurrentProfileId();
        AppLogger.logDebug(logTag, "loadProfile() profileId: " + profileId);
        try {
            // Observes with the view's lifecycle, so this throws when there is no view; that and
            // any other exception, such as a missing view model, is logged and the load does not
            // happen.
            profileViewModel.observeProfile2(getViewLifecycleOwner(), profileId, profileObserver != null ? profileObserver : (profileObserver = new ProfileObserver(this)));
        } catch (Exception e) {
            AppLogger.logThrowable(logTag, e);
        }
    }

    public final void onProfileLoaded2(Profile profile) {
        // The profile is stored even when null, so the shimmer starts again on the next resume.
        this.profile = profile;
        if (profile == null) {
            AppLogger.log(Log.DEBUG, logTag, "onProfileLoaded() profile is null", null, null);
            return;
        }

        if (listener == null) {
            AppLogger.logDebug(logTag, "onProfileLoaded() SKIPPED because not attached");
            return;
        }
        AppLogger.logInfo(logTag, "onProfileLoaded() P" + profile.getId());

        // Use the Profile to load the measurements data
        if (measurementsObserver != null && measurementViewModel != null) {
            measurementViewModel.removeMeasurementObservers(logTag, measurementsObserver);
            measurementsObserver = null;
        }
        int profileId = profile.getId();
        // Load measurements from the profile
        if (getView() != null) {
            AppLogger.logDebug(logTag, "loadMeasurements() profileId: " + profileId);
            // Measurements are observed only while the fragment has a view; when the view model
            // exists the observer field was cleared just above, so a new MeasurementsObserver is
            // registered.
            measurementViewModel.observeMeasurements2(this, profileId, true, AppSettings.getTimeOptionAsEnum(), logTag, measurementsObserver != null ? measurementsObserver : (measurementsObserver = new MeasurementsObserver(this)));
        }
    }

    public void setViewType(ViewType viewType) {
        // The choice is persisted before the list is redrawn, so the next onCreate starts with it.
        this.viewType = viewType;
        AppSettings.setPreferredViewType(viewType);
        refreshList2();
    }

    /**
     * What a row of the diary asks of the screen that shows it.
     */
    public interface DiaryTabListener {

        void startActivityForPhoto(Measurement measurement, int requestCode, boolean scrollToPhoto);

        void showPhotoTooltip(View photoView, String photoUri, String caption);

        void setPendingMeasurement(Measurement measurement);

        void openEditNote(Measurement measurement);

        void openCamera();

        void onPhotoGalleryClicked(Measurement measurement);

        Activity getActivity();
    }

    /**
     * Passes the row requests to the hosting activity; a photo picked for a row is applied to the
     * measurement kept as pending.
     */
    public static final class ItemCallback implements DiaryTabListener {
        public final DiaryTabFragment fragment;

        public ItemCallback(DiaryTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void startActivityForPhoto(Measurement measurement, int requestCode, boolean scrollToPhoto) {
            fragment.listener.showMeasurementDialog(measurement, requestCode, scrollToPhoto);
        }

        @Override
        public void showPhotoTooltip(View photoView, String photoUri, String caption) {
            fragment.listener.showTooltip(photoView, photoUri, caption);
        }

        @Override
        public void setPendingMeasurement(Measurement measurement) {
            // Stores only a key generated from the measurement under a fixed preference name,
            // replacing any earlier pending key.
            Prefs.putLong("com.valvino.bodydiary.TMP_MEASUREMENT_CACHE_KEY", KeyGenerator2.getInstance().generateKey(measurement));
        }

        @Override
        public void openEditNote(Measurement measurement) {
            // Opens the same host dialog as startActivityForPhoto, with a fixed request code and
            // no scrolling to the photo.
            fragment.listener.showMeasurementDialog(measurement, 2002, false);
        }

        /**
         * The host activity must be an ImagePickerActivity for the cast to succeed; unlike the
         * gallery path, no pending measurement is set here.
         */
        @Override
        public void openCamera() {
            ((ImagePickerActivity) getActivity()).startCameraPicker2(CropImageView.CropShape.RECTANGLE);
        }

        @Override
        public void onPhotoGalleryClicked(Measurement measurement) {
            // The pending key is saved before the picker starts, so it is in place before any
            // picker result.
            setPendingMeasurement(measurement);
            ((ImagePickerActivity) getActivity()).startGalleryPicker2(CropImageView.CropShape.RECTANGLE);
        }

        @Override
        public Activity getActivity() {
            // Delegates to the fragment, so it returns null whenever the fragment has no activity.
            return fragment.getActivity();
        }
    }
}
