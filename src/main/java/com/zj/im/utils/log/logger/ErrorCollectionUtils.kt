/*
 * Configures error log collection with files named by now(), grouped by today(), in an errorLogs
 * subfolder.
 */
package com.zj.im.utils.log.logger

import com.zj.im.utils.now
import com.zj.im.utils.today

/*******
 * <br>类描述:  收集错误日志信息
 */

val errorCollector = object : LogCollectionUtils.Config {
    // Each call of the returned function reads now() afresh.
    override val fileName: () -> String get() = fun() = now()
    override val subPath: () -> String get() = fun() = today()
    override fun overriddenFolderName(folderName: String) = folderName + "/errorLogs"
}
