/*
 * Base RecyclerView holder for inbox message rows; each subclass implements bind to fill its item
 * view from a Message.
 */
package inbox.messagecta;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.inbox.model.Message;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder
{

    public MessageViewHolder(final View itemView)
    {
        super(itemView);
    }

    public abstract void bind(final Message message);
}
