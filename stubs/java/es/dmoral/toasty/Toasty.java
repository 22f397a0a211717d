// Stand-in for Toasty (es.dmoral.toasty, not served): plain toasts, with the queue setting of its Config.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    private static boolean allowQueue = true;
    private static Toast lastToast;

    /** Without the queue, a new toast replaces the one showing. */
    public static Toast normal(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        if (!allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private boolean allowQueue = true;

        public static Config getInstance() {
            return new Config();
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.allowQueue = allowQueue;
        }
    }
}
