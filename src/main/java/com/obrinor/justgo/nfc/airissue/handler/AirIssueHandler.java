package com.obrinor.justgo.nfc.airissue.handler;

import com.obrinor.justgo.nfc.tsm.base.Tsm;

/**
 * 空中发卡Service绑定后返回的处理者
 */
public abstract class AirIssueHandler extends Tsm {
}
