/*
 * Binds the inbox message list to a RecyclerView, with one item view per message and a single tail
 * view after the last one. The list is replaced from outside through the public messages field,
 * and the adapter does not notify itself of the change. Message holders get the colors, date
 * format and listener passed in at construction.
 */
package app.inbox.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.inbox.model.Message;
import com.valvino.bodydiary.inbox.view.inbox.viewholder.MessageItemVH;

import inbox.messagecta.DefaultMessageViewHolder;
import inbox.messagecta.MessageViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    public final MessageActionListener listener;
    public List<Message> messages;
    public final SimpleDateFormat dateFormat;
    public int primaryColor;
    public int accentColor;

    public MessageAdapter(int primaryColor, int accentColor, SimpleDateFormat dateFormat,
                          MessageActionListener listener) {
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.dateFormat = dateFormat;
        this.listener = listener;
    }

    // view type 1: message item, 2: list tail
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 messages the count is 4, so positions 0 to 2 are type 1 and position 3,
        // the tail, is type 2.
        int viewType = position < getItemCount() - 1 ? 1 : 2;
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v;
        MessageViewHolder holder;
        // Despite its name, the int received here is the view type from getItemViewType, and any
        // value other than 1 builds the tail.
        if(position == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_view_item, parent, false);
            holder = new MessageItemVH(v, primaryColor, accentColor, dateFormat, listener);
        }
        else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_view_tail, parent, false);
            holder = new DefaultMessageViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v_holder, int position) {
        MessageViewHolder holder = (MessageViewHolder) v_holder;
        // The tail position gets no bind call.
        if(messages != null && position < getItemCount() - 1) {
            holder.bind(messages.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing at all, while an empty list still shows the tail by itself.
        return messages == null ? 0 : messages.size() + 1;
    }
}
