/*
 * Scrolls the add-weight screen's scroll view down to the top of the add-photo card, using the
 * card's Y position cut to whole pixels.
 */
package f.o.a.u.addweight;

import com.valvino.bodydiary.view.add.AddWeightActivity;

public final class ScrollToPhotoRunnable implements Runnable {

    public final AddWeightActivity activity;

    public ScrollToPhotoRunnable(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final AddWeightActivity activity = this.activity;
        activity.scrollView.scrollTo(0, (int) activity.cardAddPhotoRoot.getY());
    }
}
