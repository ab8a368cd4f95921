/*
 * Parcelable pair of card number and balance strings, filled by
 * NanJingCardOperator.getCardNumberBalance so it can be passed between Android components.
 */
package com.zenritec.njcard.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class NumberBalanceInfo implements Parcelable{
	private String cardNumber;
	private String balance;
	public NumberBalanceInfo(){}
	
	public String getBalance() {
		return balance;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, card number then balance, must match the read order in CREATOR, or the
		// two values swap.
		dest.writeString(cardNumber);
		dest.writeString(balance);
	}
	
	/**
	 * Rebuilds the object through the two-argument constructor from the two strings, read back in
	 * the order they were written.
	 */
	public static final Creator<NumberBalanceInfo> CREATOR = new Parcelable.Creator<NumberBalanceInfo>(){
		@Override
		public NumberBalanceInfo createFromParcel(Parcel source) {
			String cardNum = source.readString();
			String balance = source.readString();
			return new NumberBalanceInfo(cardNum,balance);
		}

		@Override
		public NumberBalanceInfo[] newArray(int size) {
			return new NumberBalanceInfo[size];
		}
	};
	
	public NumberBalanceInfo(String cardNumber, String balance){
		this.cardNumber = cardNumber;
		this.balance = balance;
	}
}
