package com.obrinor.onestopservice.entity.params;

import java.io.Serializable;

/**
 * 业务参数公共类
 */
public class BaseBizContent implements Serializable {
    /**
     * 接口版本号
     */
    private String version = "1.0.1";
}
