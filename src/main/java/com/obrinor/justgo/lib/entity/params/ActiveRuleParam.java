/*
 * Request parameter carrying a single type string, which is null until set.
 */
package com.obrinor.justgo.lib.entity.params;

public class ActiveRuleParam {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
