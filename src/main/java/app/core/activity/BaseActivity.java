package app.core.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Root of the app's screens. Each screen names its log tag and its list, and may override the
 * empty hooks below.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The screen's log tag; each subclass supplies its own.
     */
    public abstract String getTag();

    /**
     * Null when the screen shows no list.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * Empty hooks, so a screen overrides only what it needs.
     */
    public void onInitViews() {
    }

    public void onUiReady() {
    }

    public void onContentReady() {
    }

    public void onLoadingFinished() {
    }
}
