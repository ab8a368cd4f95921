/*
 * Holds a page index, a page size and a use-status filter as strings, plus four public status
 * codes, "1" to "4", for useStatus. setUseStatus accepts any text, so the codes are a convention
 * the caller follows, not a rule the class enforces.
 */
package com.obrinor.justgo.lib.entity.params;

public class TicketListParam {

	/**
	 * 在账户下，票卡未运输
	 */
	public static final String UNUSE = "1";
	/**
	 * 邮寄，票卡在渠道未使用
	 */
	public static final String USING = "2";
	/**
	 * 已使用，在票卡运输完成邮寄到用户手中
	 */
	public static final String USED = "3";
	/**
	 * 冻结状态
	 */
	public static final String FREEZED = "4";

	/**
	 * 当前页码
	 */
	private String pageIndex;

	/**
	 * 每页请求数
	 */
	private String pageSize;

	/**
	 * 1-未使用 2-使用中 3-已使用
	 */
	private String useStatus;

	public String getPageIndex() {
		return pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getUseStatus() {
		return useStatus;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setUseStatus(String useStatus) {
		this.useStatus = useStatus;
	}

}
