// Stand-in backend: home configuration, cities, app version and push device tokens.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeEndpoints implements StandinServer.Endpoints {
    static final String[] CHANNEL_TYPES = {"home_main_function", "function_flag", "new_task", "daily_task"};
    static final String[] ADVERT_TYPES = {"home_active_adv", "home_receive_coupon_adv", "new_year_company_activity", "new_year_receive_coupon_activity"};

    @Override
    public void register(StandinServer server) {
        final State state = server.state;
        server.on("/app/home/banner", call -> {
            String city = city(call, call.str("cityCode"));
            JsonArray list = new JsonArray();
            for (JsonObject banner : state.banners) {
                if (banner.get("cityCode").getAsString().equals(city)) {
                    JsonObject shown = banner.deepCopy();
                    shown.addProperty("bannerURL", server.imageUrl(call, "banner_" + city + "_" + list.size()));
                    for (String key : new String[]{"bannerJumpURL", "bannerDesc"}) {
                        if (shown.get(key).getAsString().startsWith("/statics/")) {
                            shown.addProperty(key, "http://" + call.header("Host") + shown.get(key).getAsString());
                        }
                    }
                    list.add(shown);
                }
            }
            JsonObject data = new JsonObject();
            data.add("bannerList", list);
            return data;
        });
        server.on("/app/home/channel", call -> {
            String city = city(call, call.str("cityCode"));
            String type = call.str("typeCode");
            JsonObject map = new JsonObject();
            for (String key : CHANNEL_TYPES) {
                if (!type.isEmpty() && !type.equals(key)) {
                    continue;
                }
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject channel : state.channels) {
                    if (channel.get("typeCode").getAsString().equals(key) && channel.get("cityCode").getAsString().equals(city)) {
                        found.add(channel);
                    }
                }
                found.sort(Comparator.comparingInt(c -> c.get("channelOrder").getAsInt()));
                JsonArray list = new JsonArray();
                found.forEach(list::add);
                map.add(key, list);
            }
            JsonObject data = new JsonObject();
            data.add("channelMap", map);
            return data;
        });
        server.on("/app/home/advertisement", call -> {
            String type = call.str("type");
            String city = call.header("cityId");
            JsonObject map = new JsonObject();
            for (JsonObject advert : state.adverts) {
                String key = advert.get("typeCode").getAsString();
                if ((type.isEmpty() || type.equals(key))
                        && (city.isEmpty() || city.equals(advert.get("cityCode").getAsString()))) {
                    map.add(key, advert);
                }
            }
            JsonObject data = new JsonObject();
            data.add("advertisementMap", map);
            return data;
        });
        server.on("/app/version", call -> {
            String current = "";
            try {
                JsonElement info = new JsonParser().parse(call.header("deviceInfo"));
                current = info.getAsJsonObject().get("aPPVersion").getAsString();
            } catch (Exception ignored) {
            }
            JsonObject data = new JsonObject();
            data.addProperty("singleId", 1);
            data.addProperty("aPPVersion", state.latestVersion);
            data.addProperty("aPPVersionDesc", state.versionDesc);
            data.addProperty("aPPUpdateURL", "http://" + call.header("Host") + "/statics/app/justgo-" + state.latestVersion + ".apk");
            data.addProperty("aPPUpdateStatus", !current.matches("\\d+(\\.\\d+)*") || compare(current, state.latestVersion) >= 0 ? "3"
                    : compare(current, state.minVersion) < 0 ? "2" : "1");
            return data;
        });
        server.on("/switchCity/loadCityRegions", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject region : state.regions) {
                if ("1".equals(region.get("status").getAsString())) {
                    list.add(region);
                }
            }
            JsonObject data = new JsonObject();
            data.add("cityRegions", list);
            return data;
        });
        server.on("/switchCity/loadBusinessList", call -> {
            JsonObject map = new JsonObject();
            String codes = call.str("businessCodeListJson");
            for (JsonElement code : codes.isEmpty() ? new JsonArray() : new JsonParser().parse(codes).getAsJsonArray()) {
                JsonArray list = new JsonArray();
                List<JsonObject> entries = state.business.get(code.getAsString());
                if (entries != null) {
                    entries.forEach(list::add);
                }
                map.add(code.getAsString(), list);
            }
            JsonObject data = new JsonObject();
            data.add("businessMap", map);
            return data;
        });
        server.on("/app/updateDeviceToken", call -> {
            JsonObject member = call.member();
            JsonElement list = call.body.get("deviceTokenList");
            synchronized (state) {
                state.deviceTokens.put(member.get("mobile").getAsString(), list == null ? new JsonArray() : list.getAsJsonArray());
            }
            return null;
        });
    }

    /** The city asked for, else the app's cityId header. */
    static String city(StandinServer.Call call, String asked) {
        return asked.isEmpty() ? call.header("cityId") : asked;
    }

    /** Compares dotted version numbers; missing parts count as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
