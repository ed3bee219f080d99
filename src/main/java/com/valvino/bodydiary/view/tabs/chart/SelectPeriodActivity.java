/*
 * Lets the user choose a start date and an end date and returns them to the caller as result
 * extras. Each end arrives as a long extra, where -1 means unset. It is held as a nullable Long
 * next to a Calendar that seeds its date picker, and the update methods redraw the text field and
 * delete button from those Longs. A switch on the end can drop any set end from the result.
 * Confirm returns RESULT_OK with the set values, while back and discard return RESULT_CANCELED
 * with no data.
 */
package com.valvino.bodydiary.view.tabs.chart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valvino.bodydiary.R;

import app.core.Callback;
import app.core.DatePickerUtils;
import app.core.DialogUtils;
import app.core.Result2;
import app.ui.common.BaseBillingActivity;
import app.chart.ui.EndDateSetListener;
import app.chart.ui.StartDateSetListener;

import java.util.Calendar;

public class SelectPeriodActivity extends BaseBillingActivity {

    public static final String TAG = SelectPeriodActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.to_current_date_switch)
    public SwitchMaterial toCurrentDateSwitch;
    @BindView(R.id.to_et)
    public EditText toEt;
    @BindView(R.id.from_et)
    public EditText fromEt;
    @BindView(R.id.end_period_cross)
    public View toCross;
    @BindView(R.id.delete_from_btn)
    public View deleteFromBtn;
    @BindView(R.id.delete_to_btn)
    public View deleteToBtn;

    /**
     * Initial date for the start picker, left at the current time when no start was passed in.
     */
    public Calendar fromCalendar;
    public Calendar toCalendar;
    /**
     * Null means no date chosen. These values, not the text fields, decide what confirm returns.
     */
    public Long fromTimestamp;
    public Long toTimestamp;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_period;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the update calls below, which read the bound views.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        setTitle(R.string.select_period);

        // Get the starting date from start intent.

        fromCalendar = Calendar.getInstance();
        // A missing extra yields the default -1, which is turned into null. A real timestamp of -1
        // would be treated the same way.
        fromTimestamp = getIntent().getLongExtra("EXTRA_FROM_TIMESTAMP", -1);
        if (fromTimestamp == -1) {
            this.fromTimestamp = null;
        } else {
            fromCalendar.setTimeInMillis(fromTimestamp);
        }
        updateFromView();

        // Get the ending date from start intent.

        toCalendar = Calendar.getInstance();
        toTimestamp = getIntent().getLongExtra("EXTRA_TO_TIMESTAMP", -1);
        if (toTimestamp == -1) {
            toTimestamp = null;
        } else {
            toCalendar.setTimeInMillis(toTimestamp);
        }
        // With no end set, this checks the switch, which runs toCurrentDateSwitchCheckedChanged if
        // the switch's state changes.
        updateToView();
    }

    @Override
    public void onBackPressed() {
        // This does not call the base onBackPressed. It sets a cancelled result and finishes the
        // activity itself.
        showToastWithResId(R.string.changes_discarded);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnCheckedChanged(R.id.to_current_date_switch)
    public void toCurrentDateSwitchCheckedChanged() {
        // While the switch is on, the end field is dimmed and the cross is shown, even if an end
        // date is still set.
        if (toCurrentDateSwitch.isChecked()) {
            toEt.setAlpha(0.6f);
            toCross.setVisibility(View.VISIBLE);
        } else {
            toEt.setAlpha(1f);
            toCross.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.to_et)
    public void onToEtClicked() {
        // The end picker gets the chosen start as its first limit, or the same -1 used for an
        // absent extra.
        DialogUtils.showDialog(this, DatePickerUtils.createDatePicker(
                SelectPeriodActivity.this, toCalendar,
                fromTimestamp != null ? fromTimestamp : -1,
                -1,
                new EndDateSetListener(SelectPeriodActivity.this)));
    }

    @OnClick(R.id.from_et)
    public void onFromEtClicked() {
        DialogUtils.showDialog(this, DatePickerUtils.createDatePicker(this, fromCalendar,
                -1,
                toTimestamp != null ? toTimestamp : System.currentTimeMillis(),
                new StartDateSetListener(SelectPeriodActivity.this)));
    }

    public final void updateFromView() {
        if (fromTimestamp == null) {
            fromEt.getText().clear();
            deleteFromBtn.setVisibility(View.GONE);
        } else {
            // java.text.DateFormat.format accepts a Number as epoch milliseconds, so the Long is
            // formatted directly.
            fromEt.setText(DateFormat.getMediumDateFormat(this).format(fromTimestamp));
            deleteFromBtn.setVisibility(View.VISIBLE);
        }
    }

    public final void updateToView() {
        if (toTimestamp == null) {
            deleteToBtn.setVisibility(View.GONE);
            toCross.setVisibility(View.VISIBLE);
            toEt.getText().clear();
            toCurrentDateSwitch.setChecked(true);
        } else {
            deleteToBtn.setVisibility(View.VISIBLE);
            toCross.setVisibility(View.GONE);
            toEt.setText(DateFormat.getMediumDateFormat(this).format(toTimestamp));
            toCurrentDateSwitch.setChecked(false);
        }
    }

    @OnClick(R.id.confirm_iv)
    public void onConfirmClicked() {
        // Returns result to the caller activity.
        final Intent resultIntent = new Intent();
        if (fromTimestamp != null) {
            resultIntent.putExtra("EXTRA_FROM_TIMESTAMP", fromTimestamp);
        }
        // An end is returned only when it is set and the switch is off. With the switch on, the
        // caller gets no end extra, just as when none was chosen.
        if (toTimestamp != null && !toCurrentDateSwitch.isChecked()) {
            resultIntent.putExtra("EXTRA_TO_TIMESTAMP", toTimestamp);
        }
        setResult(Activity.RESULT_OK, resultIntent);
        showToastWithResId(R.string.changes_saved);
        finish();
    }

    @OnClick(R.id.discard_iv)
    public void onDiscardClicked() {
        onBackPressed();
    }

    @OnClick(R.id.delete_from_btn)
    public void onDeleteFromBtnClicked() {
        // This clears only the stored value, so fromCalendar keeps its date for the next picker.
        fromTimestamp = null;
        updateFromView();
    }

    @OnClick(R.id.delete_to_btn)
    public void onDeleteToBtnClicked() {
        toTimestamp = null;
        updateToView();
    }

    @Override
    public Callback<Result2<String>> getResultCallback() {
        return null;
    }

    @Override
    public int getBannerAdResId() {
        return R.string.banner_select_period_activity;
    }
}
