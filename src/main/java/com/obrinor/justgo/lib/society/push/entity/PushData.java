/*
 * Carrier for one push message: title, content, ticker, message id and type, a data string and a
 * PushType, all behind plain accessors with no checks. Because the class is Serializable, an
 * instance can be written and restored whole, but only if its PushType value is serializable as
 * well.
 */
package com.obrinor.justgo.lib.society.push.entity;

import java.io.Serializable;

/**
 * 推送消息（小米、友盟统一格式）
 */
public class PushData implements Serializable {

    public static final String NAME = "push_data";

    private String   title;
    private String   content;
    private String   ticker;
    private String   messageId;
    private String   messageType;
    private String   data;
    /**
     * Unlike the other fields this is a PushType object, not a string, so serializing a PushData
     * also serializes this value.
     */
    private PushType pushType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public PushType getPushType() {
        return pushType;
    }

    public void setPushType(PushType pushType) {
        this.pushType = pushType;
    }
}
