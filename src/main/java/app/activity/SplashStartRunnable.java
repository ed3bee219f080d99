/*
 * Runnable that starts application initialization by casting the splash activity's Application to
 * App and calling initApp with the splash tag.
 */
package app.activity;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.view.SplashActivity;

public final class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((App) activity.getApplication()).initApp(SplashActivity.TAG);
    }
}
