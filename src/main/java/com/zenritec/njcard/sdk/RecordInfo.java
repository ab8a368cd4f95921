/*
 * Parcelable holder for one card transaction record, kept as three strings: type, value and time;
 * RecordsInfo carries a list of these.
 */
package com.zenritec.njcard.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordInfo implements Parcelable {
	protected String recordsType;
	protected String recordsValue;
	protected String recordsTime;
	public RecordInfo(){};
	public String getRecordsTime() {
		return recordsTime;
	}

	public String getRecordsType() {
		return recordsType;
	}
	public String getRecordsValue() {
		return recordsValue;
	}
	public void setRecordsTime(String recordsTime) {
		this.recordsTime = recordsTime;
	}
	public void setRecordsType(String recordsType) {
		this.recordsType = recordsType;
	}
	public void setRecordsValue(String recordsValue) {
		this.recordsValue = recordsValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as type, value, time, and CREATOR reads them back in that same order
		// into the three-argument constructor, so changing one side alone mixes up the fields.
		dest.writeString(recordsType);
		dest.writeString(recordsValue);
		dest.writeString(recordsTime);
	}
	public static final Creator<RecordInfo> CREATOR = new Parcelable.Creator<RecordInfo>(){
		@Override
		public RecordInfo createFromParcel(Parcel source) {
			String recordsType = source.readString();
			String recordsValue = source.readString();
			String recordsTime = source.readString();
			return new RecordInfo(recordsType, recordsValue, recordsTime);
		}

		@Override
		public RecordInfo[] newArray(int size) {
			// Parcel uses this to size arrays of records; each entry starts as null.
			return new RecordInfo[size];
		}
	};
	public RecordInfo(String recordsType, String recordsValue, String recordsTime){
		this.recordsType = recordsType;
		this.recordsValue = recordsValue;
		this.recordsTime = recordsTime;
	}
}
