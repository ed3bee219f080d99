/*
 * A message holder whose bind ignores the message, so its item view keeps whatever its inflated
 * layout shows.
 */
package inbox.messagecta;

import android.view.View;

import com.valvino.bodydiary.inbox.model.Message;

public class DefaultMessageViewHolder extends MessageViewHolder
{

    public DefaultMessageViewHolder(final View view)
    {
        super(view);
    }

    @Override
    public void bind(final Message message)
    {
        // Nothing to bind for this holder
    }
}
