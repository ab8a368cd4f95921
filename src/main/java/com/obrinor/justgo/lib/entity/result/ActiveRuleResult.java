/*
 * Holds a title and a rule text as two independent strings, stored and returned unchanged.
 */
package com.obrinor.justgo.lib.entity.result;

public class ActiveRuleResult {
    private String title;
    private String rule;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
