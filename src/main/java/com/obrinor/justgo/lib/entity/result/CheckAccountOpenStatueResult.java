/*
 * Wraps a single wallet account status code. It is a String, so callers compare it against "0"
 * through "4" as text, and a missing value leaves it null.
 */
package com.obrinor.justgo.lib.entity.result;

public class CheckAccountOpenStatueResult {
    /**
     * walletStatus : 0
     * WalletStatus代表钱包电子账户状态
     当WalletStatus=0时，标识该钱包已注销，如果要使用JUSTGO服务，需要重新去开通；
     当WalletStatus=1时，标识该钱包已开通，可返回结果：以后余额的获取，需要在该字段<1>情况下调用；
     当WalletStatus=2时，标识钱包余额还未迁移，提示"请登录GO乐，更新至最新GO乐版本并开通记录，之后再登录JUSTGO即可使用"；
     当WalletStatus=3时，标识钱包余额已迁移，提示"您已开户，请前往GO乐使用该功能或下载最新GO乐版本"，前往GO乐使用功能；
     当WalletStatus=4时，标识微信未绑卡(银联卡)，请绑定交通联合一卡通，判断下一字段（WalletActivityStatus）值，
     为"1"时标识钱包余额还未同步，前往GO乐使用该功能，提示“当前钱包暂无交通小额账户
     请登录GO乐查询，如需冻结请前往GO乐”，前往GO乐使用功能；为"2"时去多卡绑定重新绑定卡
     */

    private String walletStatus;

    public String getWalletStatus() {
        return walletStatus;
    }

    public void setWalletStatus(String walletStatus) {
        this.walletStatus = walletStatus;
    }
}
