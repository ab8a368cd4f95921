/*
 * Runtime retention lets the annotation be read by reflection from fields. isPrimaryKey stays
 * false unless set explicitly.
 */
package com.obrinor.weconexbaselibrary.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field stored as a table column. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbColumn {
    boolean isPrimaryKey() default false;
}
