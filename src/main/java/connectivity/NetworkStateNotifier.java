/*
 * Pairs a Flutter EventChannel sink with the Source that holds the ConnectivityManager its state
 * is read from; both are fixed at construction. The sink is how events reach Dart.
 */
package connectivity;

import android.net.ConnectivityManager;

import io.flutter.plugin.common.EventChannel;

/** Sends the state of source's active network to eventSink. */
public final class NetworkStateNotifier {
    public final EventChannel.EventSink eventSink;
    public final Source source;

    public NetworkStateNotifier(EventChannel.EventSink eventSink, Source source) {
        this.eventSink = eventSink;
        this.source = source;
    }

    /** Where the network state is read. */
    public static final class Source {
        public final ConnectivityManager connectivityManager;

        public Source(ConnectivityManager connectivityManager) {
            this.connectivityManager = connectivityManager;
        }
    }
}
