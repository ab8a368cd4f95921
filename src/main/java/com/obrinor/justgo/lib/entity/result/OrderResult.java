/*
 * Wraps one page of MyOrder rows with a page number and a page size, all read and written through
 * plain accessors.
 */
package com.obrinor.justgo.lib.entity.result;

import com.obrinor.justgo.lib.entity.MyOrder;

import java.io.Serializable;
import java.util.List;

public class OrderResult implements Serializable {

	/** 分页页码  */
	private String pageNumber;

	/** 每页数量  */
	private String pageSize;

	/** 数据信息  */
	private List<MyOrder> rows;

	/**
	 * Page values are strings, so "2" must be parsed to 2 before it can be used to compute an
	 * offset.
	 */
	public String getPageNumber() {
		return pageNumber;
	}
	public String getPageSize() {
		return pageSize;
	}
	/**
	 * Returns the stored list reference, which stays null until setRows is called.
	 */
	public List<MyOrder> getRows() {
		return rows;
	}
	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setRows(List<MyOrder> rows) {
		this.rows = rows;
	}
}
