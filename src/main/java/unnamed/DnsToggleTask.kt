/*
 * Runs one of four coroutine jobs chosen by the task code. It can report a DNS result to the
 * toggle service, apply a private DNS change on a host state, delegate to a permission retry loop,
 * or refresh a quick settings tile after a pause. Target and arg must have the types the chosen
 * branch casts them to, or the cast fails when the coroutine runs.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.service.quicksettings.TileService
import android.util.Log
import android.widget.Toast
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.service.DnsToggleService
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Coroutine body shared by several DNS toggle and tile tasks, selected by [task].
class DnsToggleTask(
    target: Any?,
    /** enable flag used by the DNS tasks */
    private val enable: Boolean,
    private val arg: Any?,
    /** 0: service result, 1: host update, 2: retry loop, otherwise tile refresh */
    private val task: Byte,
) : suspend (CoroutineScope) -> Unit {
    /** object the selected task works on */
    private val target: Any? = target

    /**
     * Task code 3 falls to the else branch, which uses the context as target and the component
     * name as the tile to refresh; the enable flag is ignored there.
     */
    constructor(context: Context, name: ComponentName) : this(context, false, name, 3)

    /** Java form with the trailing (unused) continuation argument. */
    constructor(target: Any?, enable: Boolean, arg: Any?, continuation: Any?, task: Byte) : this(target, enable, arg, task)

    /**
     * Task code 2 needs only the loop, carried in arg; target stays null.
     */
    constructor(loop: PermissionRetryLoop) : this(null, false, loop, 2)

    override suspend fun invoke(scope: CoroutineScope) {
        run(scope)
    }

    private suspend fun run(scope: CoroutineScope) {
        when (task.toInt()) {
            0 -> {
                val service = arg as DnsToggleService
                val state = target as DnsHostState
                when (state) {
                    is DnsOperationResult.Ok -> {
                        // A successful enable reports 2 to the service and a successful disable
                        // reports 1.
                        val mode = if (enable) 2 else 1
                        service.onToggleSucceeded(mode)
                    }
                    is DnsOperationResult.Error -> {
                    }
                    is DnsOperationResult.InvalidHostname -> {
                        Toast.makeText(service, R.string.error_empty_dns_host, Toast.LENGTH_LONG)
                            .show()
                        DnsToggleService.onToggleFailed(service, 1)
                    }
                    is DnsOperationResult.SecurityError -> {
                        // A security error reports failure code 2 without a toast, while an
                        // invalid hostname shows a toast and reports 1.
                        DnsToggleService.onToggleFailed(service, 2)
                    }
                }
            }

            1 -> {
                // DNS task
                val host = target as DnsToggleState
                val result = DnsManager.setPrivateDnsMode(host.context, enable, arg as String?, null, silent = false, saveProfile = true)
                // The flag is written on every run, so a later non-security result clears an
                // earlier security error; only an Ok result calls onDnsApplied.
                host.securityError.set(result is DnsOperationResult.SecurityError)
                if (result is DnsOperationResult.Ok) {
                    host.onDnsApplied()
                }
            }

            2 -> {
                val loop = arg as PermissionRetryLoop
                loop.invoke(scope)
            }

            else -> {
                val context = target as Context
                // The request is made only after the half-second wait; any exception it throws is
                // logged and swallowed, so the coroutine still completes normally.
                delay(500.milliseconds)
                try {
                    TileService.requestListeningState(
                        context.applicationContext,
                        arg as ComponentName?,
                    )
                } catch (e: Exception) {
                    Log.w("TileServiceCompat", "Failed to request tile listening state", e)
                }
            }
        }
    }
}
