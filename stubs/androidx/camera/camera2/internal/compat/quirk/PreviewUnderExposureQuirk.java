// Stand-in for CameraX's PreviewUnderExposureQuirk: an empty quirk class; a device has the quirk
// when its quirk list holds an instance.
package androidx.camera.camera2.internal.compat.quirk;

public class PreviewUnderExposureQuirk {
}
