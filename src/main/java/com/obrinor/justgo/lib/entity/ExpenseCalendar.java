/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.obrinor.justgo.lib.entity;

public class ExpenseCalendar {
}
