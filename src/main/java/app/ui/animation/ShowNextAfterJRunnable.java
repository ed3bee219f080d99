/*
 * Advances the holder to its next step. The second-table listener posts it when that table's
 * animation starts.
 */
package app.ui.animation;

public final class ShowNextAfterJRunnable implements Runnable {

    public final ShowViewJListener owner;

    public ShowNextAfterJRunnable(ShowViewJListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.animateNextStep();
    }
}
