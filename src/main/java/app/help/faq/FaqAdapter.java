/*
 * Lays out the help screen as one RecyclerView list of fixed sections: a header, a questions
 * title, question rows, a troubleshooting title, troubleshooting rows, a videos title, video rows
 * and a footer. getItemViewType finds the row kind by comparing a position with fixed boundary
 * positions. onBindViewHolder maps a position back to an index into the matching enum array. Each
 * row's open state is kept in the expanded array, which the holders update through collapseItem
 * and expandItem.
 */
package app.help.faq;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.CommonQuestion;
import com.valvino.bodydiary.datasource.model.Troubleshoot;
import com.valvino.bodydiary.datasource.model.YoutubeVideo;
import com.valvino.bodydiary.view.menu.help.FAQVH;

import app.log.AppLogger;
import app.util.StringHelper;

public class FaqAdapter extends RecyclerView.Adapter implements ExpandStateListener {
    public static final String TAG = "a";
    public final CommonQuestion[] commonQuestions;
    public final Troubleshoot[] troubleshoots;
    public final YoutubeVideo[] videos;
    public int maxCommonQuestionPosition;
    public int maxTroubleshootPosition;
    public final int maxVideoPosition;
    
    public final boolean[] expanded;

    public FaqListener listener;

    public FaqAdapter(FaqListener faqListener) {
        this.listener = faqListener;
        this.commonQuestions = CommonQuestion.values();
        this.troubleshoots = Troubleshoot.values();
        this.videos = YoutubeVideo.values();
        // The array is sized by getItemCount, which reads the three enum arrays, so those must be
        // assigned first.
        this.expanded = new boolean[getItemCount()];

        // Row positions of the troubleshooting title, the videos title and the footer
        this.maxCommonQuestionPosition = 6;
        // The boundaries are fixed, not taken from the enum sizes. Questions fill positions 2 to
        // 5, troubleshooting 7 to 9 and videos 11 to 17, so they match getItemCount only when the
        // enums hold 4, 3 and 7 entries.
        this.maxTroubleshootPosition = 10;
        this.maxVideoPosition = 18;

        StringBuilder sb = StringHelper.newBuilderStr("FAQAdapter() "
                + "\nmaxCommonQuestionPosition: ");
        sb.append(this.maxCommonQuestionPosition);
        sb.append("\nmaxTroubleshootPosition: ");
        StringHelper.appendIntStrIntStr(sb, this.maxTroubleshootPosition,
                "\nmaxVideoPosition: ", this.maxVideoPosition,
                "\nitemCount: ");
        AppLogger.logDebug(TAG, sb.append(getItemCount()).toString());
    }

    public void collapseItem(int position) {
        StringHelper.logStrInt("onCollapsed: ", position, TAG);
        // position is a row position in the whole list, not an index into a section's enum, and
        // must be below getItemCount.
        this.expanded[position] = false;
    }

    public void expandItem(int position) {
        StringHelper.logStrInt("onExpanded: ", position, TAG);
        this.expanded[position] = true;
    }

    @Override
    public int getItemCount() {
        // Five fixed rows are added: the header, the three section titles and the footer.
        return this.commonQuestions.length + this.troubleshoots.length + this.videos.length + 5;
    }

    @Override
    public int getItemViewType(int i2) {
        if (i2 == 0) {
            return 0;
        }
        if (i2 == 1) {
            return 1;
        }
        // Position 8 is past 6 and below 10, so it gets type 4, a troubleshooting row.
        if (i2 < this.maxCommonQuestionPosition) {
            return 2;
        }
        if (i2 == this.maxCommonQuestionPosition) {
            return 3;
        }
        if (i2 < this.maxTroubleshootPosition) {
            return 4;
        }
        if (i2 == this.maxTroubleshootPosition) {
            return 5;
        }
        if (i2 < this.maxVideoPosition) {
            return 6;
        }
        if (i2 == this.maxVideoPosition) {
            return 7;
        }
        // Any position past maxVideoPosition throws, so getItemCount must not exceed
        // maxVideoPosition + 1.
        throw new RuntimeException(StringHelper.concatStrIntPlain("position not handled yet: ", i2));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        FAQVH faqvh = (FAQVH) viewHolder;
        // Header, title and footer rows are not bound. Position 3 maps to commonQuestions[1].
        if (i2 >= 2 && i2 < this.maxCommonQuestionPosition) {
            faqvh.bind(this.commonQuestions[i2 - 2], this.expanded[i2], i2);
        } else if (i2 >= this.maxCommonQuestionPosition + 1
                && i2 < this.maxTroubleshootPosition) {

            faqvh.bind(this.troubleshoots[(i2 - this.maxCommonQuestionPosition) - 1],
                    this.expanded[i2], i2);
        } else if (i2 >= this.maxTroubleshootPosition + 1
                && i2 < this.maxVideoPosition) {

            // Position 12 maps to videos[12 - 10 - 1], which is videos[1].
            faqvh.bind(this.videos[(i2 - this.maxTroubleshootPosition) - 1],
                    this.expanded[i2], i2);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        // Types 2, 4 and 6 share one item layout; those holders differ only by what bind gives
        // them.
        switch (viewType) {
            case 0:
                layoutId = R.layout.faq_item_header;
                break;
            case 1:
                layoutId = R.layout.faq_item_title_question;
                break;
            case 2:
            case 4:
            case 6:
                layoutId = R.layout.faq_item;
                break;
            case 3:
                layoutId = R.layout.faq_item_title_throubleshooting;
                break;
            case 5:
                layoutId = R.layout.faq_item_title_videos;
                break;
            case 7:
                layoutId = R.layout.faq_item_footer;
                break;
            default:
                throw new RuntimeException("position not handled yet");
        }
        View inflateView = StringHelper.inflateView(viewGroup, layoutId, viewGroup, false);
        // Passes this adapter as the holder's ExpandStateListener, so the holder can record rows
        // as they open and close.
        return new FAQVH(inflateView, this.listener, this);
    }


}
