package unnamed;

import java.io.Serializable;

/**
 * Receives the baseline profile installer's diagnostics and result code.
 */
public interface ProfileLogger {
    void logCompressed();

    void onResultCode(int resultCode, Serializable diagnostics);
}
