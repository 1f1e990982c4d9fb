/*
 * Holds one decoded hostname as a DnsHostState; equals and hashCode depend on the hostname string
 * alone, so two instances with the same text compare equal.
 */
package unnamed;

/**
 * A hostname decoded from the stored value (ContextHolder.instance.decode).
 */
public final class HostnameDns extends DnsHostState {
    public final String hostname;

    public HostnameDns(String hostname) {
        this.hostname = hostname;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HostnameDns && ((HostnameDns) other).hostname.equals(this.hostname);
    }

    @Override
    public int hashCode() {
        return this.hostname.hashCode();
    }

    @Override
    public String toString() {
        return "HostnameDns(hostname=" + this.hostname + ")";
    }
}
