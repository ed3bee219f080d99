/*
 * Answer handler for the report-problem dialog. On true it asks the owner to send feedback by
 * email; in either case it then forwards the same answer to the optional delegate.
 */
package app.ui.common;

import app.core.Callback;

public final class FeedbackDialogCallback implements Callback {
    public final Callback delegate;
    /**
     * Holds the ticket id from createReportProblemDialog.
     */
    public final String email;
    public final BaseThemedActivity owner;

    public FeedbackDialogCallback(BaseThemedActivity owner2, String email2, Callback delegate2) {
        this.owner = owner2;
        this.email = email2;
        this.delegate = delegate2;
    }

    @Override
    public final void onComplete(Object obj) {
        Boolean confirmed = (Boolean) obj;
        if (confirmed) {
            this.owner.sendFeedbackViaEmail2(this.email);
        }
        if (this.delegate != null) {
            this.delegate.onComplete(confirmed);
        }
    }
}
