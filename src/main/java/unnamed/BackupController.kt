package unnamed

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.pritalix.dnstoggle.R
import com.pritalix.dnstoggle.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Export and import of the app configuration as a JSON document through the system file picker.
 */
class BackupController(
    @JvmField val activity: MainActivity,
    @JvmField val state: DnsToggleState,
    private val onImported: () -> Any?,
) {
    // Registers the create-document (export) and open-document (import) pickers; this has to
    // happen while the activity is being created.
    private val launchers = ValueStore(activity, state, this)

    // No password: the backup file is the plain JSON text.
    private val PLAIN_JSON = CharArray(0)

    // The document of the running export, deleted again when writing it fails.
    private var exportUri: Uri? = null

    /** Lets the user choose where to save the configuration. */
    fun exportConfig() {
        @Suppress("UNCHECKED_CAST")
        (launchers.listeners as ActivityResultLauncher<String>).launch("dnstoggle-settings.json")
    }

    /** Lets the user choose a configuration file to import. */
    fun importConfig() {
        @Suppress("UNCHECKED_CAST")
        (launchers.defaults as ActivityResultLauncher<Array<String>>).launch(arrayOf("application/json", "text/plain", "application/octet-stream"))
    }

    fun exportTo(uri: Uri?) {
        if (uri == null) return
        exportUri = uri
        activity.lifecycleScope.launch(Dispatchers.IO) { UriFileTask(this@BackupController, uri, PLAIN_JSON).write() }
    }

    fun importFrom(uri: Uri?) {
        if (uri == null) return
        activity.lifecycleScope.launch(Dispatchers.IO) { UriFileTask(this@BackupController, uri, PLAIN_JSON).read() }
    }

    fun onWriteResult(code: Int) {
        when (code) {
            0 -> Toast.makeText(activity, R.string.export_success, Toast.LENGTH_SHORT).show()
            1 -> {
                exportUri?.let { DispatchTask(this, it, 0.toByte()).invoke() }
                Toast.makeText(activity, R.string.export_failed, Toast.LENGTH_SHORT).show()
            }
            else -> Toast.makeText(activity, R.string.import_failed, Toast.LENGTH_SHORT).show()
        }
        exportUri = null
    }

    fun onImportRead(json: String) {
        // Decodes and applies the configuration, then shows the success or failure toast.
        DispatchTask(json, this).invoke()
        onImported()
    }
}

/** Result of UriFileTask: 0 export written, 1 export failed, 2 import could not be read. */
fun reportWriteResult(owner: BackupController, code: Int) {
    owner.onWriteResult(code)
}

fun applyReadResult(json: String, owner: BackupController) {
    owner.onImportRead(json)
}
