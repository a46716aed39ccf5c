/*
 * The two wakelock calls WakelockMessageHandler dispatches; a FlutterError thrown by either
 * becomes an error reply.
 */
package s5;

import unnamed.FlutterError;
import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;

/** The wakelock api that WakelockPlusApi.setUp's caller hands in. */
public interface WakelockApi {
    void toggle(ToggleMessage msg) throws FlutterError;

    IsEnabledMessage isEnabled() throws FlutterError;
}
