package unnamed

import java.net.InetSocketAddress
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Checks that [hostname] serves DNS-over-TLS on port 853 with one of two TLS protocol versions
 * (16-bit wire values, e.g. 0x0303 TLS 1.2, 0x0304 TLS 1.3) and a certificate valid for the name.
 * verifyHandshake() throws when the handshake or the name check fails (blocking; run on IO).
 */
class DnsSettingsApplier(
    private val hostname: String,
    private val primaryVersion: Short,
    private val secondaryVersion: Short,
) {
    /**
     * An unknown version throws before any connection is made.
     */
    private fun protocolName(version: Short): String = when (version.toInt()) {
        0x0301 -> "TLSv1"
        0x0302 -> "TLSv1.1"
        0x0303 -> "TLSv1.2"
        0x0304 -> "TLSv1.3"
        else -> throw IllegalArgumentException("Unknown TLS version 0x" + Integer.toHexString(version.toInt()))
    }

    fun verifyHandshake() {
        // The set collapses the two names into one when both versions are equal.
        val protocols = setOf(protocolName(primaryVersion), protocolName(secondaryVersion))
        (SSLSocketFactory.getDefault().createSocket() as SSLSocket).use { socket ->
            socket.connect(InetSocketAddress(hostname, 853), 3000)
            // Set after connect, which has its own 3 s limit; this bounds each read during the
            // handshake to 3 s.
            socket.soTimeout = 3000
            // Only versions that are both requested and supported are enabled; if none match, the
            // handshake fails.
            socket.enabledProtocols = socket.supportedProtocols.filter { it in protocols }.toTypedArray()
            socket.startHandshake()
            // A plain SSLSocket does not check the hostname during the handshake, so the
            // certificate name is checked here.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, socket.session)) {
                // Thrown inside use, so the socket is closed either way.
                throw javax.net.ssl.SSLPeerUnverifiedException("Certificate does not match $hostname")
            }
        }
    }
}
