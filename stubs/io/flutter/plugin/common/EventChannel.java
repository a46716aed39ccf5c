// Stand-in for Flutter's EventChannel: only its EventSink, the receiving end of an event stream.
package io.flutter.plugin.common;

public final class EventChannel {
    /**
     * This sink has no error method, unlike Flutter's EventSink.
     */
    public interface EventSink {
        void success(Object event);

        void endOfStream();
    }
}
