/*
 * Holds the views of one diary row and fills them from the measurement and photo album that are
 * assigned to its public fields from outside. The constructor stores list-wide settings such as
 * the start and goal weight, goal type, unit and stats mode. It then binds the views with
 * ButterKnife and collects the photo cells into an array. bindStatistics writes the BMI, body fat,
 * change-from-start and remaining-to-goal texts, and loadPhotoAndSyncStatus fills one photo slot
 * and its sync icon. Click handlers forward to callbacks using the current measurement or photo
 * URI, so callbacks, measurement and photoAlbum must be set before any click is handled.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.datasource.model.Photo;
import com.valvino.bodydiary.datasource.model.PhotoAlbum;

import app.core.FormatStrings;
import app.units.UnitFormat;
import app.settings2.GoalUtils;
import app.ui.common.BaseBillingActivity;
import app.log.AppLogger;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

public class DiaryItemViewHolder extends RecyclerView.ViewHolder {

    public static final int defaultValue = 0;

    /**
     * Seventeen cells in row-major order, two per row for rows one to eight plus r9c1.
     */
    public ViewGroup[] photoCells;
    public View rootView;
    public SimpleDateFormat dateFormat;

    @BindView(R.id.timeTv) public TextView timeTv;
    @BindView(R.id.dateTv) public TextView dateTv;

    @BindView(R.id.valueTv) public TextView valueTv;
    @BindView(R.id.diffTv) public TextView diffTv;
    @BindView(R.id.arrowUpIv) public ImageView arrowUpIv;
    @BindView(R.id.arrowDownIv) public ImageView arrowDownIv;

    @BindView(R.id.bodyMeasurementsRow) public View bodyMeasurementsRow;
    @BindView(R.id.r1c1) public ViewGroup r1c1;
    @BindView(R.id.r1c2) public ViewGroup r1c2;
    @BindView(R.id.r2c1) public ViewGroup r2c1;
    @BindView(R.id.r2c2) public ViewGroup r2c2;
    @BindView(R.id.r3c1) public ViewGroup r3c1;
    @BindView(R.id.r3c2) public ViewGroup r3c2;
    @BindView(R.id.r4c1) public ViewGroup r4c1;
    @BindView(R.id.r4c2) public ViewGroup r4c2;
    @BindView(R.id.r5c1) public ViewGroup r5c1;
    @BindView(R.id.r5c2) public ViewGroup r5c2;
    @BindView(R.id.r6c1) public ViewGroup r6c1;
    @BindView(R.id.r6c2) public ViewGroup r6c2;
    @BindView(R.id.r7c1) public ViewGroup r7c1;
    @BindView(R.id.r7c2) public ViewGroup r7c2;
    @BindView(R.id.r8c1) public ViewGroup r8c1;
    @BindView(R.id.r8c2) public ViewGroup r8c2;
    @BindView(R.id.r9c1) public ViewGroup r9c1;
    @BindView(R.id.measurementsSeparatorBottom) public View measurementsSeparatorBottom;

    @BindView(R.id.selfieIvContainer) public View selfieIvContainer;
    @BindView(R.id.photoFrontIv) public ImageView photoFrontIv;
    @BindView(R.id.photoFrontSyncStatusIv) public ImageView photoFrontSyncStatusIv;
    @BindView(R.id.photoBackIv) public ImageView photoBackIv;
    @BindView(R.id.photoBackSyncStatusIv) public ImageView photoBackSyncStatusIv;
    @BindView(R.id.photoLeftIv) public ImageView photoLeftIv;
    @BindView(R.id.photoLeftSyncStatusIv) public ImageView photoLeftSyncStatusIv;
    @BindView(R.id.photoRightIv) public ImageView photoRightIv;
    @BindView(R.id.photoRightSyncStatusIv) public ImageView photoRightSyncStatusIv;
    @BindView(R.id.selfiePlaceholder) public View selfiePlaceholder;
    @BindView(R.id.selfiePlaceholderSeparatorBottom) public View selfiePlaceholderSeparatorBottom;
    @BindView(R.id.addPhotoIv) public ImageView addPhotoIv;

    @BindView(R.id.statisticsRow) public View statisticsRow;
    @BindView(R.id.bmiTv) public TextView bmiTv;
    @BindView(R.id.fatTv) public TextView fatTv;
    @BindView(R.id.fromStartTv) public TextView fromStartTv;
    @BindView(R.id.remainingHeaderTv) public TextView remainingHeaderTv;
    @BindView(R.id.remainingTv) public TextView remainingTv;
    @BindView(R.id.noteTv) public TextView noteTv;
    @BindView(R.id.statisticsRowSeparatorTop) public View statisticsRowSeparatorTop;
    @BindView(R.id.statisticsRowSeparatorBottom) public View statisticsRowSeparatorBottom;

    @BindColor(R.color.grey_500) public int grey500;
    @BindColor(R.color.textColorPrimary) public int textColor;

    @BindBool(R.bool.isLandscape) public boolean isLandscape;

    /**
     * Zero or less means no start weight is set, and bindStatistics then hides the from-start
     * text.
     */
    public final double startWeight;
    /**
     * Zero or less means no goal is set, and the remaining text becomes a double dash.
     */
    public final double goalWeight;
    public final boolean alwaysShowStats;
    public int goalType;
    public int weightUnit;
    public boolean[] expandedFlags;

    /**
     * Target of every click handler; it is never null-checked here.
     */
    public DiaryTabFragment.DiaryTabListener callbacks;
    public Measurement measurement;
    public PhotoAlbum photoAlbum;

    public DiaryItemViewHolder(
            View rootView,
            SimpleDateFormat dateFormat,
            double startWeight,
            double goalWeight,
            int goalType,
            int weightUnit,
            boolean[] expandedFlags,
            boolean alwaysShowStats) {
        super(rootView);

        this.rootView = rootView;
        this.dateFormat = dateFormat;
        this.startWeight = startWeight;
        this.goalWeight = goalWeight;
        this.goalType = goalType;
        this.weightUnit = weightUnit;
        this.expandedFlags = expandedFlags;
        FormatStrings.unitWeight(weightUnit);
        this.alwaysShowStats = alwaysShowStats;

        // Must run before photoCells is built; otherwise the array would be filled with unbound
        // null fields.
        ButterKnife.bind(this, rootView);

        photoCells = new ViewGroup[] {
                r1c1, r1c2,
                r2c1, r2c2,
                r3c1, r3c2,
                r4c1, r4c2,
                r5c1, r5c2,
                r6c1, r6c2,
                r7c1, r7c2,
                r8c1, r8c2,
                r9c1
        };
    }

    @OnClick(R.id.selfieIvContainer)
    public void onAddPhotoClicked() {
        // Forwards the current measurement with a fixed request code and a true flag.
        callbacks.startActivityForPhoto(measurement, 2002, true);
    }

    @OnClick(R.id.photoFrontIv)
    public void onFrontPhotoClicked(View photoView) {
        // The tooltip caption is the row's date and weight text on two lines, read from the views
        // already bound.
        callbacks.showPhotoTooltip(
                photoView,
                photoAlbum.getFront().getUri(),
                dateTv.getText().toString() + "\n" + valueTv.getText().toString());
    }

    @OnClick(R.id.photoBackIv)
    public void onBackPhotoClicked(View photoView) {
        callbacks.showPhotoTooltip(
                photoView,
                photoAlbum.getBack().getUri(),
                dateTv.getText().toString() + "\n" + valueTv.getText().toString());
    }

    @OnClick(R.id.photoLeftIv)
    public void onLeftPhotoClicked(View photoView) {
        callbacks.showPhotoTooltip(
                photoView,
                photoAlbum.getLeft().getUri(),
                dateTv.getText().toString() + "\n" + valueTv.getText().toString());
    }

    @OnClick(R.id.photoRightIv)
    public void onRightPhotoClicked(View photoView) {
        callbacks.showPhotoTooltip(
                photoView,
                photoAlbum.getRight().getUri(),
                dateTv.getText().toString() + "\n" + valueTv.getText().toString());
    }

    @OnClick(R.id.noteTv)
    public void onNoteClicked() {
        // Stores the measurement as pending before opening the note editor.
        callbacks.setPendingMeasurement(measurement);
        callbacks.openEditNote(measurement);
    }

    @OnClick(R.id.addPhotoFromCameraBtn)
    public void addPhotoFromCameraClicked() {
        // openCamera takes no measurement, so the target row is stored first through
        // setPendingMeasurement.
        callbacks.setPendingMeasurement(measurement);
        callbacks.openCamera();
    }

    @OnClick(R.id.addPhotoFromGalleryBtn)
    public void addPhotoFromGalleryClicked() {
        callbacks.onPhotoGalleryClicked(measurement);
    }

    /**
     * Only the front photo's sync icon is wired to this handler.
     */
    @OnClick(R.id.photoFrontSyncStatusIv)
    public void onSyncStatusClicked() {
        AppLogger.logDebug("DiaryItemViewHolder", "onSyncStatusClicked()");
        Activity activity = callbacks.getActivity();
        // Taken together, the two checks clear the selection only when the activity is a
        // BaseBillingActivity that is not in selection mode; in every other case nothing happens.
        if (!(activity instanceof BaseBillingActivity) || !((BaseBillingActivity) activity).isSelectionMode()) {
            Activity currentActivity = callbacks.getActivity();
            if (currentActivity instanceof BaseBillingActivity) {
                ((BaseBillingActivity) currentActivity).clearSelection();
            }
        }
    }

    public final void bindStatistics() {
        // A BMI value that is present but not custom still shows as "--" unless alwaysShowStats is
        // set, and a custom flag without a value also gives "--".
        String bmiFormatted = measurement.hasBmi() ? measurement.getBmiAsFormattedString() : "--";

        if (alwaysShowStats) {
            bmiTv.setText(bmiFormatted);
        } else {
            if (measurement.isCustomBmi()) {
                bmiTv.setText(bmiFormatted);
            } else {
                bmiTv.setText("--");
            }
        }

        // Follows the same rules as BMI, with "--%" as the placeholder.
        String fatFormatted = measurement.hasFat() ? measurement.getFatAsFormattedString() : "--%";

        if (alwaysShowStats) {
            fatTv.setText(fatFormatted);
        } else {
            if (measurement.isCustomFatPerc()) {
                fatTv.setText(fatFormatted);
            } else {
                fatTv.setText("--%");
            }
        }

        if (startWeight > 0) {
            fromStartTv.setVisibility(View.VISIBLE);
            // The measured weight is passed before the start weight here, while the remaining text
            // below passes the goal weight first.
            fromStartTv.setText(UnitFormat.formatDifference(weightUnit, measurement.getWeight(), startWeight));
        } else {
            fromStartTv.setVisibility(View.GONE);
        }

        if (goalWeight > 0) {
            // goalType tells GoalUtils which direction counts as reached for a gain or a loss
            // target.
            if (GoalUtils.isGoalReached(goalWeight, goalType, measurement.getWeight())) {
                remainingHeaderTv.setVisibility(View.GONE);
                String goalReachedMsg = remainingTv.getContext().getString(R.string.goal_reached);
                // Puts each word on its own line, so "Goal reached" becomes "Goal" over "reached";
                // a text with no spaces is used as is.
                remainingTv.setText(goalReachedMsg.contains(" ") ? goalReachedMsg.replace(" ",
                        "\n") : goalReachedMsg);
            } else {
                remainingHeaderTv.setVisibility(View.VISIBLE);
                remainingTv.setText(UnitFormat.formatDifference(weightUnit, goalWeight, measurement.getWeight()));
            }
        } else {
            // Only the text is reset here; remainingHeaderTv keeps whatever visibility an earlier
            // bind of this recycled holder gave it.
            remainingTv.setText(R.string.double_dash);
        }
    }

    /**
     * Requires measurement to be set, because the log line reads its id.
     */
    public final void loadPhotoAndSyncStatus(
            Photo photo,
            ImageView photoIv,
            ImageView syncStatusIv) {

        // A null photo or one without a URI hides both the image and its sync icon.
        if (photo != null && photo.hasUri()) {
            AppLogger.logDebug(
                    "DiaryItemViewHolder", new StringBuilder("loadPhotoAndSyncStatus() measurementId: ").append(
                            measurement.getId()).append(", uri: ").append(photo.getUri()).toString());
            // Picasso loads the image asynchronously into photoIv, and the empty callback ignores
            // both success and error.
            Picasso.get().load(photo.getUri()).into(photoIv, new com.squareup.picasso.Callback.EmptyCallback() {});
            photoIv.setVisibility(View.VISIBLE);
            syncStatusIv.setVisibility(View.VISIBLE);
            int syncStatusIcon;
            // When auto-sync is off, the "off" icon is shown whatever the photo's sync action is.
            if (!AppSettings.isAutoSyncEnabled()) {
                syncStatusIcon = R.drawable.sync_status_off;
            } else {
                // icon chosen by the ordinal of the photo's sync action
                switch (photo.getSyncAction().ordinal()) {
                    // Ordinals 1 and 3 map to pending upload, 4 to pending download, 5 to done,
                    // and every other ordinal to the warning icon. Reordering the sync action
                    // enum's constants therefore changes which icon appears.
                    case 1:
                    case 3:
                        syncStatusIcon = R.drawable.sync_status_pending_upload;
                        break;
                    case 4:
                        syncStatusIcon = R.drawable.sync_status_pending_download;
                        break;
                    case 5:
                        syncStatusIcon = R.drawable.sync_status_done;
                        break;
                    default:
                        syncStatusIcon = R.drawable.sync_status_warning;
                }

            }
            syncStatusIv.setImageResource(syncStatusIcon);
        } else {
            photoIv.setVisibility(View.GONE);
            syncStatusIv.setVisibility(View.GONE);
        }
    }
}
