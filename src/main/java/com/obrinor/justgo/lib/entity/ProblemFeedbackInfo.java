/*
 * Feedback option whose tag and name are fixed at construction. Only checked can change, so the
 * object can track whether the option is selected.
 */
package com.obrinor.justgo.lib.entity;

public class ProblemFeedbackInfo {
    private String tag;
    private String name;
    private boolean checked;

    public ProblemFeedbackInfo(String tag, String name, boolean checked) {
        this.tag = tag;
        this.name = name;
        this.checked = checked;
    }

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
