/*
 * A message view holder whose bind step ignores the given message, so binding leaves its view
 * unchanged.
 */
package com.valvino.bodydiary.inbox.view.inbox.viewholder;

import com.valvino.bodydiary.inbox.model.Message;

import inbox.messagecta.MessageViewHolder;

public class MessageHeaderVH extends MessageViewHolder {

    protected MessageHeaderVH() {
        super(null);
    }

    @Override
    public void bind(Message message) {
    }
}
