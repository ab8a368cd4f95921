/*
 * Runs card operations as a loop between the TSM service and the card. enrollCard, recharge and
 * rechargeWithTsm ask the TSM service for work, and while a result is not done its APDUs go to the
 * card through dispatchApdus. sendApduResult judges the card's responses and packs them into an
 * ApduRequest; sendApduRequest sends that back with transmitApdu, and each reply feeds
 * sendApduResult again until the TSM reports done. Channel handling depends on the NfcService
 * type: the first batch of a flow opens the channel, later batches reuse it, and for the two
 * secure-element handlers a final call with no APDUs releases it. findTsmService picks a service
 * for a tapped card by probing each known applet.
 */
package com.obrinor.justgo.nfc;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.ApduRequest;
import com.obrinor.justgo.nfc.entity.EnrollCardTsmRequest;
import com.obrinor.justgo.nfc.entity.RechargeRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;
import com.obrinor.justgo.nfc.service.CancelableCallback;
import com.obrinor.justgo.nfc.service.Callback2;
import com.obrinor.justgo.nfc.service.NfcService;
import com.obrinor.justgo.nfc.service.ResultCallback;
import com.obrinor.justgo.nfc.card.city.CityCardSeHandler;
import com.obrinor.justgo.nfc.card.city.TsmCardReader;
import com.obrinor.justgo.nfc.card.handler.SeServiceCardHandler;
import com.obrinor.justgo.nfc.card.handler.YtCardHandler;
import com.obrinor.justgo.nfc.card.nanjing.NanJingApduRelay;
import com.obrinor.justgo.nfc.card.nanjing.NanJingCardReader;
import com.obrinor.justgo.nfc.card.service.UnionCardService;
import com.obrinor.justgo.nfc.tsm2.IntentTsmChannel;
import com.obrinor.justgo.nfc.tsm2.TsmApplet;

import java.util.ArrayList;
import java.util.List;

public class NfcTransactions {

  /**
   * The status a probed applet must return to be chosen in findTsmService.
   */
  private static final String SUCCESS_CODE = "9000";

  /**
   * A TSM failure goes straight to callback.onFailure; every call site checks callback for null,
   * so a null callback simply receives nothing.
   */
  public static void enrollCard(final NfcService nfcService, EnrollCardTsmRequest requestVo,
      final Callback2<TsmApduResult> callback) {
    NfcManager.getInstance()
        .getService()
        .enrollCard(requestVo, new ResultCallback<TsmApduResult>() {
          @Override
          public void onResult(TsmApduResult result, boolean done) {
            // done ends the flow with onSuccess(result). Otherwise the returned APDUs are the first
            // batch, so the card channel is opened (needReopen true).
            if (done) {
              if (callback != null) {
                callback.onSuccess(result);
              }
            } else {
              NfcTransactions.sendApduResult(nfcService, true, result, callback);
            }
          }

          @Override
          public void onFailure(String code, String message) {
            if (callback != null) {
              callback.onFailure(code, message);
            }
          }
        });

  }

  public static void recharge(final NfcService nfcService, RechargeRequest requestVo,
      final Callback2<TsmApduResult> callback) {
    // NanJingCardReader recharges through its own recharge2 with the amount and order ID; every
    // other service goes through the TSM loop.
    if (nfcService != null && nfcService instanceof NanJingCardReader) {
      ((NanJingCardReader) nfcService).recharge2(requestVo.getChargeAmount(),requestVo.getOrderID(),callback);

    }else{
      // Any other service type goes through the same TSM loop as enrollCard.
      NfcManager.getInstance()
          .getService()
          .recharge(requestVo, new ResultCallback<TsmApduResult>() {
            @Override
            public void onResult(TsmApduResult result, boolean done) {
              if (done) {
                if (callback != null) {
                  callback.onSuccess(result);
                }
              } else {
                NfcTransactions.sendApduResult(nfcService, true, result, callback);
              }
            }

            @Override
            public void onFailure(String code, String message) {
              if (callback != null) {
                callback.onFailure(code, message);
              }
            }
          });
    }

  }

  /**
   * Same loop as recharge, but it starts from confirmRecharge and uses the TSM loop for every
   * service type, NanJingCardReader included.
   */
  public static void rechargeWithTsm(final NfcService nfcService, RechargeRequest requestVo,final Callback2<TsmApduResult> callback) {
    NfcManager.getInstance().getService().confirmRecharge(requestVo, new ResultCallback<TsmApduResult>() {

      @Override
      public void onResult(TsmApduResult result, boolean done) {
        if (done) {
          if (callback != null) {
            callback.onSuccess(result);
          }
        } else {
          NfcTransactions.sendApduResult(nfcService, true, result, callback);
        }
      }

      @Override
      public void onFailure(String code, String message) {
        if (callback != null) {
          callback.onFailure(code, message);
        }
      }
    });
  }

  /**
   * needReopen is true only for a flow's first batch. A null apduResult (the cleanup pass) passes
   * a null list to dispatchApdus.
   */
  private static void sendApduResult(final NfcService nfcService, final boolean needReopen,
      final TsmApduResult apduResult,
      final Callback2<TsmApduResult> callback) {

    dispatchApdus(nfcService, needReopen, apduResult == null ? null : apduResult.getApduModelList(),
        new ResultCallback<List<TsmReturnApdu>>() {
          @Override
          public void onResult(List<TsmReturnApdu> returnApduList, boolean done) {
            // done comes from sendApdus and is true only when no APDU list was sent, so this
            // success carries a null result.
            if (done) {
              if (callback != null) {
                callback.onSuccess(null);
              }
            } else {
              // Neither callback method runs in this case, so the caller hears nothing further
              // from this flow.
              if (returnApduList == null || returnApduList.size() == 0) {
                return;//  异常
              }
              //判断R-Apdu 状态
              int len = returnApduList.size();
              List<ApduMode> apduModeList = apduResult.getApduModelList();
              // The last response is paired with the ApduMode it answered (sending stops at the first
              // unexpected status). Only that final status decides SUCCESS or FAILED for the batch.
              ApduMode apduMode = apduModeList.get(len - 1);
              // For example, with 4 APDUs and 2 responses, response index 1 is checked against
              // mode index 1; String.matches requires the whole status to match the regex.
              String apduStatus = returnApduList.get(len - 1).getStatus();
              String rt = apduStatus.matches(apduMode.getExpStatusRegEx()) ? "SUCCESS" : "FAILED";
              //创建apdu请求
              ApduRequest request = new ApduRequest();
              request.setApduResultList(returnApduList);
              request.setResult(rt);
              // The TSM result's transaction numbers, transaction time and order ID travel back
              // with the responses.
              request.setYtTransNum(apduResult.getYtTransNum());
              request.setSpTransNum(apduResult.getSpTransNum());
              request.setSpTransTime(apduResult.getSpTransTime());
              request.setOrderID(apduResult.getOrderID());
              sendApduRequest(nfcService, request, callback);
            }
          }

          @Override
          public void onFailure(String code, String message) {
            if (callback != null) {
              callback.onFailure(code, message);
            }
          }
        });

  }

  /**
   * Each TSM reply either ends the flow or carries the next batch, which returns to sendApduResult
   * with needReopen false so the open channel is reused.
   */
  private static void sendApduRequest(final NfcService nfcService, ApduRequest requestVo,
      final Callback2<TsmApduResult> callback) {
    NfcManager.getInstance().getService().transmitApdu(requestVo, new ResultCallback<TsmApduResult>() {

      @Override
      public void onResult(TsmApduResult result, boolean done) {
        // cancel() runs on every TSM reply, done or not, before the outcome is handled.
        if (callback instanceof CancelableCallback) {
          ((CancelableCallback) callback).cancel();
        }
        if (done) {
          // Cleanup pass: a null result means no APDU list, which makes dispatchApdus release the
          // channel for the two secure-element handlers. The null callback keeps this pass from
          // reporting anything; onSuccess follows right after.
          sendApduResult(nfcService, false, null, null);
          if(callback != null){
            callback.onSuccess(result);
          }
        } else {
          sendApduResult(nfcService, false, result, callback);
        }
      }

      @Override
      public void onFailure(String code, String message) {
        if (callback != null) {
          callback.onFailure(code, message);
        }
      }
    });
  }

  private static ArrayList<String> extractApdus(List<ApduMode> apduModels) {
    ArrayList<String> apdus = new ArrayList<>();
    for (int i = 0; i < apduModels.size(); i++) {
      apdus.add(apduModels.get(i).getApdu());
    }
    return apdus;
  }

  /**
   * Runs the list on the card synchronously through nfcService.sendApdus. A null response list is
   * reported as failure code "error"; otherwise the responses are passed on, with done true only
   * when apduModels itself was null.
   */
  private static void sendApdus(NfcService nfcService, List<ApduMode> apduModels, @NonNull ResultCallback<List<TsmReturnApdu>> callback) {
    List<TsmReturnApdu> returnApduList = nfcService.sendApdus(apduModels);
    if (returnApduList == null) {
      if (callback != null) {
        callback.onFailure("error", "无法执行APDU指令");
      }
    } else {
      if (callback != null) {
        callback.onResult(returnApduList, apduModels == null);
      }
    }
  }

  //调度执行ApduList 中的指令
  private static void dispatchApdus(final NfcService nfcService, boolean needReopen, final List<ApduMode> apduModels, @NonNull final ResultCallback<List<TsmReturnApdu>> resultCallback) {

    // Without a callback nothing is sent to the card.
    if (resultCallback == null) {
      return;
    }

    // The first batch opens the channel and waits 1000 ms on the main looper before sending, so
    // its responses arrive later on the main thread. An NfcService of a type not listed in any
    // branch gets nothing sent and no callback.
    if (nfcService instanceof CityCardSeHandler) {
      if (apduModels == null) {
        nfcService.release();
      } else if (!needReopen) {
        sendApdus(nfcService, apduModels, resultCallback);
      } else {
        nfcService.open();
        new Handler(nfcService.getContext().getMainLooper()).postDelayed(new Runnable() {
          @Override
          public void run() {
            sendApdus(nfcService, apduModels, resultCallback);
          }
        }, 1000);
      }
    } else if (nfcService instanceof UnionCardService) {
      // UnionCardService, NanJingCardReader and TsmCardReader send every batch at once; needReopen
      // is ignored, and a null list still reaches sendApdus.
      sendApdus(nfcService, apduModels, resultCallback);
    } else if (nfcService instanceof NanJingCardReader) {
      sendApdus(nfcService, apduModels, resultCallback);
    } else if (nfcService instanceof TsmCardReader) {
      sendApdus(nfcService, apduModels, resultCallback);
    } else if (nfcService instanceof SeServiceCardHandler) {
      // Same as CityCardSeHandler, except that the batch is sent right after open() with no delay.
      if (apduModels == null) {
        nfcService.release();
      } else if (!needReopen) {
        sendApdus(nfcService, apduModels, resultCallback);
      } else {
        nfcService.open();
        sendApdus(nfcService, apduModels, resultCallback);
      }
    }
  }

  /**
   * 通过Intent 创建一个NfcService 接口
   * @param data            由系统传递到应用的消息
   * @param serviceCallback 请求结果的回调
   */
  public static void findTsmService(final Intent data, final Callback2<NfcService> serviceCallback) {

    NfcService nfcService = null;
    TsmReturnApdu tsmReturnApdu=null;
    // Applets are probed in enum order, each through a channel obtained from the intent; the first
    // one answering SUCCESS_CODE wins.
    for (TsmApplet applet : TsmApplet.values()) {
      tsmReturnApdu = IntentTsmChannel.fromIntent(data).sendApdu(applet.getAid());
      if (tsmReturnApdu != null && tsmReturnApdu.getStatus().equals(SUCCESS_CODE)) {
        nfcService = applet.getTsmOperateService();
        break;
      }
    }

    if (serviceCallback != null) {

      if (nfcService != null) {
        // A matching NanJingApduRelay is replaced by a new NanJingCardReader, which recharge and
        // dispatchApdus handle as its own case.
        serviceCallback.onSuccess(nfcService instanceof NanJingApduRelay ? new NanJingCardReader() : nfcService);
      } else {
        // tsmReturnApdu holds only the last probe's response, so "error_unconn" is reported only
        // if the final applet answered with it; every other miss becomes "-1".
        if(tsmReturnApdu != null && tsmReturnApdu.getStatus().equals("error_unconn")){
          serviceCallback.onFailure(tsmReturnApdu.getStatus(),tsmReturnApdu.getResponseData());
        }else{
          serviceCallback.onFailure("-1","该卡不支持");
        }
      }

    }

  }

  public static NfcService getFallbackService() {
    return null;
  }

  /**
   * Each create method returns a new instance of one fixed handler type.
   */
  public static NfcService createSimService() {
    return new YtCardHandler();
  }

  public static NfcService createApduService() {
    return new TsmCardReader();
  }

  public static NfcService createAidService() {
    return new CityCardSeHandler();
  }

}
