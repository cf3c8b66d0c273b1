/*
 * A parameter annotation with no members, kept only in source, so it has no effect at runtime.
 */
package com.zj.database.ut;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface LastMsgTabType {
}
