/*
 * Parcelable list of RecordInfo transaction records, returned by
 * NanJingCardOperator.getRecordInfo.
 */
package com.zenritec.njcard.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecordsInfo implements Parcelable{
	/**
	 * Starts as an empty list rather than null, but setRecordsInfos and the list constructor store
	 * whatever list they get, null included, without copying it.
	 */
	private List<RecordInfo> recordsInfos = new ArrayList<RecordInfo>();
	public RecordsInfo(){}
	public List<RecordInfo> getRecordsInfos() {
		return recordsInfos;
	}
	public void setRecordsInfos(List<RecordInfo> recordsInfos) {
		this.recordsInfos = recordsInfos;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(recordsInfos);
	}
	public static final Creator<RecordsInfo> CREATOR = new Parcelable.Creator<RecordsInfo>(){
		@SuppressWarnings("unchecked")
		@Override
		public RecordsInfo createFromParcel(Parcel source) {
			List<RecordInfo> recordsInfos = new ArrayList<RecordInfo>();
			// readList appends to the fresh list and needs this class's loader to find
			// RecordInfo's CREATOR for each element that writeList wrote as a Parcelable.
			source.readList(recordsInfos, RecordsInfo.class.getClassLoader());
			return new RecordsInfo(recordsInfos);
		}
		@Override
		public RecordsInfo[] newArray(int size) {
			return new RecordsInfo[size];
		}
	};
	public RecordsInfo(List<RecordInfo> recordsInfos){
		this.recordsInfos = recordsInfos;
	}
}
