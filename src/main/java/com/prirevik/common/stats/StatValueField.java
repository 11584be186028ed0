/*
 * Field annotation kept at runtime and without members, so reflection can read it from fields.
 */
package com.prirevik.common.stats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StatValueField {
    
}
