/*
 * Marks a module class with its name and singleton flag; kept in class files, not at runtime.
 */
package com.q1.sdk.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface InjectModule {
    boolean singleton() default false;

    String moduleName();
}
