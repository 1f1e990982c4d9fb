package unnamed;

/**
 * Base of DefaultIntentHandler; it declares no members of its own.
 */
public abstract class IntentHandler {
}
