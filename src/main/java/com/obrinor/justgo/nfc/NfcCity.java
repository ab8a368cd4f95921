/*
 * Lists transit-card regions, each with a display name, a code used for lookup and a city code.
 * findByCode scans the constants in declaration order and falls back to JS_JIANGSU when nothing
 * matches. The setters change shared enum constants, so an edit is seen by every user of that
 * constant for the rest of the process.
 */
package com.obrinor.justgo.nfc;

public enum NfcCity {

  //江苏卡
  JS_JIANGSU("江苏","300003001","320000"),
  JS_NANJING("南京","00083010","320100"),
  JS_WUXI("无锡","01273020", "320200" ),
  JS_XUZHOU("徐州","01463030", "320300" ),
  JS_CHANGZHOU("常州","01403040", "320400" ),
  JS_SUZHOU("苏州","01423050", "320500" ),
  JS_NANTONG("南通","01413060", "320600" ),
  JS_LIANYUNGANG("连云港","01473070", "320700" ),
  JS_HUAIAN("淮安","01453080", "320800" ),
  JS_YANCHENG("盐城","01443110", "320900" ),
  JS_YANGZHOU("扬州","01013120", "321000" ),
  JS_ZHENJIANG("镇江","01023140", "321100" ),
  JS_TAIZHOU("泰州","01303160", "321200" ),
  JS_SUQIAN("宿迁","01433180", "321300" ),

  /**
   * These entries all share the same code value, so findByCode can return only the first of them,
   * LNT_GUANGDONG, for that value.
   */
  LNT_GUANGDONG("广东", "", "440000"),
  LNT_GUANGZHOU("广州", "", "440100"),
  LNT_SHAOGUAN("韶关", "", "440200"),
  LNT_SHENZHEN("深圳", "", "440300"),
  LNT_ZHUHAI("珠海", "", "440400"),
  LNT_FOUSAHN("佛山", "", "440600"),
  LNT_JIANGMEN("江门", "", "440700"),
  LNT_MAOMING("茂名", "", "440900"),
  LNT_ZHAOQING("肇庆", "", "441200"),
  LNT_HUIZHOU("惠州", "", "441300"),
  LNT_HEYUAN("河源", "", "441600"),
  LNT_DONGGUAN("东莞", "", "441900"),
  LNT_ZHONGSHAN("中山", "", "442000"),
  LNT_YUNFU("云浮", "", "445300"),
  LNT_JIEYANG("揭阳", "", "445200"),
  LNT_SHANTOU("汕头", "", "440500"),
  LNT_ZANJIANG("湛江", "", "440800"),
  LNT_MEIZHOU("梅州", "", "441400"),
  LNT_SHANWEI("汕尾", "", "441500"),
  LNT_YANGJIANG("阳江", "", "441700"),
  LNT_QINGYUAN("清远", "", "441800"),
  LNT_CHAOZHOU("潮州", "", "445100"),

  ;
  //城市名
  private String name;
  private String code;
  //城市编码
  private String cityCode;

  NfcCity(String name, String code, String cityCode){
    this.code=code;
    this.name=name;
    this.cityCode=cityCode;
  }

  /**
   * Compares with String.equals against each constant's current code, so setCode changes which
   * constant a lookup finds; a null or unknown code returns JS_JIANGSU.
   */
  public static NfcCity findByCode(String code){
    for(NfcCity city:values()){
      if(city.getCode().equals(code)){
        return city;
      }
    }
    return JS_JIANGSU;
  }

  public String getCityCode() {
    return cityCode;
  }

  public String getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setName(String name) {
    this.name = name;
  }
}
