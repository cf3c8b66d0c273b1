/*
 * Empty marker annotation for method parameters; with source retention it is dropped at compile
 * time, so it only documents call sites.
 */
package com.zj.ccIm.annos;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)/*@Retention：定义该注解的生命周期*/
@Target(ElementType.PARAMETER)/*@Target：定义注解应用的范围*/
public @interface MsgFetchType {

}
