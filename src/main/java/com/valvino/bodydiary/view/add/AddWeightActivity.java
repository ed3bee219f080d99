/*
 * Shows a form for adding or editing one weight entry: weight wheels, date and time, a note,
 * optional custom BMI and body-fat values, per-body-part measurements and four photos. The result
 * goes back to the caller as JSON in the result Intent. onCreate builds the views and, when the
 * launching Intent carries a measurement JSON, switches to edit mode and loads it through
 * loadInputFromMeasurement; otherwise it seeds the wheels from the last known value. All input is
 * gathered into the shared measurement field by createMeasurementFromInput, which is called on
 * save, on state backup and before the note screen opens. Number-picker dialogs are tied to their
 * target field only by the dialog tag, which showNumberPicker, formatInput and onConfirmAction
 * must agree on.
 */
package com.valvino.bodydiary.view.add;

import android.app.TimePickerDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvevel.commonutils.widget.wheelpicker.WeightWheelsView;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.MeasurementType;
import com.valvino.bodydiary.datasource.model.MeasurementTypeAndValue;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;
import com.valvino.bodydiary.datasource.model.SyncAction;
import com.valvino.bodydiary.view.base.TipCardViewHolder;
import com.valvino.bodydiary.view.base.TipType;
import com.valvino.bodydiary.view.menu.settings.PointsOfMeasurementsActivity;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.ui.dialog.NumberPickerDialog;
import app.ui.dialog.NumberPickerListener;
import app.ui.dialog.ProfileLoadListener;
import app.core.Callback;
import app.core.DatePickerUtils;
import app.core.DialogUtils;
import app.core.FileUtils2;
import app.core.FormatUtils;
import app.core.LocaleHelper;
import app.core.Result2;
import app.core.VersionUtils;
import app.common.utils.intents.IntentFactory;
import app.settings2.TooltipHelper;
import app.support.StartupLogger;
import f.o.a.u.addweight.AddWeightResultCallback;
import f.o.a.u.addweight.BodyMeasurementAdapter;
import f.o.a.u.addweight.CameraRetryCallback;
import f.o.a.u.addweight.DateSetListener;
import f.o.a.u.addweight.MeasurementListener;
import f.o.a.u.addweight.PhotoResultCallback;
import f.o.a.u.addweight.ScrollToPhotoRunnable;
import f.o.a.u.addweight.TimeSetListener;
import app.ui.common.MeasurementActivityBase;
import app.ui.common.ReminderOpenCallback;
import app.ui.common.TipCardItem;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Acts as host for the photo view holders, the body-measurement list listener, the number-picker
 * dialog callbacks and profile loading, so those collaborators call back into this activity's
 * fields and methods.
 */
public class AddWeightActivity extends MeasurementActivityBase implements
    PhotoViewHolder.PhotoHost, MeasurementListener, NumberPickerListener, ProfileLoadListener {

  /**
   * TAG
   */
  public static final String TAG = AddWeightActivity.class.getSimpleName();

  /**
   * The single Measurement being built or edited. createMeasurementFromInput creates it lazily and
   * then keeps overwriting the same instance, and loadInputFromMeasurement replaces it with the
   * loaded one.
   */
  public Measurement measurement;

  /**
   * Handed out through getResultCallback, so photo results delivered to it arrive with a reference
   * to this activity.
   */
  public Callback<Result2<String>> photoLauncher =
      new PhotoResultCallback(this);

  @Override
  public Callback<Result2<String>> getResultCallback() {
    return photoLauncher;
  }

  /**
   * The previous entry passed in through EXTRA_CURRENT_VALUE when adding. It pre-fills the wheels
   * and is echoed back in the result Intent on save.
   */
  public Measurement lastMeasurement;
  /**
   * Holds the number-picker dialog that is currently open. It is cleared after confirm, cancel or
   * a failed show, so at most one picker is tracked at a time.
   */
  public NumberPickerDialog numberPickerDialog;

  //format
  public DateFormat dateFormat;
  /**
   * Fixed 24-hour pattern, for example 14:05, localised through LocaleHelper. dateFormat uses the
   * system medium date format.
   */
  public SimpleDateFormat timeFormat;

  //data
  public Calendar calendar;
  /**
   * Read from ARG_EXTRA_GENDER, defaulting to 1, and passed on to the points-of-measurements
   * screen.
   */
  public int gender;
  public PhotoViewHolder frontPhotoViewHolder;
  public PhotoViewHolder backPhotoViewHolder;
  public PhotoViewHolder leftPhotoViewHolder;
  public PhotoViewHolder rightPhotoViewHolder;
  /**
   * Guards setupWeightWheels so that the wheels are only initialised once, even though
   * onActivityResult calls it again.
   */
  public boolean wheelsInitialized;

  /**
   * True only when an existing measurement JSON was passed in. It changes how photos are reverted
   * on discard and which sync action they receive on save.
   */
  public boolean isEditing;

  /**
   * The body part whose value the body-measurement picker edits. onConfirmAction reads it and
   * onCancelAction clears it.
   */
  public MeasurementType currentMeasurementType;
  public BodyMeasurementAdapter bodyMeasurementsAdapter;
  /**
   * A value of 0 means no custom value. Any value above 0 is written to the measurement as a
   * custom body-fat percentage.
   */
  public double customFat;
  /**
   * A value of 0 means no custom value. Any value above 0 is written to the measurement as a
   * custom BMI.
   */
  public double customBmi;

  //photo album
  public PhotoAlbum photoAlbum;

  //UI
  @BindView(R.id.scroll_view)
  public ScrollView scrollView;
  @BindView(R.id.toolbar_right_button1_container)
  public FrameLayout toolbarRightButton1Container;
  @BindView(R.id.premium_label_on_photo_card)
  public TextView premiumLabelOnPhotoCardTv;
  @BindView(R.id.delete_iv)
  public ImageView deleteIv;
  @BindView(R.id.date_btn)
  public CallToActionView dateBtn;
  @BindView(R.id.time_btn)
  public CallToActionView timeBtn;
  @BindView(R.id.note_btn)
  public CallToActionView noteBtn;
  @BindView(R.id.weight_wheels)
  public WeightWheelsView weightWheelsView;
  @BindView(R.id.fat_perc_tv)
  public TextView fatPercTv;
  @BindView(R.id.clear_custom_fat_bt)
  public View clearCustomFatBt;
  @BindView(R.id.custom_bmi_tv)
  public TextView customBmiTv;
  @BindView(R.id.clear_custom_bmi_bt)
  public View clearCustomBmiBt;
  @BindView(R.id.custom_fat_tv)
  public TextView customFatTv;
  @BindView(R.id.body_measurements_rv)
  public RecyclerView bodyMeasurementsRv;

  @BindView(R.id.front_photo_container)
  public ViewGroup frontPhotoContainer;
  @BindView(R.id.back_photo_container)
  public ViewGroup backPhotoContainer;
  @BindView(R.id.left_photo_container)
  public ViewGroup leftPhotoContainer;
  @BindView(R.id.right_photo_container)
  public ViewGroup rightPhotoContainer;

  @BindView(R.id.card_add_photo_root)
  public ViewGroup cardAddPhotoRoot;

  /**
   * Both tip holders are also collected into tipCardViewHolders, which getTipCards exposes to the
   * base class.
   */
  public TipCardViewHolder saveAndDiscardTipViewHolder;
  public TipCardViewHolder customBmiAndFatTipViewHolder;
  public TipCardItem[] tipCardViewHolders;
  /**
   * The last points-of-measurements string the list was built from. onResume compares it with the
   * current setting to decide whether to rebuild the list.
   */
  public String pointsOfMeasurements;

  @BindString(R.string.fat_percentage_text)
  public String fatStr;


  @BindView(R.id.tip_save_and_discard_card)
  public View tipSaveAndDiscardCard;

  @BindView(R.id.tip_custom_bmi_and_fat_card)
  public View tipCustomBmiAndFatCard;

  // input
  public String note;

  @Override
  public TipCardItem[] getTipCards() {
    return tipCardViewHolders;
  }

  @OnClick(R.id.date_btn)
  public void onDateClicked() {

    // The picker starts at the form's calendar, its upper bound is the current time so future
    // dates cannot be picked, and DateSetListener receives the chosen date.
    DialogUtils.showDialog(this, DatePickerUtils.createDatePicker(this, calendar, -1L,
        System.currentTimeMillis(), new DateSetListener(this)));
  }

  @OnClick(R.id.time_btn)
  public void onTimeClicked() {

    Calendar calendar = this.calendar;
    TimeSetListener timeSetListener = new TimeSetListener(this);

    //on some devices the picker needs the holo dialog theme
    ContextWrapper context = VersionUtils.needsPickerThemeWrapper()
        ? new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog)
        : this;

    // Opens at the calendar's hour and minute in 24-hour mode, matching the HH:mm button format.
    DialogUtils.showDialog(this, new TimePickerDialog(context, timeSetListener,
        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true));
  }

  @OnClick
  public void onCommentClicked() {

    // The current form is serialised to Prefs before the note screen opens, because this activity
    // may be recreated meanwhile. onActivityResult restores it when the note comes back with
    // RESULT_OK.
    AppLogger.logDebug(TAG, "backupInput");

    //back up form
    Prefs.putString("com.valvino.bodydiary.MEASUREMENT_INPUT_BACKUP",
        measurementToJson(createMeasurementFromInput()));

    //open Note screen
    startActivityForResult(
        IntentFactory.createEnterTextIntent(this, EnterNoteActivity.class, note, getString(R
                .string.write_here), getString(R.string.new_note),
            getString(R.string.saving), getString(R.string.saved),
            getString(R.string.error_saving_data), getString(R.string
                .error_empty_input), getString(R.string.close), -1),
        3001);
  }

  @OnClick(R.id.edit_body_parts_btn)
  public void onEditBodyPartsBtnClicked() {

    // Makes sure a measurement object exists before leaving for settings, so per-part values
    // entered so far stay attached to it when onResume rebuilds the list.
    if (measurement == null) {
      measurement = createMeasurementFromInput();
    }
    startActivity(PointsOfMeasurementsActivity.createIntent(this, gender, false));
  }


  @OnClick
  public void onDiscardClicked() {

    AppLogger.logInfo(TAG, "onDiscardClicked");

    // Photo changes are reverted once the leave is confirmed (CameraRetryCallback), so choosing
    // cancel in that dialog keeps them.
    showCustomDialog(
        createDialogWithCallback(
            3, 0,
            R.string.exit_without_saving,
            R.string.are_you_sure,
            R.string.yes,
            R.string.cancel, new CameraRetryCallback(this)));
  }

  /**
   * Undoes one photo's unsaved change. When editing, a photo that has an oldUri gets its current
   * file deleted and its uri rolled back to the old one. When adding, any photo file that was
   * taken is deleted, because the entry will not be stored.
   */
  public final void revertPhotoChanges(Photo photo) {

    String uriToBeDeleted = null;

    if (photo != null) {

      if (isEditing) {

        //in case we are editing an existing measurement, then we should check
        // if user has edited the photo,
        // and if so revert the changes back.
        if (photo.hasOldUri()) {

          //we need to delete this editing photo file
          uriToBeDeleted = photo.getUri();

          //and go back to the old uri
          photo.setUri(photo.getOldUri());
          // Clearing oldUri marks the photo as unchanged, so a later decidePhotoSyncAction will
          // not treat it as replaced.
          photo.setOldUri(null);
        }
      } else {
        //in case we are adding a new measurement, then we should
        // delete the photo won't be needed anymore.
        if (photo.hasUri()) {
          uriToBeDeleted = photo.getUri();
        }
      }
    }

    //delete photo file, if any
    if (!TextUtils.isEmpty(uriToBeDeleted)) {
      // Runs only when one of the branches above chose a file; a null photo, or one with nothing
      // to undo, deletes nothing.
      FileUtils2.deleteFileByUri(TAG, Uri.parse(uriToBeDeleted),
          getContentResolver());
    }
  }

  @OnClick
  public void onDeleteClicked() {

    AppLogger.logInfo(TAG, "onDeleteClicked()");

    // The confirmation dialog uses AddWeightResultCallback to act on the user's answer.
    showCustomDialog(
        createDialogWithCallback(
            3, 0, R.string.are_you_sure,
            R.string.dialog_delete_journal, R.string.yes_continue,
            R.string.no, new AddWeightResultCallback(this)));
  }

  /**
   * Ends the screen. A null measurement means the entry was discarded: the result is
   * RESULT_CANCELED and a toast is shown. Otherwise RESULT_OK carries the measurement JSON, the
   * delete flag and, when present, the previous measurement.
   */
  public final void finishWithResult(Measurement measurement, boolean delete) {

    Intent resultIntent = new Intent();

    if (measurement == null) {
      setResult(RESULT_CANCELED, resultIntent);
      showToastWithResId(R.string.changes_discarded);
    } else {
      resultIntent
          .putExtra("EXTRA_JSON_MEASUREMENT_RESULT", measurementToJson
              (measurement));
      // Lets the caller tell a save (false, as passed from onSaveClicked) from a deletion that
      // goes through the same result path.
      resultIntent.putExtra("EXTRA_DELETE", delete);
      setResult(RESULT_OK, resultIntent);
      if (lastMeasurement != null) {
        resultIntent.putExtra("EXTRA_CURRENT_VALUE",
            measurementToJson(lastMeasurement));
      }
    }

    //override animation and finish
    overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down);
    // The slide-down exit animation is applied before finish so that it plays for this close.
    finish();
  }

  @OnClick
  public void onSaveClicked() {

    // Used only for the log line; photoAlbum is null when no photo card was ever bound.
    String photoAlbumStr = photoAlbum != null ? photoAlbum.toString() : null;

    AppLogger.logInfo(TAG, "onSaveClicked() photoAlbum: " +
        photoAlbumStr);

    Double weightValue = weightWheelsView.getSelectedValue();
    AppLogger.logDebug(TAG, "onSaveClicked() weight: " +
        weightValue);

    // A weight below 0.1 counts as missing, so a value such as 0.05 is refused and the screen
    // stays open without touching any photo files.
    if (weightValue < 0.1) {

      //show validation
      showToastWithResId(R.string.error_weight_missing);
      return;
    }

    //delete old photo uri local files
    if (photoAlbum != null) {
      // Files behind replaced or removed photos are deleted first. deleteOldPhotoLocalFile leaves
      // the oldUri string in place, so decidePhotoSyncAction below still sees that the photo
      // changed.
      deleteOldPhotoLocalFile(photoAlbum.getFront());
      deleteOldPhotoLocalFile(photoAlbum.getBack());
      deleteOldPhotoLocalFile(photoAlbum.getLeft());
      deleteOldPhotoLocalFile(photoAlbum.getRight());
    }

    //Decide sync action for the photo
    if (photoAlbum != null) {

      // Each of the four slots is tagged with what the sync step must do before the album is
      // written into the result.
      decidePhotoSyncAction(photoAlbum.getFront());
      decidePhotoSyncAction(photoAlbum.getBack());
      decidePhotoSyncAction(photoAlbum.getLeft());
      decidePhotoSyncAction(photoAlbum.getRight());
    }

    // createMeasurementFromInput attaches the same photoAlbum whose photos were just tagged, so
    // the sync actions travel in the result JSON.
    finishWithResult(createMeasurementFromInput(), false);
  }

  /**
   * Chooses the sync action for one photo. When editing: a changed photo that still has a uri
   * becomes REPLACE, a changed photo without a uri becomes DELETE, and an unchanged new uri whose
   * action is still NOT_SET becomes UPLOAD; any other case keeps the current action. When adding:
   * a photo with a uri becomes UPLOAD, and one without becomes NONE.
   */
  public final void decidePhotoSyncAction(Photo photo) {

    if (photo != null) {

      AppLogger.logDebug(TAG, "decidePhotoSyncAction() isEditing: " + isEditing
          + " photo: " + photo);

      // A null action means the photo keeps its existing action. This matters for edited entries,
      // where an action from an earlier save must not be overwritten.
      SyncAction action = null;

      if (isEditing) {

        if (photo.hasOldUri()) {

          //photo was changed: replace it, or delete it if it was removed
          if (photo.hasUri()) {
            action = SyncAction.REPLACE;
          } else {
            action = SyncAction.DELETE;
          }
        } else if (photo.hasUri() && photo.getSyncAction() == SyncAction.NOT_SET) {
          action = SyncAction.UPLOAD;
        }
      } else if (photo.hasUri()) {
        action = SyncAction.UPLOAD;
      } else {
        action = SyncAction.NONE;
      }

      if (action != null) {
        AppLogger.logInfo(TAG, "decidePhotoSyncAction() res: " + action);
        photo.setSyncAction(action);
      } else {
        AppLogger.logDebug(TAG, "decidePhotoSyncAction() keep current: "
            + photo.getSyncAction());
      }
    }
  }

  /**
   * Deletes the local file of the photo's previous version. It is only called on save, when the
   * replacement is kept.
   */
  public final void deleteOldPhotoLocalFile(Photo photo) {

    if (photo != null && photo.hasOldUri()) {

      AppLogger.logDebug(TAG, "deleteOldPhotoLocalFile() uri: " + photo.getOldUri());

      FileUtils2.deleteFileByUri(TAG, Uri.parse(photo.getOldUri()),
          getContentResolver());
    }
  }

  /**
   * Copies every form input into the shared measurement field and returns that same instance.
   * Repeated calls therefore mutate one object rather than producing fresh copies.
   */
  public final Measurement createMeasurementFromInput() {

    if (measurement == null) {
      measurement = new Measurement();
    }

    //set note
    measurement.setNote(note);

    //set timestamp
    measurement.setTimestamp(calendar.getTimeInMillis());

    //set weight
    Double value = weightWheelsView.getSelectedValue();

    AppLogger.logDebug(TAG, "createMeasurementFromInput() Value: " + value);

    // The weight is stored together with the current unit setting, so the model can read it back
    // in the right unit.
    measurement.setWeight(AppSettings.getUnit(), value);

    //custom BMI
    if (customBmi > 0) {

      // customBmi above 0 is stored and flagged as custom. Otherwise BMI is zeroed and unflagged,
      // for example after the clear button reset customBmi to 0.
      measurement.setBmi(customBmi);
      measurement.setCustomBmi(true);
    } else {

      measurement.setBmi(0);
      measurement.setCustomBmi(false);
    }

    //custom Fat
    if (customFat > 0) {

      // Same rule as BMI: only a positive customFat is kept as a custom percentage.
      measurement.setFatPerc(customFat);
      measurement.setCustomFatPerc(true);
    } else {

      measurement.setFatPerc(0);
      measurement.setCustomFatPerc(false);
    }
    //set photo Album
    if (photoAlbum != null) {
      AppLogger.logDebug(TAG, "createMeasurementFromInput() photoAlbumStr: "
          + photoAlbum.toString());
      // When photoAlbum is null, any album already on the measurement is left as it is.
      measurement.setPhotoAlbum(photoAlbum);
    }

    return measurement;
  }

  public final void setupWeightWheels(int unit, int decimals) {

    // Without this guard a second init, as reached again from onActivityResult, would run the
    // wheels' setup once more.
    if (!wheelsInitialized) {

      wheelsInitialized = true;

      // The decimals flag passed to the wheels is true only when the weight-decimals setting is
      // exactly 2.
      weightWheelsView.init(unit, decimals == 2, 320, 705, 50);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    // The open animation is set before super.onCreate so that it applies to this activity's entry.
    overridePendingTransition(R.anim.activity_open_translate_from_bottom,
        R.anim.activity_no_animation);

    super.onCreate(savedInstanceState);

    //init UI
    ButterKnife.bind(this, getWindow().getDecorView());
    // ButterKnife must bind the views first: every step below uses the bound views and resource
    // strings.
    setSupportActionBar(toolbar);
    setTitle(R.string.new_weight);

    //init weight wheels
    setupWeightWheels(AppSettings.getUnit(),
        AppSettings.getDecimalsWeight());

    bodyMeasurementsAdapter = new BodyMeasurementAdapter
        (AppSettings.getUnit(), this);

    bodyMeasurementsRv.setLayoutManager(new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false));
    bodyMeasurementsRv.setAdapter(bodyMeasurementsAdapter);
    bodyMeasurementsRv.setNestedScrollingEnabled(false);

    // The first build has no measurement yet, so every active body part shows 0.0. Loading a
    // measurement later rebuilds the list with real values.
    refreshBodyMeasurementsCard(AppSettings.getPointsOfMeasurements());

    //init formatters
    dateFormat = android.text.format.DateFormat.getMediumDateFormat(this);
    timeFormat = new SimpleDateFormat("HH:mm", LocaleHelper.getLocale(getResources()));

    //init date/time buttons
    calendar = Calendar.getInstance();
    // The calendar starts at the current time and is shown right away. This must come after both
    // formatters are created.
    refreshDateTimeButtons();

    //init Photo Card
    frontPhotoViewHolder = new PhotoViewHolder(0,
        getString(R.string.front), frontPhotoContainer, this);
    // The ids 0 to 3 name the front, back, left and right slots. getPhotoById resolves these ids
    // through the album.
    backPhotoViewHolder = new PhotoViewHolder(1,
        getString(R.string.back), backPhotoContainer, this);
    leftPhotoViewHolder = new PhotoViewHolder(2,
        getString(R.string.left), leftPhotoContainer, this);
    rightPhotoViewHolder = new PhotoViewHolder(3,
        getString(R.string.right), rightPhotoContainer, this);

    //init tip views
    saveAndDiscardTipViewHolder = new TipCardViewHolder(tipSaveAndDiscardCard,
        TipType.SAVE_AND_DISCARD_BTN_EXPLANATION, true, this::onTipCardClosed);
    customBmiAndFatTipViewHolder = new TipCardViewHolder
        (tipCustomBmiAndFatCard, TipType.CUSTOM_BMI_FAT, false,
            this::onTipCardClosed);

    // The save/discard tip holder is created with true and the custom BMI/fat one with false.
    tipCardViewHolders = new TipCardItem[]{saveAndDiscardTipViewHolder,

        customBmiAndFatTipViewHolder};

    //is editing?
    if (getIntent() != null) {

      gender = getIntent().getIntExtra("ARG_EXTRA_GENDER", 1);

      String jsonMeasurement = getIntent().getStringExtra("EXTRA_JSON_MEASUREMENT");

      // A non-empty measurement JSON switches the screen into edit mode. The photo holders already
      // exist at this point, because loadInputFromMeasurement refreshes them.
      if (!TextUtils.isEmpty(jsonMeasurement)) {

        loadInputFromMeasurement(AppSettings.getUnit(),
            getMeasurement(jsonMeasurement));

        // This is set after the load, so isEditing is still false while loadInputFromMeasurement
        // runs.
        isEditing = true;

        //edit mode
        setTitle(R.string.edit_weight);

        deleteIv.setVisibility(View.VISIBLE);

        // The scroll is posted so that it runs after layout, when the photo card has a position to
        // scroll to.
        if (getIntent().getBooleanExtra
            ("EXTRA_SCROLL_TO_PHOTO_CARD", false)) {
          //scroll to photo card!
          scrollView.post(new ScrollToPhotoRunnable(this));
        }

      } else {

        if (getIntent().hasExtra("EXTRA_CURRENT_VALUE")) {
          lastMeasurement = getMeasurement(getIntent().getStringExtra
              ("EXTRA_CURRENT_VALUE"));
        }

        // Without a previous entry the pickers are reset. With one, the wheels open on the last
        // recorded weight.
        if (lastMeasurement == null) {

          AppLogger.logDebug(TAG, "onCreate() " +
              "EXTRA_JSON_LAST_MEASUREMENT is null");
          weightWheelsView.resetPickers();
        } else {

          AppLogger.logDebug(TAG, "onCreate() " +
              "EXTRA_JSON_LAST_MEASUREMENT loaded");

          weightWheelsView.setValue(AppSettings.getUnit(),
              lastMeasurement.getWeight());
        }

        deleteIv.setVisibility(View.GONE);
      }

      //check if we should ask to the user about reminders
      if (getIntent().getBooleanExtra("EXTRA_ADD_WEIGHT_FROM_NOTIFICATION",
          false)) {

        // The reminder prompt is shown at most once: the flag is saved right after the dialog is
        // shown, whatever the user answers.
        if (!Prefs.getBoolean("com.valvino.bodydiary.HAS_SEEN_FIRST_REMINDER",
            false)) {

          //show ask
          showCustomDialog(
              createDialogWithCallback(
                  4, R.drawable
                      .scale, R.string.reminders, R.string.remind_me_message,
                  R.string.yes, R.string.no, new ReminderOpenCallback
                      (this)));

          //mark we have seen it
          Prefs.putBoolean("com.valvino.bodydiary.HAS_SEEN_FIRST_REMINDER", true);
        }
      }

    }

    //check if we need to show some tips
    boolean firstTime = Prefs.getBoolean(
        "com.valvino.bodydiary.IS_FIRST_TIME_IN_ADD_MEASUREMENT", true);

    AppLogger.logDebug(TooltipHelper.TAG,
        "isFirstTimeInAddMeasurement " + firstTime);

    // Only the first visit updates TooltipHelper, so later visits no longer count as the first.
    if (firstTime) {

      TooltipHelper.getInstance().setFirstTimeInAddMeasurement(false);
    }

    // Needed for a new entry, where no load has refreshed the photo cards yet, so the four
    // placeholders appear.
    refreshPhotoCards();

    fatPercTv.setText(fatStr + "%");
  }

  /**
   * With no album all four slots show placeholders. Otherwise each slot binds its photo from the
   * album.
   */
  public final void refreshPhotoCards() {

    if (photoAlbum == null) {

      //set placeholders!
      frontPhotoViewHolder.showPlaceholder();
      backPhotoViewHolder.showPlaceholder();
      leftPhotoViewHolder.showPlaceholder();
      rightPhotoViewHolder.showPlaceholder();

    } else {

      //bind current photos
      frontPhotoViewHolder.bindPhoto(photoAlbum.getFront());
      backPhotoViewHolder.bindPhoto(photoAlbum.getBack());
      leftPhotoViewHolder.bindPhoto(photoAlbum.getLeft());
      rightPhotoViewHolder.bindPhoto(photoAlbum.getRight());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {

    // The form is kept in Prefs as well as in the Bundle. onRestoreInstanceState reads it back
    // from Prefs.
    AppLogger.logDebug(TAG, "backupInput");

    //back up form
    Prefs.putString("com.valvino.bodydiary.MEASUREMENT_INPUT_BACKUP",
        measurementToJson(createMeasurementFromInput()));

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {

    // The backup is applied before the framework restores the view states.
    restoreBackedUpInput();
    super.onRestoreInstanceState(savedInstanceState);
  }

  /**
   * Loads the backed-up form once. The key is removed before loading, so a later restore, such as
   * after a note result, does not apply stale input again.
   */
  public final void restoreBackedUpInput() {

    if (Prefs.contains("com.valvino.bodydiary.MEASUREMENT_INPUT_BACKUP")) {

      AppLogger.logDebug(TAG, "restoreBackedUpInput");

      String userInput = Prefs.getString(
          "com.valvino.bodydiary.MEASUREMENT_INPUT_BACKUP", null);

      //restore input here!
      Prefs.remove("com.valvino.bodydiary.MEASUREMENT_INPUT_BACKUP");

      loadInputFromMeasurement(
          AppSettings.getUnit(),
          getMeasurement(userInput));
    }
  }

  /**
   * Fills the form from a measurement and makes it the shared measurement field. This affects the
   * timestamp, note, weight, photos, body-part list and custom values. It does not clear customBmi
   * or customFat when the loaded measurement has none.
   */
  public final void loadInputFromMeasurement(int unit, Measurement measurement) {

    AppLogger.logInfo(TAG, "loadInputFromMeasurement() [ start ]");

    this.measurement = measurement;

    //datetime
    calendar.setTimeInMillis(measurement.getTimestamp());
    refreshDateTimeButtons();

    // An empty note leaves the existing note and button text untouched instead of blanking them.
    if (!TextUtils.isEmpty(measurement.getNote())) {

      note = measurement.getNote();
      noteBtn.textView.setText(note);
    }

    //weight
    weightWheelsView.setValue(unit, measurement.getWeight());

    //load old photoAlbum if available in measurement
    AppLogger.logInfo(TAG,
        "loadInputFromMeasurement() photoAlbum: " +
            measurement.getPhotoUri());
    // This replaces the album entirely, possibly with null, which refreshPhotoCards then shows as
    // placeholders.
    photoAlbum = measurement.getPhotoAlbum();

    refreshPhotoCards();

    //body measurements distribution
    refreshBodyMeasurementsCard(pointsOfMeasurements);

    if (measurement.isCustomBmi()) {

      // The double is converted to text and parsed again by setCustomBmi, for example 22.5 becomes
      // "22.5" and then 22.5. This also updates the label and the clear button.
      setCustomBmi("" + measurement.getBmi());
    }

    if (measurement.isCustomFatPerc()) {

      setCustomFat("" + measurement.getFatPerc());
    }

    AppLogger.logInfo(TAG, "loadInputFromMeasurement() [ end ]");
  }

  /**
   * Stores the settings string, turns it into the active body parts and pairs each with its
   * current value, 0.0 when there is no measurement yet. It then replaces the adapter's items and
   * redraws the whole list.
   */
  public final void refreshBodyMeasurementsCard(String pointsOfMeasurementsStr) {

    AppLogger.logDebug(TAG, "refreshBodyMeasurementsCard() "
        + pointsOfMeasurementsStr);

    pointsOfMeasurements = pointsOfMeasurementsStr;

    ArrayList<MeasurementType> pointsOfMeasurements =
        MeasurementType.stringToActiveSelection(TAG,
            pointsOfMeasurementsStr);

    //convert to pairs type-value
    ArrayList<MeasurementTypeAndValue> measurementTypeAndValues =
        new ArrayList<>(pointsOfMeasurements
            .size());

    for (MeasurementType measurementType : pointsOfMeasurements) {

      measurementTypeAndValues.add(
          new MeasurementTypeAndValue(measurementType,
              measurement == null ? 0.0F :
                  measurement.getMeasurement
                      (AppSettings.getUnit(), measurementType)));
    }

    bodyMeasurementsAdapter.items = measurementTypeAndValues;
    bodyMeasurementsAdapter.notifyDataSetChanged();
  }

  public final Photo getPhotoById(int photoId) {

    // Returns null when no album exists yet, as well as whatever the album returns for an unknown
    // id.
    return photoAlbum == null ? null : photoAlbum.getPhotoForId(photoId);
  }

  @Override
  public int getLayoutResId() {

    return R.layout.activity_add_weight;
  }

  @Override
  public void refreshSubscriptions(boolean updatePrefs) {

    super.refreshSubscriptions(updatePrefs);

    // premium comes from the base class's subscription refresh above, so it must run after super.
    showGoPremiumTv(!premium);

    premiumLabelOnPhotoCardTv.setVisibility(premium ? View.GONE : View
        .VISIBLE);

    //unlock photos
    frontPhotoViewHolder.setUnlocked(true);
    // The front slot is always unlocked. The back, left and right slots open only with premium.
    backPhotoViewHolder.setUnlocked(premium);
    leftPhotoViewHolder.setUnlocked(premium);
    rightPhotoViewHolder.setUnlocked(premium);
  }

  @Override
  public String getTag() {

    return TAG;
  }

  public final void refreshDateTimeButtons() {

    dateBtn.textView.setText(dateFormat.format(calendar.getTime()));
    timeBtn.textView.setText(timeFormat.format(calendar.getTime()));
  }

  @OnClick(R.id.clear_custom_bmi_bt)
  public void onClearCustomBmiBtClick() {

    // Clearing resets the field to 0, which createMeasurementFromInput treats as no custom BMI,
    // and also unflags an already existing measurement right away.
    this.customBmi = 0;
    customBmiTv.setText(R.string.hint_number_1_decimal);
    clearCustomBmiBt.setVisibility(View.GONE);

    if (measurement != null) {

      measurement.setBmi(0);
      measurement.setCustomBmi(false);
    }
  }

  @OnClick(R.id.clear_custom_fat_bt)
  public void onClearCustomFatBtClick() {

    // Same reset as for BMI, applied to the custom body-fat value.
    this.customFat = 0;
    customFatTv.setText(R.string.hint_number_1_decimal);
    clearCustomFatBt.setVisibility(View.GONE);

    if (measurement != null) {

      measurement.setFatPerc(0);
      measurement.setCustomFatPerc(false);
    }
  }

  @OnClick(R.id.custom_fat_tv)
  public void onCustomFatTvClicked() {

    AppLogger.logDebug(TAG, "onCustomFatTvClicked()");

    String displayText = null;

    // The picker's starting text is the value typed in this session, formatted to one decimal,
    // else the measurement's stored custom value, else empty.
    if (customFat > 0) {

      displayText = FormatUtils.formatDecimal(customFat, 1);
    } else if (measurement != null &&
        measurement.isCustomFatPerc()) {

      displayText = measurement.getFatAsFormattedString();
    }

    showNumberPicker("TAG_FAT_PICKER",
        getString(R.string.fat_percentage_text),
        displayText);
  }

  @OnClick(R.id.custom_bmi_tv)
  public void onCustomBmiTvClicked() {

    AppLogger.logDebug(TAG, "onCustomBmiTvClicked()");

    String displayText = null;

    // Same priority as the fat picker: session value first, then the stored custom BMI, otherwise
    // empty.
    if (customBmi > 0) {

      displayText = FormatUtils.formatDecimal(customBmi, 1);
    } else if (measurement != null && measurement.isCustomBmi()) {

      displayText = measurement.getBmiAsFormattedString();
    }

    showNumberPicker("TAG_BMI_PICKER", getString(R.string.bmi),
        displayText);
  }

  /**
   * Parses the text into customBmi and shows it with one decimal, for example "22." becomes 22.0
   * and is shown as 22.0. Unparseable text is logged, and the field, label and button keep their
   * previous state.
   */
  public final void setCustomBmi(String valueStr) {

    try {

      AppLogger.logDebug(TAG, "setCustomBmi() valueStr: " +
          valueStr);

      this.customBmi = Double.parseDouble(valueStr);

      customBmiTv.setText(FormatUtils.formatDecimal(this.customBmi, 1));
      clearCustomBmiBt.setVisibility(View.VISIBLE);
    } catch (Exception e) {

      AppLogger.logErrorWithException(TAG,
          "Input BMI not valid: " + valueStr, e);
    }
  }

  /**
   * Same parsing and display as setCustomBmi, for the body-fat percentage.
   */
  public final void setCustomFat(String valueStr) {

    try {

      AppLogger.logDebug(TAG, "setCustomFat() valueStr: " +
          valueStr);

      this.customFat = Double.parseDouble(valueStr);

      customFatTv.setText(FormatUtils.formatDecimal(this.customFat, 1));
      clearCustomFatBt.setVisibility(View.VISIBLE);
    } catch (Exception e) {

      AppLogger.logErrorWithException(TAG,
          "Input FAT not valid: " + valueStr, e);
    }
  }

  /**
   * Opens a fresh number picker under the given tag. Any picker still tracked is dismissed first.
   * Title and start text are stored on the dialog fields because its views may not exist yet, and
   * they are written into the views only when those already exist.
   */
  public final synchronized void showNumberPicker(String tag, String title,
                                                  String displayText) {

    AppLogger.logDebug(TAG, "showNumberPicker()"
        + " tag: " + tag
        + ", title: " + title
        + ", displayText: " + displayText);

    try {

      if (numberPickerDialog != null) {

        AppLogger.logDebug(TAG, "showNumberPicker() - reset");

        numberPickerDialog.dismiss();
        numberPickerDialog = null;
      }

      AppLogger.logDebug(TAG, "showNumberPicker() - show");

      String positiveText = getString(R.string.save);
      String negativeText = getString(R.string.cancel);

      Bundle args = new Bundle();
      // Type 0, save and cancel labels, and a cancelable dialog make up the fixed configuration of
      // every picker opened here.
      args.putInt(NumberPickerDialog.ARG_TYPE, 0);
      args.putString(NumberPickerDialog.ARG_POSITIVE_TEXT, positiveText);
      args.putString(NumberPickerDialog.ARG_NEGATIVE_TEXT, negativeText);
      args.putBoolean(NumberPickerDialog.ARG_CANCELABLE, true);

      NumberPickerDialog dialog = new NumberPickerDialog();
      dialog.setArguments(args);
      numberPickerDialog = dialog;

      //title
      dialog.title = title;
      if (dialog.titleView != null) {
        dialog.titleView.setText(title);
      }

      //initial text
      if (displayText == null) {
        // A null start text becomes empty, so the dialog never receives null as its pending value.
        displayText = "";
      }
      numberPickerDialog.pendingValue = displayText;
      if (numberPickerDialog.display != null) {
        numberPickerDialog.display.setText(displayText);
        numberPickerDialog.updateConfirmEnabled();
      }

      // The tag given here is what onConfirmAction and formatInput later read through
      // dialog.getTag().
      numberPickerDialog.show(getSupportFragmentManager(), tag);
    } catch (Exception exception) {

      // A failed show leaves no dialog tracked. The exception is only reported when crash
      // reporting is enabled.
      numberPickerDialog = null;
      if (AppLogger.crashlyticsEnabled) {
        AppLogger.crashlytics.recordException(exception);
        StartupLogger.logStartupInfo();
        AppLogger.sendReports(TAG);
      }
    }
  }

  @Override
  public void onConfirmAction(NumberPickerDialog dialog, String value) {

    AppLogger.logInfo(TAG,
        "NumberPicker.onConfirmAction()"
            + " tag: " + dialog.getTag()
            + ", " + currentMeasurementType + ": " +
            value);

    // The dialog tag decides which field the confirmed value goes to; the tags must match the ones
    // passed to showNumberPicker and the ones checked in formatInput.
    if ("TAG_BODY_MEASURE_PICKER".equals(dialog.getTag())) {

      //body measurement
      if (currentMeasurementType != null && !TextUtils
          .isEmpty(value)) {

        //get float value
        try {
          // Body-part values are parsed as float. Unparseable text is logged and leaves the
          // measurement and list unchanged.
          float floatValue = Float.parseFloat(value);

          measurement.setMeasurement(AppSettings.getUnit(),
              currentMeasurementType, floatValue);

          // The list reads values from the measurement, so it has to be rebuilt to show the new
          // value.
          refreshBodyMeasurementsCard(pointsOfMeasurements);
        } catch (Exception e) {

          AppLogger.logErrorWithException(TAG,
              "Input measurement not valid: " + value, e);
        }
      }
    } else if ("TAG_BMI_PICKER".equals(dialog.getTag())) {

      //BMI
      if (TextUtils.isEmpty(value)) {

        // Confirming an empty BMI value works like pressing the clear button.
        onClearCustomBmiBtClick();
      } else {

        setCustomBmi(value);
      }
    } else if ("TAG_FAT_PICKER".equals(dialog.getTag())) {

      //Fat
      if (TextUtils.isEmpty(value)) {

        onClearCustomFatBtClick();
      } else {

        setCustomFat(value);
      }
    }

    //reset
    numberPickerDialog = null;
  }

  @Override
  public void onCancelAction(NumberPickerDialog dialog) {

    AppLogger.logDebug(TAG,
        "NumberPicker.onCancelAction()");

    //reset
    currentMeasurementType = null;
    // Clearing both fields means the next confirm cannot write into a body part chosen before the
    // cancel.
    numberPickerDialog = null;
  }

  /**
   * Called with the picker's full text as it is typed, and returns the text it should show
   * instead. Body-part input allows two decimals and a unit-dependent maximum. BMI and fat input
   * allows at most two integer digits and one decimal. Other tags pass through unchanged.
   */
  @Override
  public String formatInput(NumberPickerDialog dialog, String fullText) {

    if (dialog.getTag() == null) {
      return fullText;
    }

    if (dialog.getTag().equals("TAG_BODY_MEASURE_PICKER")) {

      int firstDotIndex = fullText.indexOf(".");
      String formattedNumber = fullText;

      int lastDotIndex = fullText.lastIndexOf(".");

      // Examples: "05" becomes "0.5", ".5" becomes "0.5", "12.3." is cut back to "12.3" with a
      // toast, "12.345" is cut to "12.34", and "12.34" stays as it is.
      if (fullText.startsWith("0") && fullText.length() ==
          2 && firstDotIndex == -1) {
        //default
        formattedNumber = "0." + fullText.charAt(1);

      } else if (firstDotIndex != -1) {


        //more than one dot, not allowed!
        if (firstDotIndex == 0) {
          //0.xxx
          formattedNumber = "0" + fullText;
        } else if (lastDotIndex != firstDotIndex) {
          //xxx.xxx.
          formattedNumber = fullText.substring(0, lastDotIndex);
          showToastWithResId(R.string.only_one_dot_allowed);
        } else if (fullText.length() - 1 > lastDotIndex + 2) {
          //xxx.xx
          formattedNumber = fullText.substring(0, lastDotIndex + 3);
        } else {

          formattedNumber = fullText;
        }
      }

      //upper limit depends on the unit
      if (!TextUtils.isEmpty(formattedNumber) &&
          ((AppSettings.getUnit() == 0 &&
                  Float.parseFloat(formattedNumber) > 3500) ||
              (AppSettings.getUnit() != 0 &&
                  Float.parseFloat(formattedNumber) > 1377))) {
        // The maximum is 3500 when the unit setting is 0 and 1377 otherwise. Going over drops the
        // last typed character, for example "3501" becomes "350" with unit 0.
        showToastResId(R.string.warning_measure_too_big);
        formattedNumber = fullText.substring(0, fullText.length() - 1);
      }


      AppLogger.logDebug(TAG,
          "formatBodyMeasureNumber() " + fullText + " -> " + formattedNumber);

      return formattedNumber;

    } else if (dialog.getTag().equals("TAG_BMI_PICKER") || dialog.getTag().equals("TAG_FAT_PICKER")) {

      String formattedNumber = fullText;

      int firstDotIndex = fullText.indexOf(".");
      int lastDotIndex = fullText.lastIndexOf(".");

      // A leading zero empties the field, for example "0" or "0.5" become "". A leading dot also
      // empties it, for example ".5" becomes "".
      if (fullText.startsWith("0")) {
        //default
        formattedNumber = "";
        showToastWithResId(R.string.enter_a_number_greater_than_0);
      } else if (firstDotIndex != -1) {

        //more than one dot, not allowed!
        if (firstDotIndex == 0) {
          //.xxx
          formattedNumber = "";
          showToastWithResId(R.string.enter_a_number_first);
        } else if (lastDotIndex != firstDotIndex) {
          //xxx.xxx.
          formattedNumber = fullText.substring(0, lastDotIndex);
          // "22.5." is cut back to "22.5", and "22.57" is cut to "22.5" with a one-decimal toast.
          showToastWithResId(R.string.only_one_dot_allowed);
        } else if (fullText.length() - 1 > lastDotIndex + 1) {
          //xxx.x
          formattedNumber = fullText.substring(0, lastDotIndex + 2);
          showToastWithResId(R.string.only_one_decimal_allowed);
        } else {

          formattedNumber = fullText;
        }
      } else {

        // Without a dot only two digits are kept, for example "225" becomes "22" with a too-big
        // toast.
        if (fullText.length() > 2) {
          //xxx
          formattedNumber = fullText.substring(0, 2);
          showToastWithResId(R.string.number_too_big);
        } else {

          formattedNumber = fullText;
        }
      }

      AppLogger.logDebug(TAG,
          "formatBmiFatNumber() " + fullText + " -> " + formattedNumber);

      return formattedNumber;


    } else {

      return fullText;
    }

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode,
                               Intent data) {

    super.onActivityResult(requestCode, resultCode, data);

    //set note text
    if (requestCode == 3001 &&
        resultCode == RESULT_OK) {

      // A no-op once the wheels are initialised, because of wheelsInitialized.
      setupWeightWheels(AppSettings.getUnit(),
          AppSettings.getDecimalsWeight());

      //restore backed up input!
      restoreBackedUpInput();

      String userInput = data.getStringExtra("EXTRA_USER_INPUT");

      note = userInput;

      noteBtn.textView.setText(userInput);
    }
  }

  @Override
  public void onBackPressed() {

    // Back never leaves the screen directly; it always goes through the discard confirmation.
    onDiscardClicked();
  }

  @Override
  public void onPause() {

    //override animation
    overridePendingTransition(R.anim.activity_no_animation,
        R.anim.activity_close_translate_to_bottom);

    super.onPause();
  }

  @Override
  public int getBannerAdResId() {

    return R.string.banner_add_weight_activity;
  }

  @Override
  public void onResume() {
    super.onResume();

    String pointsOfMeasurements = AppSettings.getPointsOfMeasurements();
    // Rebuilds the list only when the setting differs from the stored string: one empty and the
    // other not, or both non-null and unequal. For example, stored "" against a null setting
    // counts as unchanged, while "a" against "b" triggers a rebuild.
    if ((TextUtils.isEmpty(this.pointsOfMeasurements) &&
        !TextUtils.isEmpty(pointsOfMeasurements)) ||
        (!TextUtils.isEmpty(this.pointsOfMeasurements) &&
            TextUtils.isEmpty(pointsOfMeasurements)) ||
        (this.pointsOfMeasurements != null &&
            pointsOfMeasurements != null &&
            !this.pointsOfMeasurements.equals(pointsOfMeasurements))) {
      //refresh
      refreshBodyMeasurementsCard(pointsOfMeasurements);
    }
  }
}
