/*
 * Parameter type with no fields or methods.
 */
package com.obrinor.justgo.lib.utils.facerealname.entity;

public class RealNameParam {
}
