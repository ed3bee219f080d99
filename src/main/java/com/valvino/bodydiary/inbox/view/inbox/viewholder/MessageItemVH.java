/*
 * Shows one inbox message in a list row, using views injected by ButterKnife. The constructor
 * stores the two tint colours, the time format and the action listener, binds the views, and
 * attaches a click handler to the call-to-action area. Each bind tints the header icon by seen
 * state and reports unseen messages to the listener. It then writes a two-line date and time, and
 * fills header, title, content and call-to-action from the message type's enum ordinal. The
 * message is kept in a field so the click handler can read the message currently bound.
 */
package com.valvino.bodydiary.inbox.view.inbox.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.utils.DateUtils;

import app.inbox.ui.MessageActionListener;
import inbox.messagecta.MessageCtaClickListener;
import inbox.messagecta.MessageViewHolder;
import app.log.AppLogger;
import app.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageItemVH extends MessageViewHolder {

    @BindView(R.id.msg_header_tv)
    public TextView msgHeaderTv;
    @BindView(R.id.msg_title_tv)
    public TextView msgTitleTv;
    @BindView(R.id.msg_content_tv)
    public TextView msgContentTv;
    @BindView(R.id.msg_cta_tv)
    public TextView msgCtaTv;
    @BindView(R.id.msg_date_tv)
    public TextView msgDateTv;
    @BindView(R.id.msg_header_iv)
    public ImageView msgHeaderIv;
    @BindView(R.id.msg_cta)
    public View msgCta;
    @BindView(R.id.msg_cta_iv)
    public ImageView msgCtaIv;

    /**
     * Tints applied to the header icon; bind picks one of them each time from the message's seen
     * flag.
     */
    public int unseenColor;
    public int seenColor;

    /**
     * Formats only the time line of the date label; the date line comes from DateUtils.
     */
    public final SimpleDateFormat timeFormat;

    public MessageActionListener listener;
    /**
     * Replaced on every bind, so it always holds the message shown now, not the first one bound.
     */
    public Message message;

    public MessageItemVH(
            View itemView,
            int unseenColor,
            int seenColor,
            SimpleDateFormat timeFormat,
            MessageActionListener listener
    ) {
        super(itemView);
        this.unseenColor = unseenColor;
        this.seenColor = seenColor;

        this.timeFormat = timeFormat;
        this.listener = listener;

        // Must run before the next line, which would otherwise call setOnClickListener on a null
        // msgCta.
        ButterKnife.bind(this, itemView);
        msgCta.setOnClickListener(new MessageCtaClickListener(this, listener));
    }

    @Override
    public void bind(Message message) {
        AppLogger.logDebug("MessageItemVH", "bindData() " + message);
        this.message = message;
        int color;

        // An unseen message is drawn with the unseen tint and also reported to the listener. Every
        // bind repeats the report while the message object still says unseen.
        if (message.isSeen()) {
            color = seenColor;
        } else {
            color = unseenColor;
            listener.setMessageAsSeen(message.getId());
        }
        msgHeaderIv.setColorFilter(color);

        // Both lines come from the same millisecond timestamp: the localized date from DateUtils,
        // a newline, then the time from timeFormat.
        String dateTimeStr = DateUtils.formatDate(new Date(message.getTimestamp()), itemView.getContext())
                + "\n"
                + timeFormat.format(new Date(message.getTimestamp()));
        msgDateTv.setText(dateTimeStr);

        int month;
        int year;
        // Only ordinals 0, 1, 6 and 7 fill the views; ordinals 2 to 5 and any others fall to the
        // default case.
        switch (message.getTypeEnum().ordinal()) {
            case 0:
                // month in review
                month = message.getExtraInt();
                // Shifts the stored value down by one before naming the month, wrapping at zero:
                // an extra value of 5 gives 4, while 0 gives 11.
                if (month == 0) {
                    month = 11;
                } else {
                    month--;
                }

                AppLogger.logDebug("MessageItemVH", "bindData() month: " + month);
                msgHeaderTv.setText(R.string.report);
                msgTitleTv.setText(R.string.your_month_in_review_title);
                msgContentTv.setText(itemView.getContext().getString(R.string.your_x_month_name_in_review_subtitle, DateUtils.getMonthName(month)));
                msgCta.setVisibility(View.VISIBLE);
                msgCtaTv.setText(R.string.open);
                msgCtaIv.setImageResource(R.drawable.ic_open_in_new_window_24);

                break;

            case 1:
                // year in review
                year = message.getExtraInt();
                AppLogger.logDebug("MessageItemVH", "bindData() year: " + year);
                msgHeaderTv.setText(R.string.report);
                msgTitleTv.setText(R.string.your_year_in_review_title);
                msgContentTv.setText(itemView.getContext().getString(R.string.your_x_year_in_review_subtitle, year));
                msgCta.setVisibility(View.VISIBLE);
                msgCtaTv.setText(R.string.open);
                msgCtaIv.setImageResource(R.drawable.ic_open_in_new_window_24);
                break;

            case 7:
                // suggestion page updated
                msgHeaderTv.setText(R.string.promotion);
                msgTitleTv.setText(R.string.suggestion_page_updated_title);
                msgContentTv.setText(R.string.suggestion_page_updated_content);
                msgCta.setVisibility(View.VISIBLE);
                msgCtaTv.setText(R.string.open);
                msgCtaIv.setImageResource(R.drawable.ic_open_in_new_window_24);
                break;

            case 6:
                // news
                msgHeaderTv.setText(R.string.news);
                msgTitleTv.setText(this.message.getTitle());
                msgContentTv.setText(this.message.getContent());

                // News is the one type whose call-to-action label comes from the message; an empty
                // or null label hides the whole call-to-action area.
                if (TextUtils.isEmpty(this.message.getCta())) {
                    msgCta.setVisibility(View.GONE);
                } else {
                    msgCta.setVisibility(View.VISIBLE);
                    msgCtaTv.setText(this.message.getCta());
                    msgCtaIv.setImageResource(R.drawable.ic_open_in_new_window_24);
                }
                break;

            // No view is changed here, so the texts and call-to-action visibility from the
            // previous bind stay on screen. The error is recorded only when Crashlytics logging is
            // on.
            default:
                String errorMsg = "Message view holder failed to bind data for message type: " + message.getTypeEnum();
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrashAndPrompt(errorMsg, AppLogger.crashlytics, "MessageItemVH");
                }
        }
    }
}
