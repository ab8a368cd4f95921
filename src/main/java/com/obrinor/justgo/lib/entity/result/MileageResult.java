/*
 * Models one page of mileage records as a list of Mileage entries plus a marker for whether this
 * page is the last one. Mileage is a static nested holder of string fields, so entries can be
 * built without an enclosing MileageResult.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class MileageResult implements Serializable {

	/** 里程信息  */
	private List<Mileage> mileageList;
	/** 是否最后一页  */
	private int whetherBottom;
	/**
	 * This getter is named getList rather than getMileageList. Bean-style mappers therefore see a
	 * property called list, while field-based access sees mileageList, and both reach the same
	 * field.
	 */
	public List<Mileage> getList() {
		return mileageList;
	}
	public int getWhetherBottom() {
		return whetherBottom;
	}
	public void setList(List<Mileage> mileageList) {
		this.mileageList = mileageList;
	}
	public void setWhetherBottom(int whetherBottom) {
		this.whetherBottom = whetherBottom;
	}

	/**
	 * Mileage counts are strings, so each value must be parsed before records can be summed.
	 */
	public static class Mileage implements Serializable{

		/** 描述  */
		private String comment;
		/** 创建时间  */
		private String creationTime;
		/** 失效时间  */
		private String invalidTime;
		/** 里程数  */
		private String mileage;
		/** 里程米分类型  */
		private String mileageType;
		/** 里程米分类型中文名称  */
		private String mileageTypeName;
		public String getComment() {
			return comment;
		}
		public String getCreationTime() {
			return creationTime;
		}
		public String getInvalidTime() {
			return invalidTime;
		}
		public String getMileage() {
			return mileage;
		}
		public String getMileageType() {
			return mileageType;
		}
		public String getMileageTypeName() {
			return mileageTypeName;
		}
		public void setComment(String comment) {
			this.comment = comment;
		}
		public void setCreationTime(String creationTime) {
			this.creationTime = creationTime;
		}
		public void setInvalidTime(String invalidTime) {
			this.invalidTime = invalidTime;
		}
		public void setMileage(String mileage) {
			this.mileage = mileage;
		}
		public void setMileageType(String mileageType) {
			this.mileageType = mileageType;
		}
		public void setMileageTypeName(String mileageTypeName) {
			this.mileageTypeName = mileageTypeName;
		}
	}
}
