/*
 * Advances the holder to its next step. The header listener posts it when the header animation
 * starts.
 */
package app.ui.animation;

public final class ShowNextAfterFRunnable implements Runnable {
    public final ShowViewFListener owner;

    public ShowNextAfterFRunnable(ShowViewFListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.animateNextStep();
    }
}
