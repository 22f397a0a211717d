package butterknife.internal;

/**
 * Test aid: butterknife drops every bound click until its posted "enable again" runs on the main
 * looper; a test that ends right after a click leaves that flag off for the next test, whose
 * looper no longer holds the post. Tests switch it back on first.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void enable() {
        DebouncingOnClickListener.enabled = true;
    }
}
