/*
 * Provides the fixed outcomes of a Private DNS change as singleton results, each pairing a success
 * flag with a failure message that is null only for Ok, plus a helper that shows such a message as
 * a toast posted to the main looper.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** The outcome of DnsManager.setPrivateDnsMode. */
sealed class DnsOperationResult(
    @JvmField val success: Boolean,
    @JvmField val errorMessage: String?,
) : DnsHostState() {
    object Ok : DnsOperationResult(true, null)
    object InvalidHostname : DnsOperationResult(false, "No valid Private DNS hostname is set")
    object SecurityError : DnsOperationResult(false, "Changing Private DNS needs the WRITE_SECURE_SETTINGS permission")
    object Error : DnsOperationResult(false, "Private DNS could not be changed")
}

/** Shows a short toast from any thread. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: String) {
        // The application context is kept instead of the caller's context, so the queued toast
        // does not keep an activity reachable.
        val app = context.applicationContext
        // Posting defers the toast even when already on the main thread.
        Handler(Looper.getMainLooper()).post { Toast.makeText(app, message, Toast.LENGTH_SHORT).show() }
    }
}
