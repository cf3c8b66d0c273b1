package com.alrebex.ow.core.manager.interceptor

import com.alrebex.AppLifecycleManager
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.rest.Interceptor2
import com.alrebex.ow.rest.InterceptorChain
import com.alrebex.rcommonlib.utils.ListUtils

/**
 * Interceptor for uninstalled packages.
 *
 * Adds the package names of the given tasks that are not installed
 * to the filter result of the chain.
 *
 * @param originalData The list of tasks to check for uninstalled packages.
 */
class UninstalledPackageInterceptor(
    private val originalData: List<UnActionTask>
) : Interceptor2 {

    /**
     * The chain must be a PackageFilterChain, or the cast below throws ClassCastException.
     */
    override fun intercept(chain: InterceptorChain) {
        // Get the list of packages from the tasks.
        val packageList = mutableListOf<String>()
        // Duplicate package names in the tasks are kept at this point.
        originalData.forEach {
            packageList.add(it.packageName)
        }

        // Keep only the packages that are not installed.
        val unInstallPackageNames = ListUtils.getUninstalledPackages(
            AppLifecycleManager.getInstance().context,
            packageList
        )

        // Add the uninstalled packages to the chain.
        (chain as PackageFilterChain).filterDataResult.addAll(unInstallPackageNames)

        // Go to the next chain.
        chain.proceed()
    }
}
