// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.Rationale): explains to the user why a
// request is made, then lets the executor go on or cancel.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
