// Stand-in backend: captcha and SMS codes, sign-in (SMS, password, third party), passwords, real name, bank cards.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.backend.StandinServer.ApiError;
import standin.backend.StandinServer.Call;

import static standin.backend.MemberEndpoints.text;

class MemberAuthEndpoints implements StandinServer.Endpoints {
    /** Wrong pay passwords allowed before the pay password locks (code 15). */
    static final int PAY_PWD_TRIES = 3;
    /** {prefix, bank enum name, bank code, bank name, card type ("2" debit, "1" credit)}. */
    static final String[][] BINS = {{"622202", "ICBC", "1", "工商银行", "2"}, {"622155", "ICBC", "1", "工商银行", "1"},
            {"621700", "CBC", "16", "建设银行", "2"}, {"622848", "ABC", "11", "农业银行", "2"}, {"621661", "BC", "3", "中国银行", "2"},
            {"622188", "PSBC", "12", "邮储银行", "2"}, {"622908", "CIB", "13", "兴业银行", "2"}, {"622262", "PINGAN", "2", "平安银行", "2"},
            {"623595", "BON", "4", "南京银行", "2"}, {"622173", "JSBC", "15", "江苏银行", "2"}, {"512345", "CITIC", "5", "中信银行", "1"}};
    static final String[][] COUNTRIES = {{"86", "CN", "中国"}, {"852", "HK", "中国香港"}, {"853", "MO", "中国澳门"}, {"886", "TW", "中国台湾"},
            {"1", "US", "美国"}, {"1", "CA", "加拿大"}, {"44", "GB", "英国"}, {"81", "JP", "日本"}, {"82", "KR", "韩国"},
            {"65", "SG", "新加坡"}, {"61", "AU", "澳大利亚"}, {"49", "DE", "德国"}, {"33", "FR", "法国"}, {"60", "MY", "马来西亚"}};
    static final String[] COUNTRY_LETTERS = {"Z", "Z", "Z", "Z", "M", "J", "Y", "R", "H", "X", "A", "D", "F", "M"};
    static final String[][] STATES = {{"US", "NY", "New York"}, {"US", "CA", "California"}, {"US", "WA", "Washington"},
            {"CA", "ON", "Ontario"}, {"CA", "BC", "British Columbia"}, {"CA", "QC", "Quebec"}};

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        // authId -> authCodeType; checkCodeID -> mobile; bindingId -> {platform, openId};
        // bindOrderId -> pending bank card; mobile -> last checkCodeID; checkCodeIDs confirmed by verifyCheckCode.
        final Map<String, String> authIds = new LinkedHashMap<>(), smsMobile = new LinkedHashMap<>(),
                lastSms = new LinkedHashMap<>(), verified = new LinkedHashMap<>(), smsType = new LinkedHashMap<>();
        final Map<String, JsonObject> bindings = new LinkedHashMap<>(), pendingCards = new LinkedHashMap<>();

        server.on("/message/getAuthCode", call -> {
            String code = state.issueCode("captcha", device(call) + "|" + call.str("authCodeType"), 4);
            JsonObject data = new JsonObject();
            data.addProperty("serial", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("content", hex(captchaJpeg(code)));
            return data;
        });
        server.on("/message/verifyAuthCode", call -> {
            synchronized (state) {
                String key = device(call) + "|" + call.str("authCodeType");
                String code = state.codes.remove(key);
                if (code == null || !code.equalsIgnoreCase(call.str("authCode").trim())) {
                    throw new ApiError("10", "图形验证码错误，请重新获取");
                }
                String authId = UUID.randomUUID().toString().replace("-", "");
                authIds.put(authId, call.str("authCodeType"));
                JsonObject data = new JsonObject();
                data.addProperty("authId", authId);
                return data;
            }
        });
        server.on("/message/checkCodeAndAuth", call -> {
            String mobile = call.str("mobileNo"), type = call.str("checkCodeType");
            String country = call.str("countryCode");
            if (!(country.isEmpty() || "86".equals(country) ? mobile.matches("1\\d{10}") : mobile.matches("\\d{5,15}"))) {
                throw new ApiError("11", "请输入正确的手机号");
            }
            synchronized (state) {
                if (("0006".equals(type) || "0008".equals(type)) && !type.equals(authIds.remove(call.str("authId")))) {
                    throw new ApiError("12", "请先完成图形验证");
                }
                if ("0008".equals(type) && !state.members.containsKey(mobile)) {
                    throw new ApiError("17", "该手机号未注册");
                }
                if ("0002".equals(type) && !mobile.equals(text(call.member(), "mobile"))) {
                    throw new ApiError("11", "手机号与当前账户不符");
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                state.issueCode("SMS " + type + " to " + mobile + ",", id, 6);
                smsMobile.put(id, mobile);
                smsType.put(id, type);
                lastSms.put(mobile, id);
                JsonObject data = new JsonObject();
                data.addProperty("checkCodeID", id);
                return data;
            }
        });
        server.on("/message/verifyCheckCode", call -> {
            synchronized (state) {
                String id = call.str("checkCodeID");
                if (!call.str("mobile").equals(smsMobile.get(id)) || !state.useCode(id, call.str("checkCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                verified.put(id, call.str("mobile"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", "1");
            return data;
        });
        server.on("/member/sMSLogin", call -> {
            String mobile = call.str("loginName");
            synchronized (state) {
                String id = call.str("checkCodeId");
                if (!mobile.equals(smsMobile.get(id)) || !state.useCode(id, call.str("msgCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                boolean fresh = !state.members.containsKey(mobile);
                state.signIn(mobile);
                return memberResult(state.members.get(mobile), fresh);
            }
        });
        server.on("/member/register", call -> {
            String mobile = call.str("loginName").isEmpty() ? call.str("mobileNo") : call.str("loginName");
            synchronized (state) {
                String id = call.str("checkCodeId");
                if (!mobile.equals(smsMobile.get(id)) || !state.useCode(id, call.str("msgCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                if (state.members.containsKey(mobile)) {
                    throw new ApiError("16", "该手机号已注册");
                }
                state.signIn(mobile);
                if (!call.str("password").isEmpty()) {
                    setLoginPwd(state.members.get(mobile), call.str("password"));
                }
                return memberResult(state.members.get(mobile), true);
            }
        });
        server.on("/member/checkPayPWD", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                checkPayPassword(member, call.str("password"));
            }
            return null;
        });
        server.on("/member/login", call -> {
            String mobile = call.str("mobileNo");
            synchronized (state) {
                JsonObject member = state.members.get(mobile);
                if (member == null) {
                    throw new ApiError("17", "该手机号未注册，请使用验证码登录");
                }
                if (!member.has("loginPwd")) {
                    throw new ApiError("18", "未设置登录密码，请使用验证码登录");
                }
                if (!hash(mobile, call.str("password")).equals(text(member, "loginPwd"))) {
                    int errors = member.has("loginPwdErrors") ? member.get("loginPwdErrors").getAsInt() + 1 : 1;
                    member.addProperty("loginPwdErrors", errors);
                    throw errors >= 3 ? new ApiError("20", "密码输入错误已3次") : new ApiError("19", "密码错误，还可输入" + (3 - errors) + "次");
                }
                member.remove("loginPwdErrors");
                state.signIn(mobile);
                return memberResult(member, false);
            }
        });
        server.on("/member/thirdLogin", call -> {
            // Members are known by their token here, as /member/reverseBinding records it (each sign-in service hands a user
            // the same token while it is valid); the open id the app adds for WeChat may be left from an earlier sign-in.
            String platform = call.str("platform"), openId = call.str("thirdToken");
            if (!platform.matches("[123]") || openId.isEmpty()) {
                throw new ApiError("16", "第三方授权信息无效");
            }
            synchronized (state) {
                for (JsonObject member : state.members.values()) {
                    if (openId.equals(text(member, "third" + platform))) {
                        state.signIn(text(member, "mobile"));
                        return memberResult(member, false);
                    }
                }
                String bindingId = UUID.randomUUID().toString().replace("-", "");
                JsonObject binding = new JsonObject();
                binding.addProperty("platform", platform);
                binding.addProperty("openId", openId);
                bindings.put(bindingId, binding);
                JsonObject data = new JsonObject();
                data.addProperty("bindingId", bindingId);
                throw new ApiError("0032", "请绑定手机号", data);
            }
        });
        server.on("/member/checkMobileStatus", call -> {
            String mobile = call.str("mobile");
            synchronized (state) {
                JsonObject member = state.members.get(mobile);
                if (member != null && member.has("third" + call.str("platformEnum"))) {
                    throw new ApiError("16", "该手机号已绑定其他账号");
                }
                if (member != null) {
                    throw new ApiError("23", "该手机号已存在");
                }
            }
            return null;
        });
        server.on("/member/thirdBinding", call -> {
            String mobile = call.str("loginName");
            synchronized (state) {
                JsonObject binding = bindings.get(call.str("bindingId"));
                if (binding == null) {
                    throw new ApiError("16", "绑定信息已失效，请重新登录");
                }
                if (!state.useCode(lastSms.get(mobile), call.str("msgCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                bindings.remove(call.str("bindingId"));
                boolean fresh = !state.members.containsKey(mobile);
                state.signIn(mobile);
                JsonObject member = state.members.get(mobile);
                member.addProperty("third" + binding.get("platform").getAsString(), binding.get("openId").getAsString());
                return memberResult(member, fresh);
            }
        });
        server.on("/member/reverseBinding", call -> {
            JsonObject member = call.member();
            String platform = call.str("platformEnum");
            if (!platform.matches("[123]") || call.str("thirdToken").isEmpty()) {
                throw new ApiError("16", "第三方授权信息无效");
            }
            synchronized (state) {
                member.addProperty("third" + platform, call.str("thirdToken"));
            }
            return null;
        });
        server.on("/member/untieThirdUserInfo", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                if (member.remove("third" + call.str("platformEnum")) == null) {
                    throw new ApiError("16", "该账号未绑定");
                }
            }
            return null;
        });
        server.on("/member/setMemberInfo", call -> {
            JsonObject member = call.member();
            String nick = call.str("nickName");
            synchronized (state) {
                if (!nick.isEmpty()) {
                    if (!nick.matches("[0-9a-zA-Z\u4e00-\u9fa5_]{2,10}")) {
                        throw new ApiError("16", "昵称为2-10位中文、字母、数字或下划线");
                    }
                    member.addProperty("nickName", nick);
                }
                if (!call.str("picUrl").isEmpty()) {
                    member.addProperty("memberPicUrl", call.str("picUrl"));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("customerNickname", text(member, "nickName"));
            info.addProperty("customerImg", text(member, "memberPicUrl"));
            info.addProperty("mobileNum", text(member, "mobile"));
            JsonObject data = new JsonObject();
            data.add("customerInfo", info);
            return data;
        });
        server.on("/member/setLoginPwd", call -> {
            JsonObject member = call.member();
            setLoginPwd(member, call.str("loginPwd"));
            return null;
        });
        server.on("/member/resetPWD", call -> {
            String mobile = call.str("mobile");
            synchronized (state) {
                JsonObject member = state.members.get(mobile);
                if (member == null) {
                    throw new ApiError("17", "该手机号未注册");
                }
                // bizType 2 is the safe-center reset (SMS type 0003), 1 the forgotten password (0008)
                if (!("2".equals(call.str("bizType")) ? "0003" : "0008").equals(smsType.get(lastSms.get(mobile)))
                        || !state.useCode(lastSms.get(mobile), call.str("checkCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                setLoginPwd(member, call.str("loginPwd"));
            }
            return null;
        });
        server.on("/member/initPayPWD", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                if ("1".equals(text(member, "hasPayPWD"))) {
                    throw new ApiError("16", "支付密码已设置");
                }
                setPayPwd(member, call.str("password"));
            }
            return null;
        });
        server.on("/member/resetPwdWithCaptchaValidateToken", call -> {
            String mobile = call.str("mobile");
            synchronized (state) {
                JsonObject member = state.members.get(mobile);
                if (member == null || !mobile.equals(verified.remove(call.str("checkCodeID")))) {
                    throw new ApiError("10", "验证信息已失效，请重新获取验证码");
                }
                setPayPwd(member, call.str("password"));
            }
            return null;
        });
        server.on("/member/checkOpenStatus", call -> {
            JsonObject member = call.member();
            JsonObject data = new JsonObject();
            data.addProperty("walletStatus", member.has("walletOpen") ? "1" : "0");
            return data;
        });
        server.on("/countryRegionAreaCode/getAreaCodeInfo", call -> {
            Map<String, JsonArray> byLetter = new TreeMap<>();
            for (int i = 0; i < COUNTRIES.length; i++) {
                JsonObject entry = new JsonObject();
                entry.addProperty("areaCode", COUNTRIES[i][0]);
                entry.addProperty("countryAbb", COUNTRIES[i][1]);
                entry.addProperty("countryName", COUNTRIES[i][2]);
                entry.addProperty("created", "2018-01-01 00:00:00");
                entry.addProperty("firstLetter", COUNTRY_LETTERS[i]);
                entry.addProperty("isCommon", i < 4 ? "1" : "0");
                byLetter.computeIfAbsent(COUNTRY_LETTERS[i], k -> new JsonArray()).add(entry);
            }
            JsonObject data = new JsonObject();
            byLetter.forEach(data::add);
            return data;
        });
        server.on("/countryState/countryList", call -> {
            JsonObject data = new JsonObject();
            JsonArray countries = new JsonArray();
            for (int i = 0; i < COUNTRIES.length; i++) {
                countries.add(place(i + 1, COUNTRIES[i][1], COUNTRIES[i][2], "0", "country"));
            }
            data.add("country", countries);
            data.add("US", new JsonArray());
            data.add("CA", new JsonArray());
            for (int i = 0; i < STATES.length; i++) {
                data.getAsJsonArray(STATES[i][0]).add(place(100 + i, STATES[i][1], STATES[i][2], STATES[i][0], "state"));
            }
            return data;
        });

        // Real name, Tencent-cloud style: two-factor check, nonce sign for the face SDK, then the face result.
        server.on("/realname/tencentCloudTwoFactorRealName", call -> {
            JsonObject member = call.member();
            checkIdentity(call.str("realName"), call.str("idNumber"));
            synchronized (state) {
                member.addProperty("pendingName", call.str("realName"));
                member.addProperty("pendingId", call.str("idNumber").toUpperCase());
            }
            return null;
        });
        server.on("/realname/tencentCloudNonceSign", call -> {
            JsonObject member = call.member();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String userId = text(member, "memberCode");
            synchronized (state) {
                member.addProperty("faceNonce", nonce);
            }
            JsonObject data = new JsonObject();
            data.addProperty("nonceStr", nonce);
            data.addProperty("appid", "IDA" + userId);
            data.addProperty("userId", userId);
            data.addProperty("nonceSign", hash(userId + nonce, "faceTicket"));
            data.addProperty("sdkLicense", hash("IDA" + userId, "licence"));
            return data;
        });
        server.on("/realname/tencentCloudIdAuthenticateIdentity", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                if (!call.str("realName").equals(text(member, "pendingName")) || !call.str("idNumber").equalsIgnoreCase(text(member, "pendingId"))) {
                    throw new ApiError("16", "请先核验姓名和身份证号");
                }
                if (call.str("encryptedAesKey").isEmpty() || call.str("file").isEmpty() || member.remove("faceNonce") == null) {
                    throw new ApiError("16", "人脸核身结果无效");
                }
                authenticate(member, call.str("realName"), call.str("idNumber"));
                WalletEndpoints.step(member, "idImg");
            }
            JsonObject data = new JsonObject();
            data.addProperty("name", text(member, "realName"));
            data.addProperty("idNumber", text(member, "paperNo"));
            return data;
        });
        StandinServer.Handler noOcr = call -> {
            call.member();
            throw new ApiError("16", "未能识别身份证，请手动输入");
        };
        server.on("/realname/tencentCloudIdCardOCR", noOcr);
        server.on("/realname/tencentCloudAuthenticateIdentityIdCard", noOcr);

        // Bank cards.
        server.on("/bank/info", call -> {
            call.member();
            String no = (call.str("bankCardNo").isEmpty() ? call.str("bankCard") : call.str("bankCardNo")).replace(" ", "");
            String[] bin = bin(no);
            JsonObject data = new JsonObject();
            data.addProperty("bankName", bin[3]);
            data.addProperty("bankShortName", bin[1]);
            data.addProperty("bankType", Integer.parseInt(bin[2]));
            data.addProperty("cardType", bin[4]);
            data.addProperty("bankNo", mask(no));
            return data;
        });
        server.on("/bank/preBind", call -> {
            JsonObject member = call.member();
            String no = call.str("bankCardCode").replace(" ", "");
            String[] bin = bin(no);
            // The new bind screens send no name; the card holder is then known by ID number alone. For a real-named
            // member they send no ID number either: the card is bound to the member's own.
            String certId = call.str("certID").isEmpty() && "1".equals(text(member, "isAuth")) ? text(member, "paperNo") : call.str("certID");
            checkIdentity(call.str("name").isEmpty() ? "持卡人" : call.str("name"), certId);
            if (!call.str("mobile").matches("1\\d{10}")) {
                throw new ApiError("11", "请输入正确的手机号");
            }
            if ("1".equals(text(member, "isAuth")) && !certId.equalsIgnoreCase(text(member, "paperNo"))) {
                throw new ApiError("16", "只能绑定认证用户本人的银行卡");
            }
            String name = call.str("name").isEmpty() ? text(member, "realName") : call.str("name");
            return pendingCard(state, pendingCards, member, no, bin, name, certId, call.str("mobile"));
        });
        server.on("/bank/bankCardActivatePre", call -> {
            JsonObject member = call.member();
            JsonObject card = card(member, call.str("paymentId"));
            String no = text(card, "cardNo");
            return pendingCard(state, pendingCards, member, no, bin(no), text(member, "realName"), text(member, "paperNo"), text(card, "mobile"));
        });
        server.on("/bank/bindBankCard", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                JsonObject pending = pendingCards.get(call.str("bindOrderId"));
                if (pending == null || !pending.get("memberCode").getAsString().equals(text(member, "memberCode"))) {
                    throw new ApiError("16", "绑卡订单不存在");
                }
                if (!state.useCode(call.str("bindOrderId"), call.str("checkCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                bindCard(member, pendingCards.remove(call.str("bindOrderId")));
            }
            return null;
        });
        server.on("/bank/bind", call -> {
            JsonObject member = call.member();
            String no = (call.str("bankCardNo").isEmpty() ? call.str("bankCard") : call.str("bankCardNo")).replace(" ", "");
            String[] bin = bin(no);
            String name = call.str("name").isEmpty() ? text(member, "realName") : call.str("name");
            String id = call.str("certificateNO").isEmpty() ? text(member, "paperNo") : call.str("certificateNO");
            checkIdentity(name, id);
            JsonObject order = pendingCard(state, pendingCards, member, no, bin, name, id, call.str("mobile"));
            String orderId = order.get("bindOrderId").getAsString();
            String confirm = call.server.getUrl() + "/bank/bindPage/confirm?";
            order.addProperty("html", "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<h3>" + bin[3] + " 快捷绑卡</h3><p>卡号 " + mask(no) + "</p><p>短信验证码已发送至 " + mask(call.str("mobile")) + "</p>"
                    + "<input id=\"code\" maxlength=\"6\" placeholder=\"短信验证码\"/><button onclick=\"location.href='" + confirm
                    + "'+encodeURIComponent(JSON.stringify({bindOrderId:'" + orderId + "',checkCode:document.getElementById('code').value}))\">确认绑卡</button>"
                    + "</body></html>");
            return order;
        });
        server.on("/bank/bindPage/confirm", call -> {
            synchronized (state) {
                JsonObject pending = pendingCards.get(call.str("bindOrderId"));
                if (pending == null || !state.useCode(call.str("bindOrderId"), call.str("checkCode"))) {
                    throw new ApiError("10", "短信验证码错误");
                }
                for (JsonObject member : state.members.values()) {
                    if (text(member, "memberCode").equals(pending.get("memberCode").getAsString())) {
                        bindCard(member, pendingCards.remove(call.str("bindOrderId")));
                        member.getAsJsonObject("bindOrders").addProperty(call.str("bindOrderId"), "1");
                    }
                }
            }
            return null;
        });
        server.on("/bank/bindCardCallBack", call -> {
            JsonObject member = call.member();
            JsonObject orders = member.getAsJsonObject("bindOrders");
            JsonObject data = new JsonObject();
            data.addProperty("status", orders != null && "1".equals(text(orders, call.str("bindOrderId"))) ? "1" : "0");
            return data;
        });
        server.on("/otherBusiness/bindBankCardPage", call -> new JsonObject());
        server.on("/bank/list", call -> {
            JsonObject member = call.member();
            JsonArray list = new JsonArray();
            for (JsonElement e : cards(member)) {
                JsonObject card = e.getAsJsonObject();
                if (call.str("bankType").isEmpty() || call.str("bankType").equals(text(card, "bankType"))) {
                    list.add(cardBean(card));
                }
            }
            JsonObject data = new JsonObject();
            data.add("bankList", list);
            return data;
        });
        server.on("/bank/unbind", call -> {
            JsonObject member = call.member();
            synchronized (state) {
                checkPayPassword(member, call.str("password"));
                JsonObject card = card(member, call.str("bankCardID"));
                cards(member).remove(card);
            }
            return null;
        });
        server.on("/bank/queryBankCardInfo", call -> {
            JsonObject card = card(call.member(), call.str("paymentId"));
            JsonObject data = cardBean(card);
            data.addProperty("mobile", mask(text(card, "mobile")));
            data.addProperty("bankCardNo", mask(text(card, "cardNo")));
            data.addProperty("bankCardType", text(card, "cardType"));
            data.addProperty("signStatus", text(card, "signStatus"));
            data.addProperty("supportStatus", "2".equals(text(card, "cardType")) ? "1" : "0");
            return data;
        });
    }

    /** Checks a pay password: 13 wrong, 14 wrong with one try left, 15 locked (also when not set). */
    static void checkPayPassword(JsonObject member, String password) throws ApiError {
        if (!"1".equals(text(member, "hasPayPWD"))) {
            throw new ApiError("15", "您还未设置支付密码，请先设置");
        }
        int errors = member.has("payPwdErrors") ? member.get("payPwdErrors").getAsInt() : 0;
        if (errors >= PAY_PWD_TRIES) {
            throw new ApiError("15", "支付密码已锁定，请重置支付密码");
        }
        if (!hash(text(member, "mobile"), password).equals(text(member, "payPwd"))) {
            member.addProperty("payPwdErrors", ++errors);
            int left = PAY_PWD_TRIES - errors;
            throw left == 0 ? new ApiError("15", "支付密码错误次数过多，已锁定，请重置支付密码")
                    : new ApiError(left == 1 ? "14" : "13", "支付密码错误，还可输入" + left + "次");
        }
        member.remove("payPwdErrors");
    }

    private static void setLoginPwd(JsonObject member, String password) throws ApiError {
        if (!password.matches("(?=.*\\d)(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}")) {
            throw new ApiError("16", "登录密码为6-20位字母和数字组合");
        }
        member.addProperty("loginPwd", hash(text(member, "mobile"), password));
        member.addProperty("hasLoginPwd", "1");
        member.remove("loginPwdErrors");
    }

    private static void setPayPwd(JsonObject member, String password) throws ApiError {
        if (!password.matches("\\d{6}")) {
            throw new ApiError("16", "支付密码为6位数字");
        }
        member.addProperty("payPwd", hash(text(member, "mobile"), password));
        member.addProperty("hasPayPWD", "1");
        member.remove("payPwdErrors");
    }

    private static JsonObject memberResult(JsonObject member, boolean fresh) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"token", "mobile", "nickName", "realName", "loginName", "isAuth", "hasPayPWD", "hasLoginPwd",
                "memberPicUrl", "paperNo"}) {
            data.addProperty(key, text(member, key));
        }
        data.addProperty("name", text(member, "realName"));
        data.addProperty("certificateNO", text(member, "paperNo"));
        data.addProperty("faceStatus", "1".equals(text(member, "isAuth")) ? "1" : "0");
        data.addProperty("encryptMemberCode", hash(text(member, "memberCode"), "member"));
        data.addProperty("registeredUser", fresh ? "0" : "1");
        data.addProperty("bindingId", "");
        return data;
    }

    private static void authenticate(JsonObject member, String name, String id) {
        member.addProperty("realName", name);
        member.addProperty("paperNo", id.toUpperCase());
        member.addProperty("isAuth", "1");
        member.remove("pendingName");
        member.remove("pendingId");
        WalletEndpoints.step(member, "nameAndId");
    }

    /** Name plus an 18-digit resident ID number whose check digit is right (GB 11643). */
    static void checkIdentity(String name, String id) throws ApiError {
        if (!name.trim().matches("[\u4e00-\u9fa5·]{2,15}|[a-zA-Z ]{2,40}")) {
            throw new ApiError("16", "请输入正确的姓名");
        }
        id = id.toUpperCase();
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        if (!id.matches("\\d{17}[\\dX]")) {
            throw new ApiError("16", "请输入正确的身份证号");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            throw new ApiError("16", "身份证号校验失败");
        }
    }

    /** BIN entry for a card number that passes the Luhn check. */
    static String[] bin(String no) throws ApiError {
        if (!no.matches("\\d{15,19}")) {
            throw new ApiError("16", "请输入正确的银行卡号");
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        if (sum % 10 != 0) {
            throw new ApiError("16", "银行卡号有误，请核对");
        }
        for (String[] bin : BINS) {
            if (no.startsWith(bin[0])) {
                return bin;
            }
        }
        throw new ApiError("16", "暂不支持该银行卡");
    }

    private static JsonObject pendingCard(State state, Map<String, JsonObject> pending, JsonObject member, String no, String[] bin,
                                          String name, String id, String mobile) throws ApiError {
        if (!"2".equals(bin[4])) {
            throw new ApiError("16", "暂不支持添加信用卡");
        }
        String orderId = "B" + System.currentTimeMillis() + new Random().nextInt(1000);
        JsonObject card = new JsonObject();
        card.addProperty("memberCode", text(member, "memberCode"));
        card.addProperty("cardNo", no);
        card.addProperty("bankShortName", bin[1]);
        card.addProperty("bankType", bin[2]);
        card.addProperty("bankName", bin[3]);
        card.addProperty("cardType", bin[4]);
        card.addProperty("name", name);
        card.addProperty("certID", id);
        card.addProperty("mobile", mobile);
        synchronized (state) {
            pending.put(orderId, card);
            state.issueCode("bank SMS to " + mobile + ", bind order", orderId, 6);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bindOrderId", orderId);
        return data;
    }

    private static void bindCard(JsonObject member, JsonObject card) {
        if (!"1".equals(text(member, "isAuth"))) {
            authenticate(member, text(card, "name"), text(card, "certID"));
        }
        if (!member.has("bindOrders")) {
            member.add("bindOrders", new JsonObject());
        }
        for (Iterator<JsonElement> it = cards(member).iterator(); it.hasNext(); ) {
            if (text(it.next().getAsJsonObject(), "cardNo").equals(text(card, "cardNo"))) {
                it.remove();
            }
        }
        card.addProperty("bankCardID", "C" + Math.abs(card.get("cardNo").getAsString().hashCode()));
        card.addProperty("signStatus", "1");
        cards(member).add(card);
        WalletEndpoints.step(member, "bankAndMobile");
    }

    private static JsonArray cards(JsonObject member) {
        if (!member.has("bankCards")) {
            member.add("bankCards", new JsonArray());
        }
        return member.getAsJsonArray("bankCards");
    }

    private static JsonObject card(JsonObject member, String id) throws ApiError {
        for (JsonElement e : cards(member)) {
            if (text(e.getAsJsonObject(), "bankCardID").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("16", "银行卡不存在");
    }

    private static JsonObject cardBean(JsonObject card) {
        JsonObject bean = new JsonObject();
        bean.addProperty("bankCardID", text(card, "bankCardID"));
        bean.addProperty("bankName", text(card, "bankName"));
        bean.addProperty("bankNo", text(card, "cardNo").substring(text(card, "cardNo").length() - 4));
        bean.addProperty("bankType", Integer.parseInt(text(card, "bankType")));
        bean.addProperty("bankShortName", text(card, "bankShortName"));
        bean.addProperty("cardType", "2".equals(text(card, "cardType")) ? "借记卡" : "信用卡");
        return bean;
    }

    private static JsonObject place(int id, String abbreviation, String name, String parent, String type) {
        JsonObject place = new JsonObject();
        place.addProperty("id", id);
        place.addProperty("abbreviation", abbreviation);
        place.addProperty("fullName", name);
        place.addProperty("fid", parent);
        place.addProperty("type", type);
        place.addProperty("remark", "");
        place.addProperty("created", "2018-01-01 00:00:00");
        return place;
    }

    private static String mask(String s) {
        return s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    /** The device a captcha belongs to: deviceId of the deviceInfo JSON, else the text itself. */
    private static String device(Call call) {
        String info = call.str("deviceInfo");
        try {
            JsonElement id = new JsonParser().parse(info).getAsJsonObject().get("deviceId");
            return id == null || id.isJsonNull() ? info : id.getAsString();
        } catch (Exception e) {
            return info;
        }
    }

    static String hash(String salt, String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + ":" + value).getBytes(StandardCharsets.UTF_8));
            return hex(digest).substring(0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /** A 120x44 JPEG of the code in seven-segment digits with noise lines (no fonts needed, works headless). */
    static byte[] captchaJpeg(String code) {
        System.setProperty("java.awt.headless", "true");
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Random random = new Random();
        g.setColor(new Color(235, 240, 248));
        g.fillRect(0, 0, 120, 44);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        for (int i = 0; i < code.length(); i++) {
            int s = segments[code.charAt(i) - '0'], x = 12 + i * 27, y = 6 + random.nextInt(4);
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), 60 + random.nextInt(120)));
            int[][] rects = {{x + 3, y, 14, 3}, {x + 16, y + 2, 3, 14}, {x + 16, y + 16, 3, 14}, {x + 3, y + 29, 14, 3},
                    {x, y + 16, 3, 14}, {x, y + 2, 3, 14}, {x + 3, y + 14, 14, 3}};
            for (int k = 0; k < 7; k++) {
                if ((s >> k & 1) == 1) {
                    g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
