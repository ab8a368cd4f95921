/*
 * A named area with an integer type and a list of child areas, forming a tree that callers walk by
 * name. findSubZone scans only the direct children and returns the first exact name match, or null
 * when none matches.
 */
package com.obrinor.weconexbaselibrary.widget.zone;

import java.util.ArrayList;
import java.util.List;

/**
 * 分区、城市等地区信息实体
 */
public final class Zone {

    public String name;

    public int type;

    /**
     * Starts empty, so hasSubZones is false for a leaf; the three-argument constructor replaces
     * this list with the caller's own list instead of copying it.
     */
    public List<Zone> subZones = new ArrayList<Zone>();

    public String getName() {
        return name;
    }

    public List<Zone> getSubZones() {
        return subZones;
    }

    public int getType() {
        return type;
    }

    public boolean hasSubZones() {
        return !subZones.isEmpty();
    }

    public Zone findSubZone(String zoneName) {
        for (Zone zone : subZones) {
            if (zone.getName().equals(zoneName)) {
                return zone;
            }
        }
        return null;
    }

    public Zone() {
    }

    public Zone(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public Zone(String name, List<Zone> subZones, int type) {
        this.name = name;
        this.subZones = subZones;
        this.type = type;
    }

}
