package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Configures the app's Json (WifiPrefsHolder.settingsHolder): unknown keys are skipped so older or
 * newer backups still import, and defaults are written so every field is in the file.
 */
public final class SettingsSeed implements Function1<JsonBuilder, Unit> {
    public final byte kind;

    public SettingsSeed(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(JsonBuilder builder) {
        builder.setIgnoreUnknownKeys(true);
        builder.setEncodeDefaults(true);
        // Only kind 1 writes indented output; every other kind writes compact output.
        builder.setPrettyPrint(this.kind == 1);
        return Unit.INSTANCE;
    }
}
