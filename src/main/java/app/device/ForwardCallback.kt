/*
 * Wraps a callback so that invoking the wrapper calls it once.
 */
package app.device

class ForwardCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
