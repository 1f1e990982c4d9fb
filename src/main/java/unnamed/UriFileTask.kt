/*
 * Runs backup export, backup import and a host probe as suspend functions, doing the I/O on the
 * caller's dispatcher and switching to Dispatchers.Main only to report. Outcomes reach the owner
 * through reportWriteResult as numeric codes (0 after a write, 1 on a write failure, 2 on a read
 * failure), or as decoded data through applyReadResult.
 */
package unnamed

import android.net.Uri
import com.pritalix.dnstoggle.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

/**
 * Moves stored Wi-Fi preferences to and from a document URI; password is handed to both encode and
 * decode, so a file written with one array reads back only through the matching one.
 */
class UriFileTask(
    private val owner: BackupController,
    private val uri: Uri,
    private val password: CharArray,
) {

    suspend fun write() {
        try {
            val activity = owner.activity as MainActivity
            val prefs = WifiPrefsHolder.loadSettings()
            val json = StringUtils.encode(prefs, password)
            val stream = activity.contentResolver.openOutputStream(uri)
            // When openOutputStream returns null nothing is written, yet success code 0 is still
            // reported below.
            stream?.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            withContext(Dispatchers.Main) {
                reportWriteResult(owner, 0)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                reportWriteResult(owner, 1)
            }
        }
    }

    suspend fun read() {
        try {
            val activity = owner.activity as MainActivity
            val stream = activity.contentResolver.openInputStream(uri)
            val json = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            // A null stream leaves json null, so neither a result nor an error is reported.
            if (json != null) {
                val result = StringUtils.decode(json, password)
                withContext(Dispatchers.Main) {
                    applyReadResult(result, owner)
                }
            }
        } catch (e: Exception) {
            // Open, read or decode failures report code 2 through the same reporter that write
            // uses.
            withContext(Dispatchers.Main) {
                reportWriteResult(owner, 2)
            }
        }
    }

    suspend fun probe(channel: Channel<Any?>, host: String) {
        // The port is fixed at 443; send may suspend while the channel cannot yet take the value.
        channel.send(DnsManager.checkHostReachable(host, 443))
    }
}
