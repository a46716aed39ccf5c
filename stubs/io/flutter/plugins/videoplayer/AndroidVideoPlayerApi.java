// Stand-in for the AndroidVideoPlayerApi plug-in message API: only its Companion, whose getCodec() gives the one message
// codec of that API (a plain StandardMessageCodec: the plug-in's own types are not used here).
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public interface AndroidVideoPlayerApi {
    Companion Companion = new Companion();

    final class Companion {
        private final MessageCodec<Object> codec = new StandardMessageCodec();

        public MessageCodec<Object> getCodec() {
            return codec;
        }
    }
}
