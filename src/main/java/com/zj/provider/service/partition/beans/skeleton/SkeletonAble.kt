/*
 * Lets an item report whether a skeleton placeholder or its content shows.
 */
package com.zj.provider.service.partition.beans.skeleton

interface SkeletonAble {
    fun isInSkeletonShow(): Boolean //显示骨架屏->true  显示内容->false
}
