/*
 * Extends Flutter's standard codec with two message types. writeValue marks a ToggleMessage or
 * IsEnabledMessage with its own tag byte and writes its one Boolean as a single-element list, and
 * readValueOfType reads such a list back into the matching message. All other types pass through
 * to the standard codec.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/** Message codec for `WakelockPlusApi`. */
public final class WakelockMessageCodec extends StandardMessageCodec {

  @Override
  public final Object readValueOfType(byte type, ByteBuffer buffer) {
        List list;
        switch (type) {
      // stream.write keeps only the low 8 bits, so 129 arrives as the signed byte -127 and 130 as
      // -126, matching these cases.
      case -127:
                Object obj = readValue(buffer);
                if (obj instanceof List) {
                    list = (List) obj;
                } else {
                    list = null;
                }

                if (list != null) {

                // An empty list throws IndexOutOfBoundsException and a non-Boolean element throws
                // ClassCastException; a payload that is not a list yields null.
                Boolean enable_ = (Boolean) list.get(0);

                return new ToggleMessage(enable_);
                }
                return null;
            case -126:
                Object obj2 = readValue(buffer);
                if (obj2 instanceof List) {
                    list = (List) obj2;
                } else {
                    list = null;
                }
                if (list != null) {
                Boolean enabled_ = (Boolean) list.get(0);
                return new IsEnabledMessage(enabled_);
            }
        return null;
      default:
        return super.readValueOfType(type, buffer);
    }
  }

  @Override
  public final void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof ToggleMessage) {
      stream.write(129);
      
        writeValue(
          stream,  Collections
          .singletonList(((ToggleMessage) value).enable));
    } else if (value instanceof IsEnabledMessage) {
      stream.write(130);
      
        writeValue(
          stream,  Collections
          .singletonList(((IsEnabledMessage) value).enabled));
    } else {
      super.writeValue(stream, value);
    }
  }
}
