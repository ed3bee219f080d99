/*
 * Click listener that passes every click on its view to the bound Facebook bottom sheet fragment's
 * onNoBtnClicked handler and ignores the clicked view itself.
 */
package app.ui.bottomsheet;

import android.view.View;

import com.valvino.bodydiary.view.bottomsheet.FacebookBottomSheetFragment;

public final class FacebookNoClickListener implements View.OnClickListener {
    public final FacebookBottomSheetFragment fragment;

    public FacebookNoClickListener(FacebookBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onNoBtnClicked();
    }
}
