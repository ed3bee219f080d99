/*
 * Advances the holder to its next step. It is posted when the section-four animation starts.
 */
package app.ui.animation;

public final class ShowNextAfterMRunnable implements Runnable {
    public final ShowViewMListener owner;

    public ShowNextAfterMRunnable(ShowViewMListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.animateNextStep();
    }
}
