package com.obrinor.justgo.lib.entity.params;

/**
 * 类描述：修改用户资料
 */

public class ChangeUserInfoParam {
    /*参数名称	字段说明	参数类型	是否必填	备注
    nickName	昵称	String	是	出行动态提示
    picUrl	头像	String	是*/
    private String nickName;
    private String picUrl;

    public String getNickName() {
        return nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Both nickName and picUrl are marked required; setting only one leaves the other null.
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
