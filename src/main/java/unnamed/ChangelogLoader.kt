/*
 * Finds a changelog asset for the given version code by checking up to three candidate paths in
 * order. It then passes the first one that exists, or null when none does, to the host on the main
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangelogLoader(host: ChangelogHost, versionCode: Long) : suspend (CoroutineScope) -> Unit {
    private val host: ChangelogHost = host
    private val versionCode: Long = versionCode

    // Java builds the loader with a trailing continuation slot (always null), which is ignored.
    constructor(host: ChangelogHost, versionCode: Long, continuation: Any?) : this(host, versionCode)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    private suspend fun run() {
        val locale = host.context.resources.configuration.locales[0]
        val lang = locale.language
        val country = locale.country
        // With locale de_AT and versionCode 42 the first candidate is de-AT/changelogs/42.txt.
        // With an empty country the first two candidates are the same path, so that path is
        // checked twice.
        val baseDir = if (country.isNotEmpty()) "$lang-$country" else lang
        // Prefer the full locale, then the language alone, then English.
        val folder = "$baseDir/changelogs/$versionCode.txt"
        val legacy = "$lang/changelogs/$versionCode.txt"
        val english = "en-US/changelogs/$versionCode.txt"
        var filePath: String? = null
        if (host.assetExists(folder)) {
            filePath = folder
        } else if (host.assetExists(legacy)) {
            filePath = legacy
        } else if (host.assetExists(english)) {
            filePath = english
        }
        // Only the display call moves to the main dispatcher; the asset checks above run on
        // whatever dispatcher launched the loader.
        withContext(Dispatchers.Main) {
            host.showChangelog(filePath)
        }
    }
}
