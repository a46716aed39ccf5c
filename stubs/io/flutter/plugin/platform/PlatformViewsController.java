// Stand-in for Flutter's PlatformViewsController. No platform views exist here, so b(...) has
// nothing to act on and does nothing.
package io.flutter.plugin.platform;

public final class PlatformViewsController {
    public static void b(PlatformViewsController controller) {
    }
}
