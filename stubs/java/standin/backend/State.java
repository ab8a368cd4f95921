// Stand-in backend state, kept in memory for one server run.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    private final SecureRandom random = new SecureRandom();
    /** mobile -> member record (JSON, fields as the app names them). */
    public final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** token -> mobile. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** challenge id (checkCodeID / serial / mobile) -> code sent. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** WeChat's sign-in: one-time codes its app got for a user (code -> open id), each user's access token while valid. */
    public final Map<String, String> wechatCodes = new LinkedHashMap<>();
    public final Map<String, JsonObject> wechatTokens = new LinkedHashMap<>();
    /** mobile -> device tokens reported by the app. */
    public final Map<String, JsonArray> deviceTokens = new LinkedHashMap<>();
    public final List<JsonObject> regions = new ArrayList<>();
    /** business code -> regions offering it. */
    public final Map<String, List<JsonObject>> business = new LinkedHashMap<>();
    public final List<JsonObject> banners = new ArrayList<>();
    public final List<JsonObject> channels = new ArrayList<>();
    public final List<JsonObject> adverts = new ArrayList<>();
    /** Last id given to a coupon or ride ticket, whichever area issues it. */
    final int[] couponSeq = {5000};
    /** System notices for every member (id, noticeTitle, noticeTemplateComment, createTime); read state is per member. */
    public final List<JsonObject> notices = new ArrayList<>();
    /**
     * mainOrderId -> order, written by the order endpoints and read by the TSM ones: cardNumber, cityID,
     * tsmCardType, tsmOrderType, writeAmount (fen), payStatus ("1" paid), tsmStatus ("0" unwritten, "1" written).
     */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** cardNo -> transit card as the backend knows it: cardNo, cityId, balance (fen), records. */
    public final Map<String, JsonObject> cards = new LinkedHashMap<>();
    /** mobile -> physical cards the member bound. */
    public final Map<String, List<JsonObject>> boundCards = new LinkedHashMap<>();
    /** Versions below this must update (setting standin.version.min); the app's own is 1.0.0. */
    public String minVersion = System.getProperty("standin.version.min", "1.0.0");
    /** The version offered (setting standin.version.latest, else the minimum); its package is hosted under /statics/app/. */
    public String latestVersion = System.getProperty("standin.version.latest", minVersion);
    public String versionDesc = "修复已知问题";

    public State() {
        region("410100", "郑州", "绿城通");
        region("320100", "南京", "江苏通");
        region("440300", "深圳", "岭南通");
        for (String code : new String[]{"001", "002", "004", "005", "006", "008"}) {
            for (JsonObject region : regions) {
                business(code, region.get("regionCode").getAsString());
            }
        }
        business("012", "410100");
        business("003", "440300");
        business("007", "440300");
        business("003", "410100");
        // cities the app switches to by itself: a Lingnan card is booked in 广州, 常州 and 盐城 cards are recharged by NFC
        business("004", "440100");
        business("002", "320400");
        business("002", "320900");
        String[][] home = {{"recharge", "充值"}, {"query", "查询"}, {"enroll_card", "开卡"}, {"sip_card", "移卡"},
                {"ride_code", "乘车码"}, {"about_shunlu", "关于顺路"}, {"make_invoice", "开发票"}, {"sign_in", "签到"}, {"invite_friends", "邀请好友"}};
        for (JsonObject region : regions) {
            String city = region.get("regionCode").getAsString();
            for (int i = 0; i < home.length; i++) {
                if (!"make_invoice".equals(home[i][0]) || "410100".equals(city)) {
                    channel(city, "home_main_function", home[i][0], home[i][1], i + 1);
                }
            }
            channel(city, "function_flag", "bank_card", "银行卡", 1);
            channel(city, "new_task", "bind_card", "绑定交通卡", 1);
            channel(city, "daily_task", "sign_in", "每日签到", 1);
            // One banner for each jump the home page makes: a web page (type 2), the open-card and the share screens (type 3).
            banner(region, region.get("regionName").getAsString() + "乘车优惠", "2", "/statics/h5/discount.html", "绑定交通卡享乘车优惠", "0");
            banner(region, "开通手机公交卡", "3", "shunlu://open.card.activity", "手机贴卡即可乘车", "0");
            // the share screen takes the link to share from the description, with the member's code appended
            banner(region, "邀请好友领乘车券", "3", "shunlu://share.activities.activity", "/statics/lingquan/get.html?code=", "1");
        }
        // Accounts the back office already holds (setting standin.wallet=<mobile>:<balance in fen>[,...]): a member with a
        // balance whose account is not yet agreed or opened.
        for (String account : System.getProperty("standin.wallet", "").split(",")) {
            String[] part = account.trim().split(":");
            if (part.length == 2 && part[1].matches("\\d+")) {
                member(part[0]).addProperty("balance", part[1]);
            }
        }
        JsonObject advert = channelRecord("410100", "home_active_adv", "home_active_adv", "新用户福利", 1);
        advert.addProperty("channelImgSmall", "");
        adverts.add(advert);
    }

    private void region(String code, String name, String app) {
        JsonObject region = new JsonObject();
        region.addProperty("regionCode", code);
        region.addProperty("regionName", name);
        region.addProperty("appId", "app" + code);
        region.addProperty("appIdName", app);
        region.addProperty("appSupportSourceCode", "01");
        region.addProperty("deviceType", "2");
        region.addProperty("orders", String.valueOf(regions.size() + 1));
        region.addProperty("status", "1");
        regions.add(region);
    }

    /** bannerJumpURL and bannerDesc starting with /statics/ are pages of this server, given as the caller reached it. */
    private void banner(JsonObject region, String name, String jumpType, String jumpUrl, String desc, String needLogin) {
        JsonObject banner = new JsonObject();
        banner.addProperty("bannerName", name);
        banner.addProperty("bannerURL", "");
        banner.addProperty("bannerJumpType", jumpType);
        banner.addProperty("bannerJumpURL", jumpUrl);
        banner.addProperty("bannerDesc", desc);
        banner.addProperty("isNeedLogin", needLogin);
        banner.addProperty("appId", region.get("appId").getAsString());
        banner.addProperty("cityCode", region.get("regionCode").getAsString());
        banners.add(banner);
    }

    private void business(String code, String regionCode) {
        JsonObject entry = new JsonObject();
        entry.addProperty("appSupportBizCode", code + "|" + regionCode);
        String card = "业务" + code;
        for (JsonObject region : regions) {
            if (region.get("regionCode").getAsString().equals(regionCode)) {
                card = region.get("appIdName").getAsString() + ("003".equals(code) ? "手机卡" : "007".equals(code) ? "交通联合卡" : "");
            }
        }
        entry.addProperty("appSupportBizName", card);
        entry.addProperty("appSupportBizValue", "1");
        entry.addProperty("regionCode", regionCode);
        entry.addProperty("status", "1");
        entry.addProperty("isOpenPhoneCard", false);
        business.computeIfAbsent(code, k -> new ArrayList<>()).add(entry);
    }

    private JsonObject channelRecord(String city, String type, String code, String name, int order) {
        JsonObject channel = new JsonObject();
        channel.addProperty("channelCode", code);
        channel.addProperty("channelName", name);
        channel.addProperty("channelOrder", String.valueOf(order));
        channel.addProperty("orders", String.valueOf(order));
        channel.addProperty("cityCode", city);
        channel.addProperty("typeCode", type);
        channel.addProperty("valid", "1");
        channel.addProperty("showVal", "");
        channel.addProperty("realVal", "");
        channel.addProperty("url", "");
        channel.addProperty("imgPath", "");
        channel.addProperty("channelImg", "");
        return channel;
    }

    private void channel(String city, String type, String code, String name, int order) {
        channels.add(channelRecord(city, type, code, name, order));
    }

    /** Creates (or finds) the member for a mobile and signs it in; returns the new token. */
    public synchronized String signIn(String mobile) {
        JsonObject member = member(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        member.addProperty("token", token);
        return token;
    }

    /** The member of a mobile, registered now if it is new. */
    private JsonObject member(String mobile) {
        JsonObject member = members.get(mobile);
        if (member == null) {
            member = new JsonObject();
            member.addProperty("mobile", mobile);
            member.addProperty("loginName", mobile);
            member.addProperty("nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            member.addProperty("memberCode", "M" + (100000 + members.size()));
            member.addProperty("isAuth", "0");
            member.addProperty("hasPayPWD", "0");
            member.addProperty("hasLoginPwd", "0");
            member.addProperty("currMileage", 0);
            member.addProperty("totalMileage", 0);
            member.addProperty("usedMileage", 0);
            members.put(mobile, member);
        }
        return member;
    }

    public synchronized JsonObject memberByToken(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : members.get(mobile);
    }

    /** The token stays known without a member, so later calls with it answer 0001 (expired), not 0004 (invalid). */
    public synchronized void signOut(String token) {
        tokens.replace(token, "");
    }

    /** Makes a numeric code for a challenge and prints it, as an SMS/captcha gateway would deliver it. */
    public synchronized String issueCode(String kind, String key, int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(key, code.toString());
        System.out.println("[standin] " + kind + " code for " + key + ": " + code);
        return code.toString();
    }

    /** True once when code matches the one issued for key. */
    public synchronized boolean useCode(String key, String code) {
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            return true;
        }
        return false;
    }

    /** A card its issuer sold, with this balance (fen): the TSM knows it from the start. */
    public synchronized void issued(String cardNo, String city, int balance) {
        CardEndpoints.card(this, cardNo, city).addProperty("balance", balance);
    }
}
