/*
 * Holds one lazily created instance, built on the first getInstance call with double-checked
 * locking.
 */
package com.cc.live.utils

open class SingletonHolder<out T: Any, in A> (creator: (A)-> T) {
    private var creator: ((A)-> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T{
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }
        return synchronized(this){

            val checkTwo = instance
            if (checkTwo != null) {
                checkTwo
            }else {
                // Only the first call's argument is used; later arguments are ignored.
                val created = creator!!(arg)
                instance = created
                // Dropped after use so the lambda and anything it captures can be freed.
                creator = null
                created
            }
        }
    }
}
