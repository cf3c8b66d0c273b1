/*
 * Holds one cached thread pool, created by CachedPoolFactory on first access to executor and
 * shared after that.
 */
package app.device

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object ExecutorHolder {
    val executor by lazy(ExecutorHolder.CachedPoolFactory)

    object CachedPoolFactory : () -> ExecutorService {
        override fun invoke(): ExecutorService {
            return Executors.newCachedThreadPool()
        }
    }

}
