package links;

import android.net.Uri;

public final class LinkConfig {

    /** Read by ResultRunnable's replies, never sent. */
    public static final Uri defaultUri = Uri.EMPTY;
}
