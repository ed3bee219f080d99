/*
 * Binds the views of one diary row to the fields of a DiaryItemViewHolder and routes their clicks
 * to handler methods on it. The constructor finds each view by id under source, casts it to the
 * type the holder field expects and writes it into target. Views that also get a click listener
 * are kept in this object's own fields, so unbind can detach those listeners later. The
 * constructor ends by copying one boolean and two colours from the context's resources into
 * target. The holder's view fields stay unset until this constructor has run.
 */
package com.valvino.bodydiary.view.tabs.diary;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

/**
 * @see DiaryItemViewHolder
 */
public class DiaryItemViewHolder_ViewBinding implements Unbinder {

    /**
     * The View fields here hold only the views that receive a click listener, so unbind can find
     * them again. Views bound without a listener are written into target alone and are not kept
     * here.
     */
    public View addPhotoFromCameraButton;
    public View addPhotoFromGalleryButton;

    /**
     * Holds the same view object as target.noteTv, typed as plain View so that unbind can clear
     * its listener.
     */
    public View noteView;

    /**
     * Four separate references, one per photo side, even though all four listeners call the same
     * handler.
     */
    public View photoFrontSyncStatusView;
    public View photoBackSyncStatusView;
    public View photoLeftSyncStatusView;
    public View photoRightSyncStatusView;

    /**
     * The views for the four photo sides, one per side, whose clicks go to a separate handler for
     * each side.
     */
    public View photoFrontView;
    public View photoBackView;
    public View photoLeftView;
    public View photoRightView;

    public View addPhotoView;

    /**
     * @see DiaryItemViewHolder
     */
    public DiaryItemViewHolder_ViewBinding(final DiaryItemViewHolder target, View source) {
        // If the id is absent from source, findRequiredView throws IllegalStateException with the
        // description string in its message. castView throws the same way if the view is not a
        // TextView, so a layout change fails at bind time rather than at first use.
        target.dateTv = Utils.castView(Utils.findRequiredView(source, R.id.dateTv, "field 'dateTv'"), R.id.dateTv, "field 'dateTv'", TextView.class);
        target.timeTv = Utils.castView(Utils.findRequiredView(source, R.id.timeTv, "field 'timeTv'"), R.id.timeTv, "field 'timeTv'", TextView.class);
        target.valueTv = Utils.castView(Utils.findRequiredView(source, R.id.valueTv, "field 'valueTv'"), R.id.valueTv, "field 'valueTv'", TextView.class);

        View view;
        // One lookup feeds both the typed holder field and the click wiring, which is why the
        // description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.note_tv, "field 'noteTv' and method 'onNoteClicked'");
        target.noteTv = Utils.castView(view, R.id.note_tv, "field 'noteTv'", TextView.class);
        // Without this reference, unbind could not reach the note view to remove its listener.
        noteView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onNoteClicked()
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener uses one enabled flag shared by all its instances. A click
            // on any debounced view in the app therefore also ignores clicks on the others until
            // that flag is reset on the main thread.
            @Override
            public void doClick(View v) {
                target.onNoteClicked();
            }
        });

        // The views from diffTv through remainingHeaderTv are looked up by id with no listener.
        target.diffTv = Utils.castView(Utils.findRequiredView(source, R.id.diff_tv, "field 'diffTv'"), R.id.diff_tv, "field 'diffTv'", TextView.class);
        target.arrowUpIv = Utils.castView(Utils.findRequiredView(source, R.id.arrow_up_iv, "field 'arrowUpIv'"), R.id.arrow_up_iv, "field 'arrowUpIv'", ImageView.class);
        target.arrowDownIv = Utils.castView(Utils.findRequiredView(source, R.id.arrow_down_iv, "field 'arrowDownIv'"), R.id.arrow_down_iv, "field 'arrowDownIv'", ImageView.class);
        target.bmiTv = Utils.castView(Utils.findRequiredView(source, R.id.bmi_value_tv, "field 'bmiTv'"), R.id.bmi_value_tv, "field 'bmiTv'", TextView.class);
        target.fatTv = Utils.castView(Utils.findRequiredView(source, R.id.fat_value_tv, "field 'fatTv'"), R.id.fat_value_tv, "field 'fatTv'", TextView.class);
        target.fromStartTv = Utils.castView(Utils.findRequiredView(source, R.id.from_start_value_tv, "field 'fromStartTv'"), R.id.from_start_value_tv, "field 'fromStartTv'", TextView.class);
        target.remainingTv = Utils.castView(Utils.findRequiredView(source, R.id.remaining_value_tv, "field 'remainingTv'"), R.id.remaining_value_tv, "field 'remainingTv'", TextView.class);
        target.remainingHeaderTv = Utils.castView(Utils.findRequiredView(source, R.id.remaining_header_tv, "field 'remainingHeaderTv'"), R.id.remaining_header_tv, "field 'remainingHeaderTv'", TextView.class);

        // Each of the four sync-status icons is wired the same way: a lookup, a cast into target,
        // a reference kept here, and a debounced listener.
        view = Utils.findRequiredView(source, R.id.mvh_photo_front_sync_status_iv, "field 'photoFrontSyncStatusIv' and method 'onSyncStatusClicked'");
        target.photoFrontSyncStatusIv = Utils.castView(view, R.id.mvh_photo_front_sync_status_iv, "field 'photoFrontSyncStatusIv'", ImageView.class);
        photoFrontSyncStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No argument is passed, so onSyncStatusClicked cannot tell which of the four
                // sides was tapped.
                target.onSyncStatusClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.mvh_photo_back_sync_status_iv, "field 'photoBackSyncStatusIv' and method 'onSyncStatusClicked'");
        target.photoBackSyncStatusIv = Utils.castView(view, R.id.mvh_photo_back_sync_status_iv, "field 'photoBackSyncStatusIv'", ImageView.class);
        photoBackSyncStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncStatusClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.mvh_photo_left_sync_status_iv, "field 'photoLeftSyncStatusIv' and method 'onSyncStatusClicked'");
        target.photoLeftSyncStatusIv = Utils.castView(view, R.id.mvh_photo_left_sync_status_iv, "field 'photoLeftSyncStatusIv'", ImageView.class);
        photoLeftSyncStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncStatusClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.mvh_photo_right_sync_status_iv, "field 'photoRightSyncStatusIv' and method 'onSyncStatusClicked'");
        target.photoRightSyncStatusIv = Utils.castView(view, R.id.mvh_photo_right_sync_status_iv, "field 'photoRightSyncStatusIv'", ImageView.class);
        photoRightSyncStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncStatusClicked();
            }
        });

        // The two selfie views are kept as plain View, so they need no cast and cannot fail on
        // type. They still throw if missing.
        target.selfieIvContainer = Utils.findRequiredView(source, R.id.selfie_iv_container, "field 'selfieIvContainer'");
        target.selfiePlaceholder= Utils.findRequiredView(source, R.id.selfie_placeholder, "field 'selfiePlaceholder'");

        // Unlike the sync-status icons, each photo side calls its own handler and passes the
        // clicked view.
        view = Utils.findRequiredView(source, R.id.mvh_photo_front, "field 'photoFrontIv' and method 'onFrontPhotoClicked'");
        target.photoFrontIv = Utils.castView(view, R.id.mvh_photo_front, "field 'photoFrontIv'", ImageView.class);
        photoFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // v is the view the listener is set on, the same object as target.photoFrontIv.
                target.onFrontPhotoClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mvh_photo_back, "field 'photoBackIv' and method 'onBackPhotoClicked'");
        target.photoBackIv = Utils.castView(view, R.id.mvh_photo_back, "field 'photoBackIv'", ImageView.class);
        photoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onBackPhotoClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mvh_photo_left, "field 'photoLeftIv' and method 'onLeftPhotoClicked'");
        target.photoLeftIv = Utils.castView(view, R.id.mvh_photo_left, "field 'photoLeftIv'", ImageView.class);
        photoLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onLeftPhotoClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mvh_photo_right, "field 'photoRightIv' and method 'onRightPhotoClicked'");
        target.photoRightIv = Utils.castView(view, R.id.mvh_photo_right, "field 'photoRightIv'", ImageView.class);
        photoRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onRightPhotoClicked(v);
            }
        });

        // The two rows and three separators are looked up as plain View with no listener.
        target.statisticsRow = Utils.findRequiredView(source, R.id.statistics_row, "field 'statisticsRow'");
        target.statisticsRowSeparatorTop = Utils.findRequiredView(source, R.id.statistics_row_separator_top, "field 'statisticsRowSeparatorTop'");
        target.statisticsRowSeparatorBottom = Utils.findRequiredView(source, R.id.statistics_row_separator_bottom, "field 'statisticsRowSeparatorBottom'");
        target.selfiePlaceholderSeparatorBottom = Utils.findRequiredView(source, R.id.selfie_placeholder_separator_bottom, "field 'selfiePlaceholderSeparatorBottom'");

        // The single add-photo icon calls onAddPhotoClicked with no argument.
        view = Utils.findRequiredView(source, R.id.mvh_add_photo_iv, "field 'addPhotoIv' and method 'onAddPhotoClicked'");
        target.addPhotoIv = Utils.castView(view, R.id.mvh_add_photo_iv, "field 'addPhotoIv'", ImageView.class);
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onAddPhotoClicked();
            }
        });

        // The body-measurement row and its bottom separator are looked up as plain View.
        target.bodyMeasurementsRow = Utils.findRequiredView(source, R.id.body_measurements_row, "field 'bodyMeasurementsRow'");
        target.measurementsSeparatorBottom = Utils.findRequiredView(source, R.id.body_measurements_separator_bottom, "field 'measurementsSeparatorBottom'");

        // The cells are named by row and column, so r1c1 is row 1, column 1, bound from bmr_1_c_1.
        // Each is cast to ViewGroup, so its layout root must be a ViewGroup subclass.
        target.r1c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_1_c_1, "field 'r1c1'"), R.id.bmr_1_c_1, "field 'r1c1'", ViewGroup.class);
        target.r1c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_1_c_2, "field 'r1c2'"), R.id.bmr_1_c_2, "field 'r1c2'", ViewGroup.class);
        target.r2c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_2_c_1, "field 'r2c1'"), R.id.bmr_2_c_1, "field 'r2c1'", ViewGroup.class);
        target.r2c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_2_c_2, "field 'r2c2'"), R.id.bmr_2_c_2, "field 'r2c2'", ViewGroup.class);
        target.r3c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_3_c_1, "field 'r3c1'"), R.id.bmr_3_c_1, "field 'r3c1'", ViewGroup.class);
        target.r3c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_3_c_2, "field 'r3c2'"), R.id.bmr_3_c_2, "field 'r3c2'", ViewGroup.class);
        target.r4c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_4_c_1, "field 'r4c1'"), R.id.bmr_4_c_1, "field 'r4c1'", ViewGroup.class);
        target.r4c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_4_c_2, "field 'r4c2'"), R.id.bmr_4_c_2, "field 'r4c2'", ViewGroup.class);
        target.r5c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_5_c_1, "field 'r5c1'"), R.id.bmr_5_c_1, "field 'r5c1'", ViewGroup.class);
        target.r5c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_5_c_2, "field 'r5c2'"), R.id.bmr_5_c_2, "field 'r5c2'", ViewGroup.class);
        target.r6c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_6_c_1, "field 'r6c1'"), R.id.bmr_6_c_1, "field 'r6c1'", ViewGroup.class);
        target.r6c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_6_c_2, "field 'r6c2'"), R.id.bmr_6_c_2, "field 'r6c2'", ViewGroup.class);
        target.r7c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_7_c_1, "field 'r7c1'"), R.id.bmr_7_c_1, "field 'r7c1'", ViewGroup.class);
        target.r7c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_7_c_2, "field 'r7c2'"), R.id.bmr_7_c_2, "field 'r7c2'", ViewGroup.class);
        target.r8c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_8_c_1, "field 'r8c1'"), R.id.bmr_8_c_1, "field 'r8c1'", ViewGroup.class);
        target.r8c2 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_8_c_2, "field 'r8c2'"), R.id.bmr_8_c_2, "field 'r8c2'", ViewGroup.class);
        // Rows 1 to 8 bind two cells each; row 9 binds only its first column.
        target.r9c1 = Utils.castView(Utils.findRequiredView(source, R.id.bmr_9_c_1, "field 'r9c1'"), R.id.bmr_9_c_1, "field 'r9c1'", ViewGroup.class);

        // These two buttons have no holder field, only a handler. They are stored here just so
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.add_photo_from_camera_btn, "method 'addPhotoFromCameraClicked'");
        addPhotoFromCameraButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPhotoFromCameraClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.add_photo_from_gallery_btn, "method 'addPhotoFromGalleryClicked'");
        addPhotoFromGalleryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPhotoFromGalleryClicked();
            }
        });

        // Resources come from the row's own context, so they resolve against that context's
        // current configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        // The boolean comes from whichever resource directory matches the configuration when the
        // row is bound. A rotation that rebuilds the rows therefore rebinds them with the new
        // value.
        target.isLandscape = res.getBoolean(R.bool.is_landscape);
        // ContextCompat.getColor resolves the colour resource to an ARGB int, taking the theme
        // into account on API levels that support it.
        target.grey500 = ContextCompat.getColor(context, R.color.grey_500);
        target.textColor = ContextCompat.getColor(context, R.color.text_color);
    }

    /**
     * Removes every listener set in the constructor and drops this object's references to those
     * views. The fields written into target are left as they are.
     */
    @Override
    public void unbind() {
        // Each block checks for null and then nulls the reference, so a second call to unbind does
        // nothing.
        if (addPhotoFromCameraButton != null) {
            addPhotoFromCameraButton.setOnClickListener(null);
            addPhotoFromCameraButton = null;
        }
        if (addPhotoFromGalleryButton != null) {
            addPhotoFromGalleryButton.setOnClickListener(null);
            addPhotoFromGalleryButton = null;
        }

        // The note view and all the photo views are cleared in the same order they are declared.
        if (noteView != null) {
            noteView.setOnClickListener(null);
            noteView = null;
        }

        if (photoFrontSyncStatusView != null) {
            photoFrontSyncStatusView.setOnClickListener(null);
            photoFrontSyncStatusView = null;
        }

        if (photoBackSyncStatusView != null) {
            photoBackSyncStatusView.setOnClickListener(null);
            photoBackSyncStatusView = null;
        }

        if (photoLeftSyncStatusView != null) {
            photoLeftSyncStatusView.setOnClickListener(null);
            photoLeftSyncStatusView = null;
        }

        if (photoRightSyncStatusView != null) {
            photoRightSyncStatusView.setOnClickListener(null);
            photoRightSyncStatusView = null;
        }

        if (photoFrontView != null) {
            photoFrontView.setOnClickListener(null);
            photoFrontView = null;
        }

        if (photoBackView != null) {
            photoBackView.setOnClickListener(null);
            photoBackView = null;
        }

        if (photoLeftView != null) {
            photoLeftView.setOnClickListener(null);
            photoLeftView = null;
        }

        if (photoRightView != null) {
            photoRightView.setOnClickListener(null);
            photoRightView = null;
        }

        // The add-photo icon is the last of the eleven listener views set by the constructor.
        if (addPhotoView != null) {
            addPhotoView.setOnClickListener(null);
            addPhotoView = null;
        }
    }
}
