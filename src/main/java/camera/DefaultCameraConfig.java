package camera;

import I.l1_2;
import I.n1_2;

import java.util.UUID;

import camera.B0_2;
import camera.Y_2;

public final class DefaultCameraConfig implements l1_2 {
    final public I.A0_2 config;

    public DefaultCameraConfig() {
        // The registry is filled and then stored, and getConfig returns this same object, not a
        // copy.
        I.A0_2 sRegistry = I.A0_2.u();
        Y_2 sCaptureConfigAdapter = new Y_2();

        sRegistry.x(l1_2.u, sCaptureConfigAdapter);
        sRegistry.x(I.r0_2.f, 34);
        sRegistry.x(N.m_2.J, B0_2.class);
        // The random UUID suffix gives each instance a distinct name.
        sRegistry.x(N.m_2.I_3, B0_2.class.getCanonicalName() + "-" + UUID.randomUUID());

        this.config = sRegistry;
    }

    @Override
    public I.d0_2 getConfig() {
        return this.config;
    }

    @Override
    public n1_2 m() {
        return n1_2.METERING_REPEATING;
    }
}
