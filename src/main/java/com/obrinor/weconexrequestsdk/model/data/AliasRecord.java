/*
 * Serializable holder of four public string fields.
 */
package com.obrinor.weconexrequestsdk.model.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasRecord implements Serializable {
    public String field1;
    /**
     * Gson reads this key as either aliasCode or aliascode and writes it as aliasCode.
     */
    @SerializedName(value = "aliasCode", alternate = {"aliascode"})
    public String aliasCode;
    public String field3;
    public String field4;
}
