/*
 * Runs on Robolectric so that View, Uri, Activity and the other platform classes have working
 * implementations on the JVM. Each test drives one compat piece through its public calls: the
 * camera config's options, stream limits by capture kind, key dispatch on both sides of P, error
 * subscribers, and CMCD stripping.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

import common.CaptureKind;
import I.UseCaseConfig;
import I.ImageInputConfig;
import N.TargetConfig;
import callbacks.ValueAcceptor;
import camera.DefaultCameraConfig;
import camera.CaptureConfigAdapter;
import quirks.DeviceQuirks;
import viewcompat.OnUnhandledKeyEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    @Test
    public void cameraConfigHoldsAdapterFormatAndTarget() {
        DefaultCameraConfig config = new DefaultCameraConfig();
        Map<Object, Object> options = config.getConfig().options;
        assertTrue(options.get(UseCaseConfig.CAPTURE_CONFIG_ADAPTER) instanceof CaptureConfigAdapter);
        assertEquals(34, options.get(ImageInputConfig.INPUT_FORMAT));
        assertSame(ClassSerialDescriptorBuilder.class, options.get(TargetConfig.TARGET_CLASS));
        String name = (String) options.get(TargetConfig.TARGET_NAME);
        String prefix = ClassSerialDescriptorBuilder.class.getCanonicalName() + "-";
        assertTrue(name.startsWith(prefix));
        // fromString throws IllegalArgumentException on a malformed UUID, so this line is the
        // check that the name ends in one.
        UUID.fromString(name.substring(prefix.length()));
        // A second config gets a different name, so each DefaultCameraConfig draws a fresh UUID.
        assertNotEquals(name, new DefaultCameraConfig().getConfig().options.get(TargetConfig.TARGET_NAME));
        assertSame(CaptureKind.METERING_REPEATING, config.getCaptureType());
    }

    @Test
    public void maxStreamsByCaptureKindAndQuirk() {
        assertEquals(3, CameraStreamLimits.getMaxStreamsForCaptureType(CaptureKind.VIDEO_CAPTURE, 2));
        assertEquals(5, CameraStreamLimits.getMaxStreamsForCaptureType(CaptureKind.IMAGE_CAPTURE, 2));
        assertEquals(1, CameraStreamLimits.getMaxStreamsForCaptureType(CaptureKind.IMAGE_CAPTURE, 3));
        assertEquals(1, CameraStreamLimits.getMaxStreamsForCaptureType(CaptureKind.METERING_REPEATING, 2));
        // DeviceQuirks.quirks is static and shared by every test, so the finally clears it even
        // when the assertion fails.
        DeviceQuirks.quirks.put(PreviewUnderExposureQuirk.class, new PreviewUnderExposureQuirk());
        try {
            // With PreviewUnderExposureQuirk present, video capture drops from 3 streams to 1 for
            // the same second argument.
            assertEquals(1, CameraStreamLimits.getMaxStreamsForCaptureType(CaptureKind.VIDEO_CAPTURE, 2));
        } finally {
            DeviceQuirks.quirks.clear();
        }
    }

    @Test
    public void keyDispatchFromPGoesToComponent() {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        View view = new View(RuntimeEnvironment.getApplication());
        KeyEvent[] seen = new KeyEvent[1];
        // The lambda records the event and returns true, so a true result shows the component's
        // answer is passed back; a null component gives false instead of throwing.
        assertTrue(DispatchCompat.dispatchKeyEventCompat(e -> (seen[0] = e) != null, view, null, event));
        assertSame(event, seen[0]);
        assertFalse(DispatchCompat.dispatchKeyEventCompat(null, view, null, event));
        // A fresh view has no listeners or tracker, so trackKeyEvent reports the event as not
        // taken.
        assertFalse(DispatchCompat.trackKeyEvent(view, event));
    }

    @Test
    public void keyDispatchBeforePCallsUnhandledKeyListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        View content = activity.findViewById(android.R.id.content);
        List<KeyEvent> seen = new ArrayList<>();
        ArrayList<OnUnhandledKeyEventListener> listeners = new ArrayList<>();
        // Takes only events offered to content and records them; the add result makes the return
        // true.
        listeners.add((v, e) -> v == content && seen.add(e));
        content.setTag(2131230953, listeners);
        // Forces SDK_INT to API 27, below P, so DispatchCompat takes the unhandled-listener path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        // The component lambda declines, so the true result comes from the listener on content,
        // which the walk from decor reaches.
        assertTrue(DispatchCompat.dispatchKeyEventCompat(e -> false, decor, activity, down));
        // The key up goes through the tracker that the down left on decor and reaches content
        // again.
        assertTrue(DispatchCompat.trackKeyEvent(decor, up));
        assertEquals(Arrays.asList(down, up), seen);
    }

    @Test
    public void errorSubscribersThrowTheValue() {
        IOException error = new IOException("failed");
        for (ValueAcceptor acceptor : new ValueAcceptor[] {ErrorSubscriber.INSTANCE, ErrorSubscriberAlt.INSTANCE}) {
            try {
                acceptor.accept(error, null);
                // fail sits inside the try, but its AssertionError is caught and then fails
                // assertSame, so a subscriber that returns normally still fails the test.
                fail();
            } catch (Throwable thrown) {
                assertSame(error, thrown);
            }
        }
    }

    @Test
    public void stripCmcdDropsOnlyCmcd() {
        Uri uri = Uri.parse("https://host/v.m3u8?a=1&CMCD=br%3D800&a=2&b=x");
        // Only the CMCD pair is dropped; the repeated key a keeps both values, and the order stays
        // a=1, a=2, b=x.
        assertEquals("https://host/v.m3u8?a=1&a=2&b=x", UriCmcdStripper.stripCmcdQuery(uri).toString());
        Uri plain = Uri.parse("https://host/v.m3u8?a=1");
        // A URI without CMCD comes back as the same instance, not a rebuilt copy.
        assertSame(plain, UriCmcdStripper.stripCmcdQuery(plain));
    }
}
