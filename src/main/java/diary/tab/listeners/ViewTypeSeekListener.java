/*
 * Maps seek bar positions to diary view types, passed to the fragment's setViewType: 0 is COMPACT,
 * 1 WITH_NOTE, 2 WITH_ANALYSIS and 3 FULL.
 */
package diary.tab.listeners;

import android.widget.SeekBar;

import com.valvino.bodydiary.view.tabs.diary.DiaryStyleOptionsViewHolder;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;
import com.valvino.bodydiary.view.tabs.diary.ViewType;

public class ViewTypeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final DiaryStyleOptionsViewHolder holder;

    public ViewTypeSeekListener(DiaryStyleOptionsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for every progress change, whether from the user or from code, since fromUser is
        // not checked; progress outside 0 to 3 changes nothing.
        switch (progress) {
            case 0:
                ((DiaryTabFragment) holder.listener).setViewType(ViewType.COMPACT);
                break;
            case 1:
                ((DiaryTabFragment) holder.listener).setViewType(ViewType.WITH_NOTE);
                break;
            case 2:
                ((DiaryTabFragment) holder.listener).setViewType(ViewType.WITH_ANALYSIS);
                break;
            case 3:
                ((DiaryTabFragment) holder.listener).setViewType(ViewType.FULL);
                break;
        }
    }

    /**
     * Only the progress value matters, so touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
