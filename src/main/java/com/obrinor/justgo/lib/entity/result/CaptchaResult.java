/*
 * Holds one check-code ID string, which starts at a fixed default rather than null until
 * setCheckCodeID replaces it.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;

public class CaptchaResult implements Serializable {
    private String checkCodeID = "666";

    public String getCheckCodeID() {
        return checkCodeID;
    }

    public void setCheckCodeID(String checkCodeID) {
        this.checkCodeID = checkCodeID;
    }
}
