package com.tencent.component.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member as part of a public API that outside callers rely on, so it keeps its name.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Public
{
}
