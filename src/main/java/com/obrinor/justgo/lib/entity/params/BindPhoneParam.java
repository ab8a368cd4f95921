package com.obrinor.justgo.lib.entity.params;

public class BindPhoneParam {

    /*参数名称	字段说明	参数类型	是否必填	备注
    bindingId	绑定ID	String	必填	绑定ID
    loginName	登录名	String	必填	登录名
    msgCode	短信验证码	String	必填	收到的短信验证码*/

    private String bindingId;
    private String loginName;
    private String msgCode;

    public String getBindingId() {
        return bindingId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * msgCode is the SMS code as received. All three fields are marked required in the table
     * above, but nothing here enforces that.
     */
    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }
}
