/*
 * Wraps a list of BannerResult entries; the list is stored and returned by reference, not copied.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

public class BannerListResult implements Serializable {

	List<BannerResult> bannerList;

	public List<BannerResult> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerResult> bannerList) {
		this.bannerList = bannerList;
	}
}
