package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

/** Holds the binary messenger used for the messages. */
public final class PigeonApi {
  /** Lazily created standard message codec. */
  public static final z5.j_2 codec;
  public final BinaryMessenger messenger;

  static {
    // Id 0 makes the codec a plain StandardMessageCodec, created on the first getValue.
    int i = 0;
    ServiceFactory instEnt = new ServiceFactory(i);
    codec = new z5.j_2(instEnt);
  }

  public PigeonApi(BinaryMessenger binaryMessenger) {
    messenger = binaryMessenger;
  }

}
