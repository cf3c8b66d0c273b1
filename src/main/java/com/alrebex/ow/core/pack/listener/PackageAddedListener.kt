/*
 * Callback that receives the name of a package that was just added.
 */
package com.alrebex.ow.core.pack.listener

interface PackageAddedListener {
    fun onPackageAdded(packageName: String)
}
