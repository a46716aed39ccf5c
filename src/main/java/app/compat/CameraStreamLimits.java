/*
 * Gives the stream limit for a capture type. Video allows 3 streams, or 1 when
 * PreviewUnderExposureQuirk is present on this device. Image capture allows 5 only for a stream
 * group of exactly 2, and every other case gets 1.
 */
package app.compat;

import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk;

import common.CaptureKind;

import quirks.DeviceQuirks;

public abstract class CameraStreamLimits {

    public static int getMaxStreamsForCaptureType(CaptureKind captureType, int streamGroupSize) {
        switch (captureType) {
            case VIDEO_CAPTURE: {
                if (DeviceQuirks.quirks.get(PreviewUnderExposureQuirk.class) != null) { return 1; }
                return 3;
            } case IMAGE_CAPTURE: {
                if (streamGroupSize == 2) { return 5; }
                return 1;
            }
        }
        return 1;
    }
}
