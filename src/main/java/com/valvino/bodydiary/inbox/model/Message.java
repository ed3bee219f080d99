package com.valvino.bodydiary.inbox.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A row of the inbox. The type is stored as the ordinal of {@link Type}; extraInt holds the month
 * or year of a report, or the app action of a news message.
 */
@Keep
public class Message {

    /**
     * Stored by ordinal: the order must not change.
     */
    public enum Type {
        /**
         * New types go at the end; inserting one shifts the meaning of stored rows.
         */
        REPORT_IN_REVIEW_MONTHLY,
        REPORT_IN_REVIEW_YEARLY,
        // ordinals 2 to 5 belong to types this version no longer creates
        TYPE_2,
        TYPE_3,
        TYPE_4,
        TYPE_5,
        NEWS_INFORMATIVE,
        SUGGESTION_PAGE_UPDATED
    }

    public enum Keys {
        STORE_VERSION
    }

    /**
     * Left at 0 by the constructor until setId is called.
     */
    private int id;
    private long timestamp;
    private int type;
    private String title;
    private String content;
    private String cta;
    private String url;
    private boolean seen;
    private String extraStr;
    private int extraInt;

    public Message(long timestamp, int type, String title, String content, String cta, String url,
                   boolean seen, String extraStr, int extraInt) {
        this.timestamp = timestamp;
        this.type = type;
        this.title = title;
        this.content = content;
        this.cta = cta;
        this.url = url;
        this.seen = seen;
        this.extraStr = extraStr;
        this.extraInt = extraInt;
    }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public long getTimestamp() { return timestamp; }

    public int getType() { return type; }

    /**
     * A stored type outside 0 to 7 throws ArrayIndexOutOfBoundsException here; getType() returns
     * the raw int without checking.
     */
    public Type getTypeEnum() { return Type.values()[type]; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getCta() { return cta; }

    public String getUrl() { return url; }

    public boolean isSeen() { return seen; }

    public void setSeen(boolean seen) { this.seen = seen; }

    public String getExtraStr() { return extraStr; }

    public int getExtraInt() { return extraInt; }

    @NonNull
    @Override
    public String toString() {
        return "Message{id=" + id + ", timestamp=" + timestamp + ", type=" + type + ", title='" + title
                + "', cta='" + cta + "', seen=" + seen + ", extraStr='" + extraStr + "', extraInt=" + extraInt + '}';
    }
}
