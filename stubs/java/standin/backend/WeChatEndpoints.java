// Stand-in for WeChat's open platform server (sign-in): the WeChat app gets a one-time code for the user who approved an
// app's sign-in (authorize); /sns/oauth2/access_token exchanges it for that user's access token (the same while valid) and open id.
package standin.backend;

import com.google.gson.JsonObject;

import java.util.UUID;

public class WeChatEndpoints implements StandinServer.Endpoints {
    private static final long EXPIRES_IN = 7200;

    /** The user with this open id approved a sign-in in the WeChat app: the code WeChat hands the app. */
    public static String authorize(StandinServer server, String openId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        synchronized (server.state) {
            server.state.wechatCodes.put(code, openId);
        }
        return code;
    }

    @Override
    public void register(StandinServer server) {
        State state = server.state;
        server.on("/sns/oauth2/access_token", call -> {
            JsonObject reply = new JsonObject();
            synchronized (state) {
                String openId = state.wechatCodes.remove(call.str("code"));
                if (openId == null || call.str("appid").isEmpty() || !"authorization_code".equals(call.str("grant_type"))) {
                    reply.addProperty("errcode", "40029");
                    reply.addProperty("errmsg", "invalid code");
                    return reply;
                }
                long now = System.currentTimeMillis();
                JsonObject token = state.wechatTokens.get(openId);
                if (token == null || token.get("until").getAsLong() <= now) {
                    token = new JsonObject();
                    token.addProperty("access_token", "wx-token-" + UUID.randomUUID().toString().replace("-", ""));
                    token.addProperty("until", now + EXPIRES_IN * 1000);
                    state.wechatTokens.put(openId, token);
                }
                reply.addProperty("access_token", token.get("access_token").getAsString());
                reply.addProperty("expires_in", (token.get("until").getAsLong() - now) / 1000);
                reply.addProperty("openid", openId);
                reply.addProperty("scope", "snsapi_userinfo");
                return reply;
            }
        });
    }
}
