/*
 * Holds the reply to starting a trip: info text, an info code, a status, the trip id, and the
 * billing rule units for time and distance.
 */
package com.obrinor.justgo.lib.entity.result;

public class BeginResult
{
    private String info;
    private String infocode;
    private String status;
    /**
     * This is the only numeric field. A fresh instance holds 0 until setTripId runs, so 0 can mean
     * the id was never filled.
     */
    private int tripId;
    /**
     * The rule units are text, such as the examples beside them, so any arithmetic needs parsing
     * first.
     */
    private String ruleTime; // 计费规则时间单位（分） 如：1分钟
    private String ruleMil; // 计费规则里程单位（米）如：10米

    public String getInfo()
    {
        return info;
    }

    public String getInfocode()
    {
        return infocode;
    }

    public String getRuleMil()
    {
        return ruleMil;
    }

    public String getRuleTime()
    {
        return ruleTime;
    }

    public String getStatus()
    {
        return status;
    }

    public int getTripId()
    {
        return tripId;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public void setInfocode(String infocode)
    {
        this.infocode = infocode;
    }

    public void setRuleMil(String ruleMil)
    {
        this.ruleMil = ruleMil;
    }

    public void setRuleTime(String ruleTime)
    {
        this.ruleTime = ruleTime;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setTripId(int tripId)
    {
        this.tripId = tripId;
    }

}
