/*
 * Dispatches a click on a message's call-to-action by the message's type. Ordinals 0 and 1 open
 * the in-review screen when the IS_IN_REVIEW_ENABLED preference allows it, ordinal 6 runs the
 * AppAction coded in the extra int, and ordinal 7 opens the suggestions page for store-version
 * messages. Every other case, including the failed lookups, opens the message. The holder supplies
 * the current message and the action listener supplies the activity.
 */
package inbox.messagecta;

import android.view.View;

import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.inbox.view.inbox.InboxActivity;
import com.valvino.bodydiary.inbox.view.inbox.viewholder.MessageItemVH;

import app.inbox.ui.MessageActionListener;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;
import app.util.StringHelper;
import app.support.StartupLogger;

import java.util.Calendar;

public final class MessageCtaClickListener implements View.OnClickListener
{
    private final MessageItemVH messageViewHolder;
    private final MessageActionListener inboxListener;

    public MessageCtaClickListener(final MessageItemVH messageViewHolder, final MessageActionListener inboxListener)
    {
        this.messageViewHolder = messageViewHolder;
        this.inboxListener = inboxListener;
    }

    @Override
    public final void onClick(final View view)
    {
        Message message = messageViewHolder.message;
        // The listener must be an InboxActivity.InboxMessageActionListener; any other
        // MessageActionListener makes this cast throw ClassCastException.
        InboxActivity activity = ((InboxActivity.InboxMessageActionListener) inboxListener).activity;
        String tag = InboxActivity.TAG;
        AppLogger.logDebug(tag, "handleMessageCTAClick() " + message);
        // Routing uses enum ordinals, so reordering Message.Type's constants changes which branch
        // each type takes.
        int ordinal = message.getTypeEnum().ordinal();
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal != 6) {
                if (ordinal != 7) {
                    activity.openMessage(message);
                } else if (Message.Keys.STORE_VERSION.name().equals(message.getExtraStr())) {
                    activity.performAppAction(AppAction.SHOW_SUGGESTIONS_PAGE);
                } else {
                    activity.openMessage(message);
                }
            } else {
                // An extra int that maps to no AppAction gives null here and falls back to opening
                // the message.
                AppAction action = AppAction.fromValue(message.getExtraInt());
                if (action != null) {
                    activity.performAppAction(action);
                } else {
                    activity.openMessage(message);
                }
            }
        } else {
            // The first two message types open the in-review screen
            int type = message.getType();
            int extraInt = message.getExtraInt();
            long timestamp = message.getTimestamp();
            // Defaults to false, so the in-review screen stays unavailable until something stores
            // true under this key.
            boolean inReviewEnabled = Prefs.getBoolean("com.valvino.bodydiary.IS_IN_REVIEW_ENABLED", false);
            StringHelper.logBooleanAppend(new StringBuilder(StringHelper.concatStrIntStrIntStr("showInReviewActivity() type: ", type,
                    ", extraInt: ", extraInt, ", inReviewEnabled: ")), inReviewEnabled, tag);
            if (inReviewEnabled) {
                try {
                    // The raw int type indexes Message.Type.values() directly; a value outside the
                    // array throws, lands in the catch below, and is reported before the
                    // maintenance error is shown.
                    int typeOrdinal = Message.Type.values()[type].ordinal();
                    if (typeOrdinal != 1) {
                        if (typeOrdinal != 0) {
                            // A valid type other than these two is only reported, and only with
                            // crash reporting on; the user sees no dialog.
                            String error = "showInReviewActivity type NOT HANDLED: " + type;
                            if (AppLogger.crashlyticsEnabled) {
                                AppLogger.crashlytics.recordException(new RuntimeException(error));
                                StartupLogger.logStartupInfo();
                                AppLogger.sendReports(tag);
                            }
                        } else {
                            activity.openInReview(extraInt);
                        }
                    } else {
                        // The year comes from the message timestamp in the device's default time
                        // zone, so a timestamp near a year boundary can fall in either year
                        // depending on the zone.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timestamp);
                        activity.openInReviewForYear(extraInt, calendar.get(Calendar.YEAR));
                    }
                } catch (Exception e) {
                    if (AppLogger.crashlyticsEnabled) {
                        AppLogger.crashlytics.recordException(e);
                        StartupLogger.logStartupInfo();
                        AppLogger.sendReports(InboxActivity.TAG);
                    }
                    activity.showErrorDialog(R.string.error_feature_under_maintenance, R.string.try_later, null);
                }
            } else {
                activity.showErrorDialog(R.string.error_feature_under_maintenance, R.string.try_later, null);
            }
        }
    }
}
