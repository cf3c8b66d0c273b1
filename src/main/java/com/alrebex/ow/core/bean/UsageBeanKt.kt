/*
 * Reports whether any event in the list is of SDK or mixed type.
 */
@file:JvmName("UsageBeanKt")

package com.alrebex.ow.core.bean

import com.alrebex.ow.mvp.model.entity.TaskEvent

fun List<TaskEvent>.eventTaskHasTimeTaskType(): Boolean {
    return any { it.isTypeSdk() || it.isTypeMixed() }
}
