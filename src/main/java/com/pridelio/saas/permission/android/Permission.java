/*
 * Runtime-retained method annotation whose value lists permission strings, readable through
 * reflection.
 */
package com.pridelio.saas.permission.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    String[] value();
}
