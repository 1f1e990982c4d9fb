package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Publishes each collected value into the DnsToggleState LiveValue picked by [index]. */
class DnsModeTask(private val owner: DnsToggleState, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emitted value, null included, goes to slot index unfiltered; a later emission
        // replaces the earlier one.
        owner.publish(index, value)
    }
}

/** Hands the private DNS settings read by DnsModeSuspendLambda to the view model (main thread). */
class ApplyPrivateDns(
    private val owner: DnsToggleState,
    private val mode: String?,
    private val specifier: String?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Either value may be null and is passed on unchecked.
        owner.applyPrivateDns(mode, specifier)
    }
}
