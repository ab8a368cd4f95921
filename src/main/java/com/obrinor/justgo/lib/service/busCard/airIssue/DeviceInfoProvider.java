/*
 * Declares a source for CityConfig.City; every implementation shown here returns the selected
 * city.
 */
package com.obrinor.justgo.lib.service.busCard.airIssue;

import com.obrinor.justgo.lib.citycard.CityConfig;

public interface DeviceInfoProvider {
    CityConfig.City getDeviceInfo();
}
