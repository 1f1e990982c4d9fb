/*
 * Provides one shared IntentHandler instance that adds no behaviour of its own.
 */
package unnamed;

public final class DefaultIntentHandler extends IntentHandler {
    public static final DefaultIntentHandler INSTANCE = new DefaultIntentHandler();
}
