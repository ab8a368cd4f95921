/*
 * Holds the pre-settlement result for a reservation order: order id and amounts, the linked card's
 * number, balance and type, a remark, and several terminal, record and TSM fields. Every value is
 * stored as a string. The coupon list is the only field that is converted: it is kept as JSON
 * text, turned into a list of CouponResult.CouponInfo only when getCouponInfos is called, and
 * turned back into text by setCouponInfos.
 */
package com.obrinor.justgo.lib.entity.result;

import com.google.gson.reflect.TypeToken;
import com.obrinor.weconexrequestsdk.util.JsonUtils;

import java.util.List;

/**
 * 预约预结算信息
 *
 */
public class AppointmentOrderResult
{
    /**
     * 可用优惠券列表
     */
    private String couponInfos;
    /**
     * 主订单Id
     */
    private String mainOrderId;

    /**
     * 主订单金额
     */
    private String mainOrderAmount;

    /**
     * 应付金额
     */
    private String payAmount;

    /**
     * 关联卡号
     */
    private String cardNumber;

    /**
     * 该关联卡的卡余额
     */
    private String cardBalance;

    /**
     * 关联卡类型
     */
    private String cardType;

    /**
     * 备注
     */
    private String remark;

    /**
     * These terminal, record and TSM values are plain strings copied in and out unchanged. This
     * class does not interpret them or tie them to the order and card fields.
     */
    private String terminalNo;
    private String recordOrderId;
    private String requestSource;
    private String tsmBizType;
    private String tsmOrderId;
    private String tsmStatus;
    private String tsmTransNum;

    public String getCardBalance()
    {
        return cardBalance;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getCardType()
    {
        return cardType;
    }

    /**
     * Parses the stored JSON on each call, through JsonUtils and a Gson TypeToken. The TypeToken's
     * anonymous subclass keeps the List<CouponInfo> element type that erasure would otherwise
     * lose, and the raw List cast lets the untyped result be returned.
     */
    public List<CouponResult.CouponInfo> getCouponInfos()
    {
        return (List) JsonUtils.fromJson(couponInfos, new TypeToken<List<CouponResult.CouponInfo>>(){}.getType());
    }

    public String getMainOrderAmount()
    {
        return mainOrderAmount;
    }

    public String getMainOrderId()
    {
        return mainOrderId;
    }

    /**
     * mainOrderAmount and payAmount are separate strings. Nothing here computes one from the other
     * or from the coupons.
     */
    public String getPayAmount()
    {
        return payAmount;
    }

    public String getRecordOrderId()
    {
        return recordOrderId;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getRequestSource()
    {
        return requestSource;
    }

    public String getTerminalNo()
    {
        return terminalNo;
    }

    public String getTsmBizType()
    {
        return tsmBizType;
    }

    public String getTsmOrderId()
    {
        return tsmOrderId;
    }

    public String getTsmStatus()
    {
        return tsmStatus;
    }

    public String getTsmTransNum()
    {
        return tsmTransNum;
    }

    public void setCardBalance(String cardBalance)
    {
        this.cardBalance = cardBalance;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType)
    {
        this.cardType = cardType;
    }

    /**
     * Converts the list to JSON text at once. Later changes to the passed list, or to any list
     * returned by getCouponInfos, do not reach the stored string until this setter is called
     * again.
     */
    public void setCouponInfos(List<CouponResult.CouponInfo> couponInfos)
    {
        this.couponInfos = JsonUtils.toJson(couponInfos);
    }

    public void setMainOrderAmount(String mainOrderAmount)
    {
        this.mainOrderAmount = mainOrderAmount;
    }

    public void setMainOrderId(String mainOrderId)
    {
        this.mainOrderId = mainOrderId;
    }

    public void setPayAmount(String payAmount)
    {
        this.payAmount = payAmount;
    }

    public void setRecordOrderId(String recordOrderId)
    {
        this.recordOrderId = recordOrderId;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setRequestSource(String requestSource)
    {
        this.requestSource = requestSource;
    }

    public void setTerminalNo(String terminalNo)
    {
        this.terminalNo = terminalNo;
    }

    public void setTsmBizType(String tsmBizType)
    {
        this.tsmBizType = tsmBizType;
    }

    public void setTsmOrderId(String tsmOrderId)
    {
        this.tsmOrderId = tsmOrderId;
    }

    public void setTsmStatus(String tsmStatus)
    {
        this.tsmStatus = tsmStatus;
    }

    public void setTsmTransNum(String tsmTransNum)
    {
        this.tsmTransNum = tsmTransNum;
    }

}
