/*
 * Serializable holder for an app_id, a secret and a phone number. The user_id getter and setter
 * read and write the phoneNum field, so code using those accessors moves the phone number under
 * the name user_id.
 */
package com.obrinor.justgo.lib.entity.params;

import java.io.Serializable;

public class SaveFaceParam implements Serializable {

	private String app_id;
	private String phoneNum;
	private String secret;
	public String getApp_id() {
		return app_id;
	}

	public String getUser_id() {
		return phoneNum;
	}

	public String getSecret() {
		return secret;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setUser_id(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}


}
