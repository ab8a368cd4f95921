// Stand-in for the Umeng push SDK UMessage (one received message), written from this app's calls.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id, title, text, ticker, custom;
    public Map<String, String> extra = new HashMap<>();
}
