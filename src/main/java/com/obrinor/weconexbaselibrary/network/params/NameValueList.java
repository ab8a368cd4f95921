/*
 * Each constructor fills the list from nothing, from a list or from a map, and a null argument
 * leaves the list empty.
 */
package com.obrinor.weconexbaselibrary.network.params;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Ordered name/value pairs; repeated names are kept.
 */
public class NameValueList extends ArrayList<NameValuePair> {

    public NameValueList() {
    }

    public NameValueList(List<NameValuePair> pairs) {
        if (pairs != null) {
            addAll(pairs);
        }
    }

    public NameValueList(Map<String, String> map) {
        if (map != null) {
            // Pairs follow the map's iteration order, which a HashMap does not fix.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                add(new NameValuePair(entry.getKey(), entry.getValue()));
            }
        }
    }
}
