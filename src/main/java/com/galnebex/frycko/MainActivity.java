/*
 * Hosts the Flutter UI and wires five named MethodChannels to native handlers when the engine is
 * configured. Four channels get a SystemInfoHandler that differs only by its int selector, and the
 * app-update channel gets an ApkValidationHandler. The back-handler and app-update channels are
 * kept in fields: the first lets the back key be forwarded to Dart, and the second is detached
 * when the engine is cleaned up.
 */
package com.galnebex.frycko;

import app.channel.ApkValidationHandler;
import app.channel.SystemInfoHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity extends FlutterActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in configureFlutterEngine and reset to null in cleanUpFlutterEngine, so a second cleanup
     * without a new configure does nothing.
     */
    public MethodChannel appUpdateChannel;
    public MethodChannel backHandlerChannel;
    /**
     * Starts true, so until it is changed the back key sends the task to the background instead of
     * reaching Dart.
     */
    public boolean backgroundOnBack = true;

    @Override
    public final void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
        MethodChannel methodChannel = this.appUpdateChannel;
        if (methodChannel != null) {
            // Detaching the handler before dropping the reference means the ApkValidationHandler
            // gets no calls after teardown.
            methodChannel.setMethodCallHandler(null);
        }
        this.appUpdateChannel = null;
        super.cleanUpFlutterEngine(flutterEngine);
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "tsdd/secure_screen").setMethodCallHandler(new SystemInfoHandler(this, 0));
        MethodChannel methodChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "tsdd/back_handler");
        this.backHandlerChannel = methodChannel;
        methodChannel.setMethodCallHandler(new SystemInfoHandler(this, 3));
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "tsdd/proxy_detector").setMethodCallHandler(new SystemInfoHandler(this, 2));
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "tsdd/keepalive").setMethodCallHandler(new SystemInfoHandler(this, 1));
        MethodChannel methodChannel2 = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "tsdd/app_update");
        methodChannel2.setMethodCallHandler(new ApkValidationHandler(this));
        this.appUpdateChannel = methodChannel2;
    }

    @Override
    public final void onBackPressed() {
        if (this.backgroundOnBack) {
            moveTaskToBack(true);
            return;
        }
        // With backgroundOnBack false, the press goes to Dart as a "pop" call with no arguments
        // and no result callback. If configure has not run yet, the press is ignored.
        MethodChannel methodChannel = this.backHandlerChannel;
        if (methodChannel != null) {
            methodChannel.invokeMethod("pop", null);
        }
    }
}
