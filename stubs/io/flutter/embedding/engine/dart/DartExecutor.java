// Stand-in for Flutter's DartExecutor. No Dart code runs: two linked messengers stand for the two
// ends of the engine's channels. getBinaryMessenger() is the app's end; getDartMessenger() is the
// Dart side's end, through which a caller plays Dart: what one end sends, as bytes, reaches the
// handler that the other end registered for that channel name, and the reply comes back as bytes.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is not itself a BinaryMessenger, unlike Flutter's DartExecutor.
 */
public class DartExecutor {
    private final Messenger app = new Messenger();
    private final Messenger dart = new Messenger();

    public DartExecutor() {
        app.peer = dart;
        dart.peer = app;
    }

    public BinaryMessenger getBinaryMessenger() {
        return app;
    }

    /** The Dart side's end of the channels. */
    public BinaryMessenger getDartMessenger() {
        return dart;
    }

    private static final class Messenger implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        private Messenger peer;

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = peer.handlers.get(channel);
            BinaryReply reply = callback != null ? callback : bytes -> { };
            if (handler == null) {
                reply.reply(null);
            } else {
                // The handler runs at once on the calling thread, so a reply can arrive before
                // send returns, unlike real engine traffic.
                handler.onMessage(message, reply);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }
}
