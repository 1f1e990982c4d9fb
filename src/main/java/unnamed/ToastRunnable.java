package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows a long toast; posted to the main looper by code running on other threads. */
public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // The application context is taken at run time, so the toast does not depend on the
        // caller's activity still being shown.
        Toast.makeText(this.context.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
