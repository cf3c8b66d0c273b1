// Stand-in for AndPermission 2.x (com.yanzhenjie.permission.RequestExecutor), which no registry here
// serves: goes on with a permission request, or drops it, after a rationale was shown.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
