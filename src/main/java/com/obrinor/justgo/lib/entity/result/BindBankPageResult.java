/*
 * Declares an empty result type with no fields, accessors or behavior.
 */
package com.obrinor.justgo.lib.entity.result;

public class BindBankPageResult { 
}
