/*
 * Keeps Header entries in list order and finds them by exact, case-sensitive name match; several
 * entries may share one name.
 */
package com.obrinor.onestopservice.a.collection;

import java.util.ArrayList;

public class NamedItemList extends ArrayList<Header> {
    public Header findByName(String name) {
        for (Header header : this) {
            if (header.getName().equals(name))
                return header;
        }
        // No match gives null, not an exception; with duplicate names the first entry in list
        // order wins.
        return null;
    }

    public NamedItemList filterByName(String name) {
        NamedItemList retList = new NamedItemList();
        for (Header header : this) {
            if (header.getName().equals(name))
                retList.add(header);
        }
        return retList;
    }
}
