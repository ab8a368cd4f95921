/*
 * Generic page holder: rows is a list of T and total a separate int count, never checked against
 * rows.size(); total defaults to 0.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class BaseListResult<T> {
    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
