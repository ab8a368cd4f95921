// Test setup: a member as the back office leaves it (pay password, bound debit card, opened account), signed in on the phone as the app's login stores it.
package standin.backend;

import standin.host.AppHost;

import com.google.gson.JsonObject;
import com.obrinor.justgo.lib.entity.result.MemberResult;
import com.obrinor.justgo.lib.prefs.UserPref;
import com.obrinor.justgo.lib.result.environment.ServerConfig;

import org.robolectric.RuntimeEnvironment;

public class MemberSetup {
    /** Signs the member in on the server and saves it in the app as LoginManager.onLoginSuccess does. */
    public static JsonObject signIn(StandinServer server, String mobile) {
        String token = server.state.signIn(mobile);
        JsonObject member = server.state.members.get(mobile);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).saveMember(StandinServer.GSON.fromJson(member, MemberResult.class));
        ServerConfig.getInstance().setCustomHeader(token);
        return member;
    }

    /** A phone past the guide with this member signed in, as after a login. */
    public static AppHost signedIn(String mobile) {
        AppHost host = new AppHost();
        signIn(host.backend(), mobile);
        UserPref.getInstance(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        return host;
    }

    /** Real name, pay password and a bound debit card of this bin ("622202" 工商银行 ...). */
    public static JsonObject bankCard(JsonObject member, String payPwd, String cardNo) {
        member.addProperty("isAuth", "1");
        member.addProperty("realName", "张三");
        member.addProperty("paperNo", "320102199001011232");
        member.addProperty("payPwd", MemberAuthEndpoints.hash(member.get("mobile").getAsString(), payPwd));
        member.addProperty("hasPayPWD", "1");
        for (String[] bin : MemberAuthEndpoints.BINS) {
            if (cardNo.startsWith(bin[0])) {
                JsonObject card = new JsonObject();
                card.addProperty("cardNo", cardNo);
                card.addProperty("bankShortName", bin[1]);
                card.addProperty("bankType", bin[2]);
                card.addProperty("bankName", bin[3]);
                card.addProperty("cardType", bin[4]);
                card.addProperty("bankCardID", "C" + Math.abs(cardNo.hashCode()));
                card.addProperty("signStatus", "1");
                member.add("bankCards", new com.google.gson.JsonArray());
                member.getAsJsonArray("bankCards").add(card);
            }
        }
        return member;
    }

    /** The opened account with all its status flags set and this balance (fen). */
    public static void openWallet(JsonObject member, long balance) {
        member.addProperty("walletOpen", "1");
        member.addProperty("balance", String.valueOf(balance));
        for (String key : WalletEndpoints.STEPS) {
            member.addProperty("wallet_" + key, "1");
        }
    }

    /** A registered member with this login password, not signed in on the phone. */
    public static JsonObject withLoginPassword(StandinServer server, String mobile, String password) {
        server.state.signIn(mobile);
        JsonObject member = server.state.members.get(mobile);
        member.addProperty("loginPwd", MemberAuthEndpoints.hash(mobile, password));
        member.addProperty("hasLoginPwd", "1");
        return member;
    }
}
