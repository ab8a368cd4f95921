package com.obrinor.justgo.lib.entity.params;

public class GetSnapshotListParam {

    /*   参数名称	字段说明	参数类型	是否必填	默认值	备注
    pageNO	页码列表			页码列表
    */

    private String pageNO;

    public String getPageNO() {
        return pageNO;
    }

    /**
     * pageNO is a string; no range or default is applied.
     */
    public void setPageNO(String pageNO) {
        this.pageNO = pageNO;
    }
}
