/*
 * Lists the push channels and finds one by exact, case-sensitive name.
 */
package com.obrinor.justgo.lib.society.push.entity;

/** 推送类别 */
public enum PushType {
	UMENG, XIAOMI;

	/**
	 * 根据名称查找指定的推送类别
	 *
	 * @param name
	 *            推送类别名称
	 * @return
	 */
	public static PushType findByName(String name) {
		for (PushType pushType : PushType.values()) {
			if (pushType.name().equals(name)) {
				return pushType;
			}
		}
		// An unknown or null name returns null instead of throwing as valueOf would.
		return null;
	}

}
