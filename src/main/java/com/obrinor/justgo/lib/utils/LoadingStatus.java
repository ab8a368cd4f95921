/*
 * Each constant carries a fixed caption and an icon resource id, read through the two getters. The
 * three in-progress constants use 0 as their icon.
 */
package com.obrinor.justgo.lib.utils;

import com.obrinor.justgo.lib.R;

/**
 * 状态框的状态：进行中的状态只有文字，完成的状态带图标
 */
public enum LoadingStatus {
    LOADING("加载中...", 0),
    NOW_READ("正在读卡...", 0),
    NOW_WRITE("正在写卡...", 0),
    SAVE_SUCCESS("保存成功", R.mipmap.all_icon_success),
    SUBMIT_SUCCESS("提交成功", R.mipmap.all_icon_success),
    SUBMIT_FAIL("提交失败", R.mipmap.all_icon_fail),
    UNBIND_SUCCESS("解绑成功", R.mipmap.all_icon_success),
    UNBIND_FAIL("解绑失败", R.mipmap.all_icon_fail),
    ADD_SUCCESS("添加成功", R.mipmap.all_icon_success),
    INVITATION_CARD("邀请成功", R.mipmap.all_icon_success);

    private final String loadingDesc;
    /**
     * 0 is not a valid resource id, so it tells text-only states apart.
     */
    private final int loadingSrc;

    LoadingStatus(String loadingDesc, int loadingSrc) {
        this.loadingDesc = loadingDesc;
        this.loadingSrc = loadingSrc;
    }

    public String getLoadingDesc() {
        return loadingDesc;
    }

    public int getLoadingSrc() {
        return loadingSrc;
    }
}
