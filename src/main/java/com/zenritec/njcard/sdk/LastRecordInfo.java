/*
 * Parcelable holder for the last business record and a transaction serial number. Both are strings
 * and may be null.
 */
package com.zenritec.njcard.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class LastRecordInfo implements Parcelable {
	
	public static final Creator<LastRecordInfo> CREATOR = new Creator<LastRecordInfo>(){

		@Override
		public LastRecordInfo createFromParcel(Parcel source) {
			// Reads in the same order that writeToParcel writes, record first and serial number
			// second; changing either order swaps the two fields.
			String lastBusiRecord = source.readString();
			String tranNumber = source.readString();
			return new LastRecordInfo(lastBusiRecord,tranNumber);
		}

		@Override
		public LastRecordInfo[] newArray(int size) {
			return new LastRecordInfo[size];
		}
		
	};

	/**
	 * 最后的业务记录
	 */
	private String lastBusiRecord;
	/**
	 * 交易序列号
	 */
	private String tranNumber;

	public String getLastBusiRecord() {
		return lastBusiRecord;
	}

	public String getTranNumber() {
		return tranNumber;
	}

	public LastRecordInfo() {
		super();
	}

	public void setLastBusiRecord(String lastBusiRecord) {
		this.lastBusiRecord = lastBusiRecord;
	}

	public void setTranNumber(String tranNumber) {
		this.tranNumber = tranNumber;
	}

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lastBusiRecord);
		dest.writeString(tranNumber);
	}

	public LastRecordInfo(String lastBusiRecord, String tranNumber) {
		super();
		this.lastBusiRecord = lastBusiRecord;
		this.tranNumber = tranNumber;
	}
	
	
}
