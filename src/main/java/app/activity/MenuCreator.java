/*
 * Runnable that builds the side menu's view holder from the activity's current profile views, view
 * model and inbox count, and stores it on the activity. It reads the root view's width and height
 * when it runs, and both are 0 before layout.
 */
package app.activity;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.MenuViewHolder;

import app.backup.viewmodel.ProfileViewModel;

import java.lang.ref.WeakReference;

public final class MenuCreator implements Runnable {
    public final MainActivity activity;

    public MenuCreator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The holder gets a WeakReference to the activity rather than a strong one, so keeping the
        // holder does not by itself keep the activity alive.
        WeakReference reference = new WeakReference<>(activity);
        ViewGroup profilesMenu = activity.profilesMenu;
        ImageView profileIv = activity.profileIv;
        int width = activity.rootView.getWidth();
        int height = activity.rootView.getHeight();
        // Resolves and caches the primary colour; the value itself is not used here.
        activity.getPrimaryColor();
        ProfileViewModel profileViewModel = activity.profileViewModel;
        int inboxCount = activity.inboxCount;
        activity.menuViewHolder = new MenuViewHolder(
                reference,
                profilesMenu,
                profileIv,
                width,
                height,
                profileViewModel,
                inboxCount);
    }
}
