/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.obrinor.justgo.lib.entity.result;

public class TencentRealNameResult {
}
