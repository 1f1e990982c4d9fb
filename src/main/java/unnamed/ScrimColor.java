package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

/**
 * SystemBarStyle.auto's default dark-mode detector: true when the resources are in night mode.
 */
public final class ScrimColor implements Function1<Resources, Boolean> {
    public final byte kind;

    public ScrimColor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Resources resources) {
        // Masks out the other uiMode bits. An undefined night mode counts as not dark.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
