package com.obrinor.justgo.lib.entity.result;

/**
 * @goal 签到的接口信息
 */
public class GoSignResult {
}
