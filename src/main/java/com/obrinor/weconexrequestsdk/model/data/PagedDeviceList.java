/*
 * Page of DeviceItem records that takes the list and paging counters from PageResult and adds two
 * strings.
 */
package com.obrinor.weconexrequestsdk.model.data;

import com.obrinor.weconexrequestsdk.http.PageResult;

import java.io.Serializable;

public class PagedDeviceList extends PageResult<DeviceItem> implements Serializable{
    public String extra1;
    public String extra2;
}
