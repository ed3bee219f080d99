package com.valvino.survey;

/**
 * A survey swiped away (swipe to dismiss) ends as not completed.
 */
public final class RootViewHiddenListener implements ViewHider.OnViewHiddenListener {
    public final BaseActivity activity;

    public RootViewHiddenListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewHidden() {
        // Same outcome as the skip button; the done button passes true.
        activity.terminateSurvey(false);
    }
}
