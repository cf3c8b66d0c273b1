/*
 * Looks up annotations of the reified type T on a class, on its declared fields and on its
 * declared methods, giving null or an empty list when none match. Only members declared on that
 * class are checked, so inherited ones are not. Every declared field is made accessible, but a
 * method only when it carries T.
 */
package com.zj.cf.annotations.parser

import java.lang.reflect.Field
import java.lang.reflect.Method

object AnnotationParser {
    inline fun <reified T: Annotation> parseCls(clz: Class<*>): T? {
        return if (clz.isAnnotationPresent(T::class.java)) {
            clz.getAnnotation(T::class.java)
        } else null
    }

    inline fun <reified T: Annotation> parseField(clz: Class<*>): MutableList<Pair<Field, T>> {
        val list = mutableListOf<Pair<Field, T>>()
        // declaredFields leaves out superclass fields, so annotated fields of a parent class are
        // not found here.
        val fields = clz.declaredFields

        fields.forEach { field ->
            field.isAccessible = true
            if(field.isAnnotationPresent(T::class.java)){
                field.getAnnotation(T::class.java)?.let {
                    list.add(field to it)
                }
            }
        }

        return list
    }

    inline fun <reified T: Annotation> parseMethod(clz: Class<*>): MutableList<Pair<Method, T>> {
        val list = mutableListOf<Pair<Method, T>>()
        // Reflection errors are printed and swallowed, so the caller gets whatever pairs were
        // collected before the failure.
        try {
            val methods = clz.declaredMethods
            methods.forEach { method ->
                if(method.isAnnotationPresent(T::class.java)){
                    method.isAccessible = true
                    method.getAnnotation(T::class.java)?.let {
                        list.add(method to it)
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        return list
    }
}
