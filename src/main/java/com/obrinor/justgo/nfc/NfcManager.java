/*
 * Process-wide holder of the TSM service and a boolean flag, created on the first getInstance
 * call. The setters return the instance so calls can be chained.
 */
package com.obrinor.justgo.nfc;

import com.obrinor.justgo.nfc.tsm.TsmService;
import com.obrinor.justgo.nfc.tsm.TsmServiceStub;

/** 持有TSM服务与标志位的单例 */
public class NfcManager {

  private static NfcManager instance;
  private TsmService service = null;
  private boolean flag;

  private NfcManager() {

  }

  public static NfcManager getInstance() {
    if (instance == null) {
      instance = new NfcManager();
    }
    return instance;
  }

  public NfcManager setFlag(boolean flag) {
    this.flag = flag;
    return this;
  }

  public boolean isFlag() {
    return flag;
  }

  public NfcManager setService(TsmService service) {
    this.service = service;
    return this;
  }

  public TsmService getService() {
    // When no service is set, each call returns a new TsmServiceStub, so callers never receive
    // null.
    return service == null ? new TsmServiceStub() : service;
  }
}
