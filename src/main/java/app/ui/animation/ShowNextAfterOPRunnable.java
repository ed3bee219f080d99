/*
 * Advances the holder to its next step. The optionB listener posts it when optionB's animation
 * starts.
 */
package app.ui.animation;

public final class ShowNextAfterOPRunnable implements Runnable {
    public final ShowViewPListener owner;

    public ShowNextAfterOPRunnable(ShowViewPListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.animateNextStep();
    }
}
