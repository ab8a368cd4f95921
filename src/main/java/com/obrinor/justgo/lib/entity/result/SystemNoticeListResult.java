/*
 * Wraps a single list of MessageInfo notices with a getter and setter; the list is null until set
 * and returned by reference.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.lib.entity.MessageInfo;

import java.util.List;

public class SystemNoticeListResult {

    private List<MessageInfo> systemNoticeList;

    public List<MessageInfo> getSystemNoticeList() {
        return systemNoticeList;
    }

    public void setSystemNoticeList(List<MessageInfo> systemNoticeList) {
        this.systemNoticeList = systemNoticeList;
    }
}
