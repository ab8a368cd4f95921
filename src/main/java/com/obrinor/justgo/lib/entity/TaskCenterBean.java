/*
 * Describes one task center entry: name, award detail, icon ids, a code, button text and a task
 * state object from QueryTaskStateResult. It only stores values, and every field starts null or 0
 * until set.
 */
package com.obrinor.justgo.lib.entity;

import com.obrinor.justgo.lib.entity.result.QueryTaskStateResult;

public class TaskCenterBean {
    private String taskName;
    private String taskAwardDetail;
    /**
     * An int icon value, kept apart from the task icon below.
     */
    private int taskAwardIcon;
    private int taskIcon;
    /**
     * code is stored as given and never checked here.
     */
    private String code;
    private String btnText;
    /**
     * Holds the execution-count object for this task. It is null until setTaskBean is called.
     */
    private QueryTaskStateResult.ExeCount taskBean;

    public String getBtnText() {
        return btnText;
    }

    public String getCode() {
        return code;
    }

    public String getTaskAwardDetail() {
        return taskAwardDetail;
    }

    public int getTaskAwardIcon() {
        return taskAwardIcon;
    }

    public QueryTaskStateResult.ExeCount getTaskBean() {
        return taskBean;
    }

    public int getTaskIcon() {
        return taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTaskAwardDetail(String taskAwardDetail) {
        this.taskAwardDetail = taskAwardDetail;
    }

    public void setTaskAwardIcon(int taskAwardIcon) {
        this.taskAwardIcon = taskAwardIcon;
    }

    public void setTaskBean(QueryTaskStateResult.ExeCount taskBean) {
        this.taskBean = taskBean;
    }

    public void setTaskIcon(int taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
