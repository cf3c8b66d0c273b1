package com.zj.provider.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** 用于观察权限申请状态
 * @param componentName 功能点名称 请按照 功能点_业务线<如我的定位_快递层> 来写
 * @param pn 权限名称 {@link Manifest.permission} {{@link Manifest.permission_group)
 */
data class RequestToken(val pn: String, val componentName: String) {
    private val permissionStatus = MutableLiveData<Boolean>()
    private val observers = ArrayList<PermissionObserver>()

    /**
     * 推荐传入当前的activity或fragment
     */
    fun addObserver(lifecycleOwner: LifecycleOwner, withLifecycle: Boolean, dataObserver: PermissionObserver) {
        // The list keeps one entry per name; a forever observer is registered only when it is listed.
        val isNew = observers.find { it.name == dataObserver.name } == null
        if (isNew) {
            observers += dataObserver //名字相同的只保留一个
        }
        if (withLifecycle) {
            permissionStatus.observe(lifecycleOwner, dataObserver)
        } else if (isNew) {
            permissionStatus.observeForever(dataObserver)
        }
    }

    fun getObserverHints(): String {
        // No separator is used, e.g. descs A and B give "· A\n· B\n".
        return observers.map { it.desc }.joinToString("") { "· $it\n" }
    }

    fun onPermissionChanged(b: Boolean) {
        // With no observers the value is not stored, so observers added later never see this
        // result.
        if (permissionStatus.hasObservers()) {
            permissionStatus.value = b
        }
    }

    fun removeAllObservers(lo: LifecycleOwner) {
        permissionStatus.removeObservers(lo)
        observers.forEach { permissionStatus.removeObserver(it) }
        observers.clear()
    }

    fun removeLifecycleObservers() {
        // Filtering into a copy first keeps removal from changing the list being iterated.
        observers.filter {
            !it.isForever
        }.forEach {
            permissionStatus.removeObserver(it)
            observers.remove(it)
        }
    }

    fun removeObserver(name: String): Boolean {
        observers.filter {
            it.name == name
        }.forEach {
            permissionStatus.removeObserver(it)
            observers.remove(it)
        }
        // Returns whether any observer remains registered.
        return permissionStatus.hasObservers()
    }

}
