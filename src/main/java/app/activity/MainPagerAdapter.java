/*
 * Supplies the four main tabs to a ViewPager. getItem builds each tab's fragment on first request
 * and then returns the cached instance from an array indexed by tab position.
 */
package app.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.log.AppLogger;
import app.tools.listeners.ToolsFragment;

import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;
import com.valvino.bodydiary.view.tabs.overview.OverviewTabFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public static final String TAG = "p0";

    /**
     * The array length is the tab count returned by getCount. Its index order is the tab order
     * used by the switch in getItem.
     */
    public Fragment[] fragments = new Fragment[4];

    public MainPagerAdapter(final FragmentManager fm) {
        // The value 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible tab's fragment is moved to the resumed state.
        super(fm, 1);
    }

    @Override
    public Fragment getItem(final int tabIndex) {
        // Indexes outside 0 to 3 are rejected. Because the switch covers exactly 0 to 3, res is
        // never null when it is cached below.
        if (tabIndex < 0 || tabIndex >= getCount()) {
            throw new IllegalArgumentException("getItem() tabIndex " + tabIndex + " is not valid!");
        }

        // A cached fragment is returned as-is. Repeated calls for the same index therefore share
        // one instance for the adapter's lifetime.
        Fragment res = fragments[tabIndex];
        if (res != null) {
            AppLogger.logDebug(TAG, "getItem() " + tabIndex + ", reusing fragment: " + res.getClass().getSimpleName());
        } else {
            switch (tabIndex) {
                case 0:
                    res = new OverviewTabFragment();
                    break;
                case 1:
                    res = new ToolsFragment();
                    break;
                case 2:
                    res = new ChartTabFragment();
                    break;
                case 3:
                    res = new DiaryTabFragment();
                    break;
            }

            fragments[tabIndex] = res;
            AppLogger.logDebug(TAG, "getItem() " + tabIndex + ", new fragment created: " + res.getClass().getSimpleName());
        }

        return res;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
