/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.obrinor.justgo.lib.entity.result;

public class RsaSignResult {
}
