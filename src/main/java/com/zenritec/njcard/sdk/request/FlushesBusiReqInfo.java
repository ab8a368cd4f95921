/*
 * Request payload for a reversal: it names the recharge by its sequence and carries the reversal's
 * own sequence number, its time and a flag, beside the inherited type.
 */
package com.zenritec.njcard.sdk.request;

/**
 * 冲正接口业务对象
 */
public class FlushesBusiReqInfo extends BaseBusiReqInfo {

	private String rechargeSeq;
	private String redressSeqNo;
	private String redressTime;
	private String flag;

	/**
	 * The four Strings are stored by position as rechargeSeq, redressSeqNo, redressTime and flag.
	 * Mixing up the two sequence values still compiles.
	 */
	public FlushesBusiReqInfo(int type, String rechargeSeq,
			String redressSeqNo, String redressTime, String flag) {
		setType(type);
		this.rechargeSeq = rechargeSeq;
		this.redressSeqNo = redressSeqNo;
		this.redressTime = redressTime;
		this.flag = flag;
	}

	public String getFlag() {
		return flag;
	}

	public String getRechargeSeq() {
		return rechargeSeq;
	}

	public String getRedressSeqNo() {
		return redressSeqNo;
	}

	public String getRedressTime() {
		return redressTime;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setRechargeSeq(String rechargeSeq) {
		this.rechargeSeq = rechargeSeq;
	}

	public void setRedressSeqNo(String redressSeqNo) {
		this.redressSeqNo = redressSeqNo;
	}

	public void setRedressTime(String redressTime) {
		this.redressTime = redressTime;
	}

}
