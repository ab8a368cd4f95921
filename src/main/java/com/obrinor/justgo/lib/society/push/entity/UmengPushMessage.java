/*
 * Holds a push message in public fields: a display type, a raw extra map, the message id,
 * random_min, and a nested Body with title, text and a custom object. toString on both classes
 * prints every field.
 */
package com.obrinor.justgo.lib.society.push.entity;

import java.util.Map;

public class UmengPushMessage {

    /**
     * 通知样式，1：通知栏样式 ；2：自定义样式
     */
    public String display_type;

    /**
     * 自定义key/value字段，用户为通知行为提供附加信息。
     */
    public Map extra;

    /**
     * 消息的ID。
     */
    public String msg_id;

    public int random_min;

    /**
     * 友盟推送消息体
     */
    public static class Body {

        /**
         * 通知的title
         */
        public String title;

        /**
         * 通知的文字描述
         */
        public String text;

        /**
         * 自定义内容，由开发者指定，用于为通知提供附加信息。
         */
        public Object custom;

        @Override
        public String toString() {
            return "Body{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    ", custom=" + custom +
                    '}';
        }
    }

    public Body body;

    public String getStringExtra(String key) {
        if (extra != null) {
            // Returns null when extra is null or has no entry for the key. A non-String value
            // under the key makes the cast throw ClassCastException.
            return (String) extra.get(key);
        }
        return null;
    }

    @Override
    public String toString() {
        return "UmengPushMessage{" +
                "display_type='" + display_type + '\'' +
                ", extra=" + extra +
                ", msg_id='" + msg_id + '\'' +
                ", random_min=" + random_min +
                ", body=" + body +
                '}';
    }
}
