// Stand-in for Flutter's BinaryMessenger: sends byte messages on named channels and registers the
// handler for a channel's incoming messages (null removes it).
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /**
     * Flutter also has send without a callback; here pass null instead.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means that no handler answered. */
        void reply(ByteBuffer reply);
    }
}
