/*
 * Abstract fragment base that writes a debug log line, tagged with the subclass's
 * getFragmentTag(), for each lifecycle and callback method it overrides. Otherwise it defers to
 * RecyclerFragment and Fragment. Subclasses supply only the tag; the callbacks behave as before
 * apart from the logging.
 */
package app.recycler.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.log.AppLogger;
import app.util.StringHelper;

public abstract class LoggingRecyclerFragment extends RecyclerFragment {

    /**
     * Called on every logged callback, including onAttach and onCreate, so it must not depend on
     * views or state set up later in the lifecycle.
     */
    public abstract String getFragmentTag();

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logDebug(getFragmentTag(), "onActivityCreated()");
    }

    /**
     * Only the request code is logged; the result code and data are passed to super but not
     * recorded.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringHelper.logStrInt("onActivityResult() requestCode ", requestCode, getFragmentTag());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        AppLogger.logDebug(getFragmentTag(), "onAttach()");
    }

    /**
     * Logs before calling super, as onDestroy, onDestroyView, onDetach and the other teardown or
     * state-change callbacks do, so the line appears even if super throws.
     */
    @Override public void onAttachFragment(Fragment childFragment) {
        AppLogger.logDebug(getFragmentTag(), "onAttachFragment()");
        super.onAttachFragment(childFragment);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.logDebug(getFragmentTag(), "onConfigurationChanged()");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logDebug(getFragmentTag(), "onCreate()");
    }

    /**
     * Returns whatever super builds; the log line is written before any inflation starts.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logDebug(getFragmentTag(), "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Logged before super.onDestroy, so the line comes before RecyclerFragment clears the items
     * and detaches the adapter.
     */
    @Override public void onDestroy() {
        AppLogger.logDebug(getFragmentTag(), "onDestroy()");
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        AppLogger.logDebug(getFragmentTag(), "onDestroyView()");
        super.onDestroyView();
    }

    @Override public void onDetach() {
        AppLogger.logDebug(getFragmentTag(), "onDetach()");
        super.onDetach();
    }

    /**
     * Logs the new hidden flag together with the message.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        StringHelper.logStrBoolean("onHiddenChanged() ", hidden, getFragmentTag());
        super.onHiddenChanged(hidden);
    }

    @Override public void onPause() {
        super.onPause();
        AppLogger.logDebug(getFragmentTag(), "onPause()");
    }

    /**
     * Only the request code is logged, not the permissions or the grant results.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        StringHelper.logStrInt("onRequestPermissionsResult() ", requestCode, getFragmentTag());
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Start, resume, pause and stop are logged after super returns, so each line marks that the
     * framework step has completed.
     */
    @Override public void onResume() {
        super.onResume();
        AppLogger.logDebug(getFragmentTag(), "onResume()");
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLogger.logDebug(getFragmentTag(), "onSaveInstanceState()");
    }

    @Override public void onStart() {
        super.onStart();
        AppLogger.logDebug(getFragmentTag(), "onStart()");
    }

    @Override public void onStop() {
        super.onStop();
        AppLogger.logDebug(getFragmentTag(), "onStop()");
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.logDebug(getFragmentTag(), "onViewCreated()");
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        AppLogger.logDebug(getFragmentTag(), "onViewStateRestored()");
    }

    /**
     * Logs the visibility hint before passing it on.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        StringHelper.logStrBoolean("setUserVisibleHint() ", isVisibleToUser, getFragmentTag());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
