/*
 * Decodes one channel message for the api and always replies with a list: one element on success,
 * three on error. Selector 0 takes the ToggleMessage at index 0 of the message list and replies
 * [null]. Any other selector ignores the message and replies with the isEnabled result as its only
 * element.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Handles a wakelock message for the api: selector 0 is toggle, 1 is isEnabled. */
public final class WakelockMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    private final s5.WakelockApi api;
    private final int selector;

    public WakelockMessageHandler(s5.WakelockApi api, int selector) {
        this.api = api;
        this.selector = selector;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<Object> result;
        try {
            if (selector == 0) {
                api.toggle((ToggleMessage) ((List<?>) message).get(0));
                result = Collections.singletonList(null);
            } else {
                result = Collections.singletonList(api.isEnabled());
            }
        } catch (Throwable t) {
            result = error(t);
        }
        reply.reply(result);
    }

    /** The error list: code, message, details. */
    private static List<Object> error(Throwable t) {
        if (t instanceof FlutterError) {
            FlutterError e = (FlutterError) t;
            return Arrays.asList(t.getClass().getSimpleName(), e.message, e.details);
        }
        return Arrays.asList(t.getClass().getSimpleName(), t.toString(), "Cause: " + t.getCause());
    }
}
