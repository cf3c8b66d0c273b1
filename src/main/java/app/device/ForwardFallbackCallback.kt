/*
 * Forwards like ForwardCallback. AdIdFetcher uses it on its failure path.
 */
package app.device

class ForwardFallbackCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
