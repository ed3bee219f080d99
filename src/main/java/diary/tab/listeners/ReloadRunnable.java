/*
 * When run, reloads the diary tab's profile by calling loadProfile2(false) on the fragment it was
 * built with.
 */
package diary.tab.listeners;

import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;

public final class ReloadRunnable implements Runnable {
    public final DiaryTabFragment fragment;

    public ReloadRunnable(DiaryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadProfile2(false);
    }
}
