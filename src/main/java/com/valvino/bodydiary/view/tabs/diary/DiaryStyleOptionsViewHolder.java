package com.valvino.bodydiary.view.tabs.diary;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.util.Locale;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvino.bodydiary.R;

import app.core.LocaleHelper;
import app.core.ViewAnimations;
import app.core.FormatUtils;
import diary.tab.listeners.StyleMeasuresCheckListener;
import diary.tab.listeners.StylePhotosCheckListener;
import diary.tab.listeners.ViewTypeSeekListener;
import diary.tab.listeners.HideAnimatorListener;

/**
 * View holder used to manage the view and actions related to the Style options, showed on Diary Tab.
 */
public class DiaryStyleOptionsViewHolder {

    /**
     * Listener used to notify when an option on this view has changed.
     */
    public interface StyleOptionsListener {
    }

    /**
     * Root of the style options panel; its visibility is what isVisible() reports and what the
     * close animation hides.
     */
    public final View view;

    public final StyleOptionsListener listener;

    /**
     * Current view type shown on Diary.
     */
    public ViewType viewType;

    @BindView(R.id.diary_style_sb)
    public SeekBar styleSb;

    @BindView(R.id.vo_photos_cb)
    public CheckBox photosCb;

    @BindView(R.id.vo_measures_cb)
    public CheckBox measuresCb;

    @BindString(R.string.photos)
    public String photosStr;

    /**
     * viewType's ordinal is used directly as the seek bar progress, so ViewType constant order
     * must match the seek bar positions.
     */
    public DiaryStyleOptionsViewHolder(View view, ViewType viewType, boolean showPhotos, boolean showMeasurements, StyleOptionsListener listener) {
        this.view = view;
        this.viewType = viewType;
        this.listener = listener;
        // Binding must run before the seek bar and check boxes are touched below, since they are
        // null until then.
        ButterKnife.bind(this, view);

        styleSb.setProgress(this.viewType.ordinal());
        styleSb.setOnSeekBarChangeListener(new ViewTypeSeekListener(this));
        photosCb.setChecked(showPhotos);
        // The label is capitalized with the app's locale from resources so casing follows the
        // chosen language, not the device default.
        Locale locale = LocaleHelper.getLocale(view.getResources());
        photosCb.setText(FormatUtils.capitalize(photosStr, locale));
        photosCb.setOnCheckedChangeListener(new StylePhotosCheckListener(this, listener));
        // Checked state is set before each listener is attached, so the initial values do not fire
        // change callbacks.
        measuresCb.setChecked(showMeasurements);

        measuresCb.setOnCheckedChangeListener(new StyleMeasuresCheckListener(this, listener));
    }

    /**
     * Checks whether the style options view is visible.
     *
     * @return true if the style options view is visible, false otherwise.
     */
    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    @OnClick(R.id.tip_card_close_iv)
    public void onCloseClicked() {
        // The panel is hidden by the HideAnimatorListener after the 300 ms pop-out animation, not
        // at once.
        if (view != null) {
            ObjectAnimator objectAnimator = ViewAnimations.popOut(view, 300);
            objectAnimator.addListener(new HideAnimatorListener(this));
            objectAnimator.start();
        }
        if (listener != null) {
            // listener is cast to DiaryTabFragment, so any other StyleOptionsListener implementation
            // makes this throw ClassCastException.
            Activity activity = ((DiaryTabFragment) listener).getActivity();
            // Only if the activity is not finishing
            if (!activity.isFinishing() && ((DiaryTabFragment) listener).styleToggleButton != null) {
                ((DiaryTabFragment) listener).styleToggleButton.setImageResource(R.drawable.ic_list_full);
            }
        }
    }
}
