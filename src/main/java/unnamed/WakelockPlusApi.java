package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Registers the handlers of the wakelock messages sent from Flutter. */
public final class WakelockPlusApi {
  public static final WakelockPlusApi instance = new WakelockPlusApi();

  /** The codec used by the Wakelock Messages. */
  public static final Lazy<Object> codec;

  static {
        // Id 1 makes the codec a WakelockMessageCodec, so ToggleMessage and IsEnabledMessage can
        // cross both channels.
    codec = LazyKt.lazy(new ServiceFactory(1));
  }

  /** Sets up {@code api} to handle messages through {@code binaryMessenger}; a null api removes the handlers. */
  public static void setUp(WakelockPlusApi obj, BinaryMessenger binaryMessenger, s5.WakelockApi api) {
    // The suffix stays empty, so both channel names are used exactly as written. A non-empty
    // suffix would be appended after a dot.
    String channelName = "";
    if ("".length() > 0) {
      channelName = ".".concat("");
    }
    {
      BasicMessageChannel channel =
          new BasicMessageChannel(
              binaryMessenger,
              "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle"
                  + channelName,
              (MessageCodec) codec.getValue());
      // Handler selector 0 serves toggle. A null api clears the handler, which detaches the
      // channel from any earlier api.
      if (api != null) {

        channel.setMessageHandler(
            new WakelockMessageHandler(api, 0));
      } else {
        channel.setMessageHandler(null);
      }
    }

    {
      BasicMessageChannel channel =
          new BasicMessageChannel(
              binaryMessenger,
              "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled"
                  + channelName,
              (MessageCodec) codec.getValue());
      // Selector 1 serves isEnabled. It must differ from the toggle selector so each channel
      // reaches its own call.
      if (api != null) {
        channel.setMessageHandler(
            new WakelockMessageHandler(api, 1));
      } else {
        channel.setMessageHandler(null);
      }
    }
  }
}
