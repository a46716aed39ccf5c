/*
 * Plays the Dart side of the wakelock Pigeon channels. send encodes a message with the API's codec
 * on the channel named CHANNEL plus the method, and returns the reply. setUp binds an
 * implementation to the executor's messenger, or unbinds it when given null. Successful replies
 * are one-element lists, and failures are three-element lists. The remaining tests cover the
 * message codec, value equality of messages, the values ServiceFactory builds, and that codecs are
 * built only once.
 */
package unnamed;

import static org.junit.Assert.*;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.StructureKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakelockPlusApiTest {
    private static final String CHANNEL = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";

    private final DartExecutor engine = new DartExecutor();
    private final List<Boolean> toggles = new ArrayList<>();

    /** Plays Dart: sends message on the channel and gives the decoded reply. */
    @SuppressWarnings("unchecked")
    private Object send(String method, Object message) {
        // "none" is left in place if no reply is delivered during send, which keeps a missing
        // reply distinct from a null reply.
        Object[] reply = {"none"};
        new BasicMessageChannel<>(engine.getDartMessenger(), CHANNEL + method,
                (MessageCodec<Object>) WakelockPlusApi.codec.getValue()).send(message, r -> reply[0] = r);
        return reply[0];
    }

    @Test
    public void dartTogglesAndReadsTheWakelock() {
        // The implementation records each toggle, and isEnabled reports the most recent one, so a
        // call before any toggle would fail on index -1.
        WakelockPlusApi.setUp(WakelockPlusApi.instance, engine.getBinaryMessenger(), new s5.WakelockApi() {
            public void toggle(ToggleMessage msg) {
                toggles.add(msg.enable);
            }

            public IsEnabledMessage isEnabled() {
                return new IsEnabledMessage(toggles.get(toggles.size() - 1));
            }
        });
        // A successful toggle replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null), send("toggle", List.of(new ToggleMessage(true))));
        send("toggle", List.of(new ToggleMessage(false)));
        assertEquals(Arrays.asList(true, false), toggles);
        assertEquals(List.of(new IsEnabledMessage(false)), send("isEnabled", null));

        // Binding null removes the handlers, so both methods then get a null reply.
        WakelockPlusApi.setUp(WakelockPlusApi.instance, engine.getBinaryMessenger(), null);
        assertNull(send("toggle", List.of(new ToggleMessage(true))));
        assertNull(send("isEnabled", null));
    }

    @Test
    public void apiFailuresReplyWithErrorLists() {
        WakelockPlusApi.setUp(WakelockPlusApi.instance, engine.getBinaryMessenger(), new s5.WakelockApi() {
            public void toggle(ToggleMessage msg) {
                throw new IllegalStateException("off");
            }

            public IsEnabledMessage isEnabled() throws FlutterError {
                throw new FlutterError("code", "no wakelock", "details");
            }
        });
        List<?> error = (List<?>) send("toggle", List.of(new ToggleMessage(true)));
        // An ordinary exception replies with its simple class name, its toString, and a third
        // element that is not checked.
        assertEquals(Arrays.asList("IllegalStateException", "java.lang.IllegalStateException: off"),
                error.subList(0, 2));
        assertEquals(3, error.size());
        // For a FlutterError the test expects the class name, the message and the details; the
        // code "code" does not appear in the reply.
        assertEquals(Arrays.asList("FlutterError", "no wakelock", "details"), send("isEnabled", null));
    }

    @Test
    public void codecRoundTripsMessagesAndRejectsNonLists() {
        WakelockMessageCodec codec = new WakelockMessageCodec();
        for (Object message : List.of(new ToggleMessage(true), new IsEnabledMessage(false))) {
            assertEquals(message, codec.decodeMessage(codec.encodeMessage(message)));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Byte 129 followed by a string instead of a list decodes to null rather than throwing.
        stream.write(129);
        codec.writeValue(stream, "not a list");
        assertNull(codec.decodeMessage(ByteBuffer.wrap(stream.toByteArray())));
    }

    @Test
    public void messagesEqualByValue() {
        assertEquals(new ToggleMessage(true), new ToggleMessage(true));
        // Messages with a null field still hash alike, so equality covers nulls too.
        assertEquals(new ToggleMessage(null).hashCode(), new ToggleMessage(null).hashCode());
        assertNotEquals(new ToggleMessage(true), new ToggleMessage(false));
        assertEquals(new IsEnabledMessage(false).hashCode(), new IsEnabledMessage(false).hashCode());
        assertNotEquals(new IsEnabledMessage(true), new IsEnabledMessage(null));
        // Messages of different types are unequal even when they hold the same value.
        assertNotEquals(new IsEnabledMessage(true), new ToggleMessage(true));
    }

    @Test
    public void serviceFactoryBuildsEachValue() {
        // Each index builds a different value, from codecs to a reflected Method; -1 gives
        // beginTransaction. Index 17 is checked only for a lower bound because its value varies.
        assertSame(StandardMessageCodec.class, new ServiceFactory(0).invoke().getClass());
        assertTrue(new ServiceFactory(1).invoke() instanceof WakelockMessageCodec);
        int random = (Integer) new ServiceFactory(17).invoke();
        assertTrue(random >= 65536);
        assertEquals(true, new ServiceFactory(24).invoke());
        SerialDescriptor unit = (SerialDescriptor) new ServiceFactory(25).invoke();
        assertEquals("kotlin.Unit", unit.getSerialName());
        assertSame(StructureKind.OBJECT.INSTANCE, unit.getKind());
        assertEquals(0, unit.getElementsCount());
        assertEquals(33554432, new ServiceFactory(27).invoke());
        assertEquals("getThreadSession", ((Method) new ServiceFactory(28).invoke()).getName());
        assertEquals("beginTransaction", ((Method) new ServiceFactory(-1).invoke()).getName());
    }

    @Test
    public void codecsAreBuiltOnce() {
        // getValue returns the same instance each time, so each codec is created once and then
        // reused.
        assertSame(PigeonApi.codec.getValue(), PigeonApi.codec.getValue());
        assertSame(WakelockPlusApi.codec.getValue(), WakelockPlusApi.codec.getValue());
        assertTrue(WakelockPlusApi.codec.getValue() instanceof WakelockMessageCodec);
    }
}
