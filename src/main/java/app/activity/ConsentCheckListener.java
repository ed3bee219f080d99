/*
 * Mirrors the consent checkbox into the activity's accepted flag and dims the continue button to
 * half opacity while unchecked, full opacity when checked.
 */
package app.activity;

import android.widget.CompoundButton;

import com.valvino.bodydiary.view.ConsentActivity;

public final class ConsentCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ConsentActivity activity;

    public ConsentCheckListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches update the flag and the alpha together, so the button's look always
        // matches the flag.
        if (isChecked) {
            activity.accepted.set(true);
            activity.continueBtn.setAlpha(1f);
        } else {
            activity.accepted.set(false);
            activity.continueBtn.setAlpha(0.5f);
        }
    }

}
