/*
 * Page of records with public index, size, total and page-count fields that nothing keeps
 * consistent with each other.
 */
package com.obrinor.weconexrequestsdk.http;

import java.io.Serializable;
import java.util.List;

public class PageResult<T> implements Serializable {
    public List<T> records;
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int pageCount;
}
