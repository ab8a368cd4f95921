/*
 * Builds the area tree from the zone.json asset and caches it in a static list, so the asset is
 * parsed again only while that cache is still empty. The asset is one JSON array with up to three
 * nested levels, where each object has a name, an optional integer type and an optional sub array.
 * Each loader keeps its own copy of the top-level list, and findZone searches only that level by
 * exact name.
 */
package com.obrinor.weconexbaselibrary.widget.zone;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地区信息加载
 */
class ZoneLoader {

    private Context context;

    /**
     * Shared by every loader created from a Context; 34 is only an initial capacity, and the list
     * grows past it if needed.
     */
    private static List<Zone> cachedZones = new ArrayList<Zone>(34);  //加载一次

    private List<Zone> zones = new ArrayList<Zone>();

    ZoneLoader(Context context) {
        // Takes the cached tree, or parses it on first use, and copies its top-level entries into
        // this loader's list.
        this(context, loadZones(context));
    }

    public Zone findZone(String zoneName) {
        for (Zone zone: zones) {
            if (zone.getName().equals(zoneName)) {
                return zone;
            }
        }
        return null;
    }

    ZoneLoader(Context context, List<Zone> zones) {
        this.context = context;
        // Copies the references, so adding to or removing from this list leaves the caller's list
        // and the cache unchanged, while the Zone objects themselves are shared.
        this.zones.addAll(zones);
    }

    public List<Zone> getZones() {
        return zones;
    }

    private static List<Zone> loadZones(Context context) {
    	// Non-empty means an earlier load added at least one top-level entry; a load that produced
    	// nothing leaves the list empty, so the asset is tried again on the next call.
    	if (!cachedZones.isEmpty()) {
    		return cachedZones;
    	}
    	
        BufferedReader reader = null;

        try {
            InputStream is = context.getAssets().open("zone.json");
            InputStreamReader isr = new InputStreamReader(is);
            reader = new BufferedReader(isr);
            // Only the first line is read, so the whole array must sit on one line; anything after
            // the first line break is ignored.
            String json = reader.readLine();
            
            JSONArray jSON = new JSONArray(json);

            for (int i = 0; i < jSON.length(); i++) {

                JSONObject object0 = (JSONObject) jSON.get(i);
                Zone l1 = new Zone();
                l1.name = object0.getString("name");
                // When the key is absent, type keeps the int default of 0.
                if (object0.has("type")) {  //分区类型
                	l1.type = object0.getInt("type");
                }

                if (object0.has("sub")) {
                    JSONArray array1 = object0.getJSONArray("sub");
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject object1 = (JSONObject) array1.get(j);
                        Zone l2 = new Zone();
                        l2.name = object1.getString("name");
                        if (object1.has("type")) {
                        	l2.type = object1.getInt("type");
                        }

                        // Third-level objects are read without their sub key, so nesting deeper
                        // than three levels is dropped.
                        if (object1.has("sub")) {
                            JSONArray array2 = object1.getJSONArray("sub");
                            for (int k = 0; k < array2.length(); k++) {
                                JSONObject object2 = (JSONObject) array2.get(k);
                                Zone l3 = new Zone();
                                l3.name = object2.getString("name");
                                if (object2.has("type")) {
                                	l3.type = object2.getInt("type");
                                }
                                l2.subZones.add(l3);
                            }
                        }
                        l1.subZones.add(l2);
                    }
                }
                // A top-level entry is cached only after all its children are parsed, so a failure
                // partway keeps the earlier entries and drops the one in progress.
                cachedZones.add(l1);
            }

        }
        catch (Exception e) {
            // Any parse or read failure is only printed; the method still returns whatever the
            // cache holds, which may be partial or empty.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedZones;
    }
}
