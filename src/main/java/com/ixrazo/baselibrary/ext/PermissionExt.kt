package com.ixrazo.baselibrary.ext

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.ixrazo.baselibrary.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/** Runs [next] once the camera may be used, asking the user first; a refusal only tells so. */
@SuppressLint("CheckResult")
fun FragmentActivity.applicationCameraAuthority(next: () -> Unit) {
    RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { granted ->
        if (granted) next() else ToastUtils.showAccountToast(this, "Failure")
    }
}

/** Runs [next] once storage may be read and written, asking the user first (as BaseActivity does). */
@SuppressLint("CheckResult")
fun FragmentActivity.applicationStorageAuthority(next: () -> Unit) {
    RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe { granted -> if (granted) next() else ToastUtils.showAccountToast(this, "Failure") }
}

@JvmName("applicationStorageAuthorityOf")
fun applicationStorageAuthority(activity: FragmentActivity, next: () -> Unit) = activity.applicationStorageAuthority(next)

/** Runs [next] once the microphone may be used, asking the user first. */
@SuppressLint("CheckResult")
fun FragmentActivity.applicationRecordAuthority(next: () -> Unit) {
    RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
        if (granted) next() else ToastUtils.showAccountToast(this, "Failure")
    }
}
