/*
 * Base for tab fragments. It binds the host activity as an interaction listener, caches unit,
 * decimals and profile settings, and re-checks them to trigger reloads. Subclasses supply loading,
 * refresh, chart reload and pending action handling. On create the settings are read and loadData
 * runs. On start a changed profile id reloads data before refreshData. On resume a changed unit or
 * decimals setting reloads the chart, then any action queued for this tab is handled.
 */
package app.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.log.AppLogger;
import app.ui.common.TipCardFragment;

public abstract class TabFragment extends TipCardFragment {

    /**
     * Set in onAttach and cleared in onDetach, so null means detached; code using it checks for
     * null first.
     */
    public TabFragmentInteractionListener listener;
    public int unit;
    public int decimalsWeight;
    public int decimalsLength;
    public int profileId;
    /**
     * Key passed to the listener's getPendingAction to fetch this tab's queued action.
     */
    public int pendingActionId;

    public TabFragment(int pendingActionId) {
        this.pendingActionId = pendingActionId;
    }

    public abstract void refreshData();

    public abstract void handlePendingAction(AppAction action);

    public abstract void reloadChart(boolean message);

    /**
     * Default hooks do nothing: no items to clear and no list view; subclasses can override them.
     */
    @Override
    public void clearItems() {
    }

    public abstract void onProfileChanged();

    public abstract void loadData();

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails fast if the host does not implement the listener, naming the host in
            // the message.
            this.listener = (TabFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TabFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.unit = AppSettings.getUnit();
        this.decimalsWeight = AppSettings.getDecimalsWeight();
        this.decimalsLength = AppSettings.getDecimalsLength();
        this.profileId = AppSettings.getCurrentProfileId();
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Active needs all four: added, activity present, activity not finishing and the application
     * not in background. The cast assumes the application is an App.
     */
    public boolean isActive() {
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !((App) getActivity().getApplication()).inBackground;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppSettings.isProfileSet()) {
            // Only the first difference is handled each resume. A unit change re-reads both
            // decimals. Example: if both decimals changed, this resume takes weight and the next
            // takes length, each calling reloadChart(true).
            if (this.unit != AppSettings.getUnit()) {
                int currentUnit = this.unit;
                this.unit = AppSettings.getUnit();
                this.decimalsWeight = AppSettings.getDecimalsWeight();
                this.decimalsLength = AppSettings.getDecimalsLength();
                AppLogger.logAtLevel(3, getFragmentTag(), "checkUnitAndDecimals() unit changed " + currentUnit + " -> " + this.unit);
                reloadChart(true);
            } else if (this.decimalsWeight != AppSettings.getDecimalsWeight()) {
                int currentDecimalsWeight = this.decimalsWeight;
                this.decimalsWeight = AppSettings.getDecimalsWeight();
                AppLogger.logAtLevel(3, getFragmentTag(), "checkUnitAndDecimals() decimalsWeight changed " + currentDecimalsWeight + " -> " + this.decimalsWeight);
                reloadChart(true);
            } else if (this.decimalsLength != AppSettings.getDecimalsLength()) {
                int currentDecimalsLength = this.decimalsLength;
                this.decimalsLength = AppSettings.getDecimalsLength();
                AppLogger.logAtLevel(3, getFragmentTag(), "checkUnitAndDecimals() decimalsLength changed " + currentDecimalsLength + " -> " + this.decimalsLength);
                reloadChart(true);
            }
        }
        // Runs even when no profile is set, so queued actions are checked on every resume.
        checkPendingActions();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the profile changed while stopped, loadData runs before onProfileChanged;
        // refreshData follows either way.
        if (this.profileId != AppSettings.getCurrentProfileId()) {
            AppLogger.logAtLevel(3, getFragmentTag(), "Profile id is changed from: " + this.profileId + " -> " + AppSettings.getCurrentProfileId());
            this.profileId = AppSettings.getCurrentProfileId();
            loadData();
            onProfileChanged();
        }
        refreshData();
    }

    public final void checkPendingActions() {
        // Needs both the inherited resumed flag and an attached listener. The call from
        // onViewCreated does nothing unless already resumed, and onResume calls it again.
        if (this.resumed && this.listener != null) {
            AppAction action = this.listener.getPendingAction(this.pendingActionId);
            if (action != null) {
                AppLogger.logDebug(getFragmentTag(), "checkPendingActions() found " + action.name());
                handlePendingAction(action);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkPendingActions();
    }
}
