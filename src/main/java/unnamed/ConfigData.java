package unnamed;

/**
 * The value ConfigHolder keeps; ConfigHolder reads no members of it.
 */
public final class ConfigData {
}
