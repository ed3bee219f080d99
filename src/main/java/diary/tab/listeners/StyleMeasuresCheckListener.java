/*
 * Applies the body measures checkbox: reads the checkbox itself rather than the isChecked
 * argument, stores the value on the fragment and in AppSettings, then rebuilds the list so rows
 * show or hide their measurement cells. The owner must be a DiaryTabFragment or the cast throws.
 */
package diary.tab.listeners;

import android.widget.CompoundButton;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.tabs.diary.DiaryStyleOptionsViewHolder;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;

public final class StyleMeasuresCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DiaryStyleOptionsViewHolder holder;
    public final DiaryStyleOptionsViewHolder.StyleOptionsListener owner;

    public StyleMeasuresCheckListener(DiaryStyleOptionsViewHolder holder,
                                      DiaryStyleOptionsViewHolder.StyleOptionsListener owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean showBodyMeasures = holder.measuresCb.isChecked();
        DiaryTabFragment fragment = (DiaryTabFragment) owner;
        fragment.showBodyMeasures = showBodyMeasures;
        AppSettings.setShowBodyMeasures(showBodyMeasures);
        fragment.refreshList2();
    }
}
