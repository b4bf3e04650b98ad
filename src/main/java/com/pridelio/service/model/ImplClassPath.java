/*
 * Annotation for types that is kept at runtime, so its single string value can be read through
 * reflection.
 */
package com.pridelio.service.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ImplClassPath {
    String value();
}
