/*
 * Wraps one platform CameraManager.AvailabilityCallback, kept unchanged in a final field.
 */
package cameramanager;

import android.hardware.camera2.CameraManager;

public final class AvailabilityCallbackWrapper {
    public final CameraManager.AvailabilityCallback callback;

    public AvailabilityCallbackWrapper(CameraManager.AvailabilityCallback callback) {
        this.callback = callback;
    }
}
