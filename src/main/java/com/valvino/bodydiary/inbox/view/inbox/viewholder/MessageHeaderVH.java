package com.valvino.bodydiary.inbox.view.inbox.viewholder;

import inbox.messagecta.MessageViewHolder;

/**
 * Header row holder; it binds no data of its own and is built with no item view.
 */
public class MessageHeaderVH extends MessageViewHolder {

    protected MessageHeaderVH() {
        super(null);
    }
}
