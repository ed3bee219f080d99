/*
 * Opens the measurement dialog for one diary item when its row is tapped, reaching the dialog host
 * through the fragment held by the owner callback.
 */
package diary.tab.listeners;

import android.view.View;

import app.tabs.TabFragment;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;

public final class MeasurementClickListener implements View.OnClickListener {
    public final Measurement measurement;
    public final DiaryTabFragment.DiaryTabListener owner;

    public MeasurementClickListener(DiaryTabFragment.DiaryTabListener owner, Measurement measurement) {
        this.owner = owner;
        this.measurement = measurement;
    }

    @Override
    public final void onClick(View view) {
        // The owner must actually be a DiaryTabFragment.ItemCallback; any other DiaryTabListener
        // makes this cast throw ClassCastException on click.
        TabFragment fragment = ((DiaryTabFragment.ItemCallback) owner).fragment;
        fragment.listener.showMeasurementDialog(measurement, 2002, false);
    }
}
