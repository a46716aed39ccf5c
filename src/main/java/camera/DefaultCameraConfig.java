/*
 * Builds, once per instance, a mutable option registry holding a capture config adapter, the
 * private image input format, a target class and a target name. getConfig then serves that
 * registry, and getCaptureType always reports METERING_REPEATING.
 */
package camera;

import android.graphics.ImageFormat;

import I.Config;
import I.ImageInputConfig;
import I.MutableConfig;
import I.UseCaseConfig;
import common.CaptureKind;

import java.util.UUID;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

import N.TargetConfig;

public final class DefaultCameraConfig implements UseCaseConfig {
    final public MutableConfig config;

    public DefaultCameraConfig() {
        MutableConfig registry = MutableConfig.create();
        CaptureConfigAdapter captureConfigAdapter = new CaptureConfigAdapter();

        registry.insertOption(UseCaseConfig.CAPTURE_CONFIG_ADAPTER, captureConfigAdapter);
        registry.insertOption(ImageInputConfig.INPUT_FORMAT, ImageFormat.PRIVATE);
        registry.insertOption(TargetConfig.TARGET_CLASS, ClassSerialDescriptorBuilder.class);
        // The random UUID suffix gives every instance a distinct target name: the builder's
        // canonical name, a dash, then a fresh UUID string.
        registry.insertOption(TargetConfig.TARGET_NAME,
                ClassSerialDescriptorBuilder.class.getCanonicalName() + "-" + UUID.randomUUID());

        this.config = registry;
    }

    @Override
    public Config getConfig() {
        return this.config;
    }

    @Override
    public CaptureKind getCaptureType() {
        return CaptureKind.METERING_REPEATING;
    }
}
