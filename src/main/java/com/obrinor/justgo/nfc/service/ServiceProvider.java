package com.obrinor.justgo.nfc.service;

/**
 * 提供主服务和备用服务
 */
public interface ServiceProvider {

    /**
     * 获取主服务
     * @return 主服务对象
     */
    NfcService getPrimaryService();

    /**
     * 获取备用服务
     * @return 备用服务对象
     */
    NfcService getSecondaryService();

}
