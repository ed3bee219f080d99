/*
 * An activity whose only job on creation is to end the app's current task; it supplies no list
 * view and does nothing when loading finishes.
 */
package com.dalvevel.commonutils;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.core.activity.BaseActivity;

// Closes the app by finishing this activity together with its task.
public class ExitActivity extends BaseActivity {

    public static final String TAG = ExitActivity.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // No list belongs to this screen, so null is returned for the base class's RecyclerView
        // hook.
        return null;
    }

    @Override
    public void onLoadingFinished() {
    }

}
