// Stand-in backend: member profile, sign-out, wallet status, ride status and daily sign-in.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class MemberEndpoints implements StandinServer.Endpoints {

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        server.on("/member/info", call -> {
            JsonObject member = call.member();
            JsonObject data = new JsonObject();
            data.addProperty("nickName", text(member, "nickName"));
            data.addProperty("customerImg", text(member, "memberPicUrl"));
            data.addProperty("auth", text(member, "isAuth"));
            JsonArray bindings = new JsonArray();
            for (int platform = 1; platform <= 3; platform++) {
                JsonObject binding = new JsonObject();
                binding.addProperty("thirdNo", platform);
                binding.addProperty("status", member.has("third" + platform) ? "1" : "0");
                bindings.add(binding);
            }
            data.add("thirdBindingStatus", bindings);
            return data;
        });
        server.on("/kstore/member/queryCustomerInfo", call -> {
            JsonObject member = call.member();
            JsonObject info = new JsonObject();
            info.addProperty("customerId", Long.parseLong(text(member, "memberCode").substring(1)));
            info.addProperty("customerNickname", text(member, "nickName"));
            info.addProperty("customerName", text(member, "realName"));
            info.addProperty("realName", text(member, "realName"));
            info.addProperty("customerImg", text(member, "memberPicUrl"));
            info.addProperty("mobileNum", text(member, "mobile"));
            for (String key : new String[]{"currMileage", "totalMileage", "usedMileage"}) {
                info.addProperty(key, member.get(key).getAsInt());
            }
            JsonObject data = new JsonObject();
            data.add("customerInfo", info);
            return data;
        });
        server.on("/member/logout", call -> {
            call.member();
            state.signOut(call.header("token"));
            return null;
        });
        server.on("/member/checkAuthInfo", call -> {
            JsonObject member = call.member();
            JsonObject status = new JsonObject();
            for (String key : WalletEndpoints.STEPS) {
                status.addProperty(key, member.has("wallet_" + key) ? "1" : "0");
            }
            JsonObject data = new JsonObject();
            data.addProperty("walletStatus", member.has("walletOpen") ? 1 : 0);
            data.addProperty("walletActivityStatus", member.has("walletOpen") ? "1" : "0");
            data.addProperty("balance", member.has("balance") ? member.get("balance").getAsString() : "0");
            data.addProperty("name", text(member, "realName"));
            data.addProperty("idNumber", text(member, "paperNo"));
            data.addProperty("bankCardCode", member.has("bankCards") && member.getAsJsonArray("bankCards").size() > 0
                    ? text(member.getAsJsonArray("bankCards").get(0).getAsJsonObject(), "cardNo") : "");
            data.add("infoStatus", status);
            return data;
        });
        StandinServer.Handler rideStatus = call -> {
            JsonObject member = call.member();
            JsonObject data = new JsonObject();
            data.addProperty("cardNo", text(member, "rideCardNo"));
            data.addProperty("status", member.has("rideCardNo") ? "1" : "0");
            data.addProperty("signingStatus", member.has("rideSigned") ? "1" : "0");
            return data;
        };
        server.on("/trafficCard/rideStatus", rideStatus);
        server.on("/jgTrafficCard/jgFindUserOpenStatus", rideStatus);
        server.on("/activity/signInActivity", call -> {
            JsonObject member = call.member();
            String today = LocalDate.now().toString();
            synchronized (state) {
                if (today.equals(text(member, "lastSignIn"))) {
                    throw new StandinServer.ApiError("40003", "今天已经签到过了");
                }
                member.addProperty("lastSignIn", today);
                member.addProperty("currMileage", member.get("currMileage").getAsInt() + 10);
                member.addProperty("totalMileage", member.get("totalMileage").getAsInt() + 10);
                RewardEndpoints.addMileageLog(member, 10, "1", "签到奖励", "每日签到");
            }
            return new JsonObject();
        });
    }

    static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
