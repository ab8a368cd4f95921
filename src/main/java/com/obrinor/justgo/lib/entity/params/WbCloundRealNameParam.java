/*
 * Holds the name, id number, an identity string and an encrypted AES key for a real-name check
 * through a third party. All four are passed through as strings.
 */
package com.obrinor.justgo.lib.entity.params;

/** 
 * 三方平台进行实名认证（微金融认证）
 */
public class WbCloundRealNameParam {
	
	 private String  realName; 
	 private String  idNumber; 
	 private String  identityStr; 
	 /**
	  * Kept as given. This class neither encrypts nor decrypts, so the key must already be
	  * encrypted before setEncryptedAesKey is called.
	  */
	 private String  encryptedAesKey;
	public String getEncryptedAesKey() {
		return encryptedAesKey;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public String getIdentityStr() {
		return identityStr;
	}
	public String getRealName() {
		return realName;
	}
	public void setEncryptedAesKey(String encryptedAesKey) {
		this.encryptedAesKey = encryptedAesKey;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public void setIdentityStr(String identityStr) {
		this.identityStr = identityStr;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}

	 

}
