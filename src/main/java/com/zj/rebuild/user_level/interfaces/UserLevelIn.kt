/*
 * Callbacks a host implements to follow this level screen's data loading.
 */
package com.zj.rebuild.user_level.interfaces

interface UserLevelIn{
    fun onDataLoaded()

    fun changeAnimation()
}
