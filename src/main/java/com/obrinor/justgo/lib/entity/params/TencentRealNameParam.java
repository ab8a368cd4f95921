/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.obrinor.justgo.lib.entity.params;

public class TencentRealNameParam {
}
