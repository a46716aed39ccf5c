package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holds the binary messenger used for the messages. */
public final class PigeonApi {
  /** Lazily created standard message codec. */
  public static final Lazy<Object> codec;
  public final BinaryMessenger messenger;

  static {
    // Id 0 makes the codec a plain StandardMessageCodec, created on the first getValue.
    codec = LazyKt.lazy(new ServiceFactory(0));
  }

  public PigeonApi(BinaryMessenger binaryMessenger) {
    messenger = binaryMessenger;
  }

}
