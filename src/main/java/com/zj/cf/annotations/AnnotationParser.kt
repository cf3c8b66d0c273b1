/*
 * Looks up annotations of a reified type T by reflection on a class, its declared fields or its
 * declared methods, and returns each match paired with its annotation.
 */
package com.zj.cf.annotations

import java.lang.reflect.Field
import java.lang.reflect.Method

object AnnotationParser {
    /**
     * Returns null when T is not present on the class.
     */
    inline fun <reified T : Annotation> parseCls(clz: Class<*>): T? {
        if (clz.isAnnotationPresent(T::class.java)) {
            return clz.getAnnotation(T::class.java)
        }
        return null
    }

    inline fun <reified T : Annotation> parseField(clz: Class<*>): List<Pair<Field, T>> {
        val res = arrayListOf<Pair<Field, T>>()
        with(clz.declaredFields) {
            for (field in this) {
                // Every declared field is made accessible, even ones without T, so callers can
                // read private fields from the returned pairs; inherited fields are not scanned.
                field.isAccessible = true
                if (field.isAnnotationPresent(T::class.java)) {
                    field.getAnnotation(T::class.java)?.let {
                        res.add(field to it)
                    }
                }
            }
        }
        return res
    }

    inline fun <reified T : Annotation> parseMethod(clz: Class<*>): List<Pair<Method, T>> {
        val res = arrayListOf<Pair<Method, T>>()
        // Any exception thrown while scanning is swallowed, so the pairs gathered up to that point
        // are returned, which may be an empty list.
        try {
            with(clz.declaredMethods) {
                for (method in this) {
                    if (method.isAnnotationPresent(T::class.java)) {
                        method.isAccessible = true
                        method.getAnnotation(T::class.java)?.let {
                            res.add(method to it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        return res
    }
}
