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
