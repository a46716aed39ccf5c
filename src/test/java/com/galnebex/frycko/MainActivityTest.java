/*
 * Exercises the platform channels MainActivity registers by playing the Dart side through the
 * engine's messenger. Each test sends a MethodCall on a "tsdd/..." channel and reads the first
 * reply that Reply records. startApp stores consent before launching so that the consent screen
 * forwards to MainActivity; every test relies on that setup. Shadow Build, connectivity and
 * package-manager state is set before a call to steer the checks. validateApk replies only later,
 * so validate pumps the main looper while it waits.
 */
package com.galnebex.frycko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import app.channel.ResultRunnable;
import app.channel.ScanErrorRunnable;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import scanner.NoCameraException;

/** MainActivity, reached from the app's start with consent stored; the Dart side is played. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Recorded by Reply.notImplemented, so an unknown method can be checked with a plain
     * assertEquals.
     */
    private static final String NOT_IMPLEMENTED = "notImplemented";

    private MainActivity activity;
    /**
     * Messages sent here reach the handlers MainActivity registered on its engine.
     */
    private BinaryMessenger dart;

    /** Records one reply: the value, "error:" and the code, or NOT_IMPLEMENTED. */
    static final class Reply implements MethodChannel.Result {
        /**
         * Entries appear in arrival order; errors are stored as "error:code:message", and the
         * details argument is dropped.
         */
        final List<Object> replies = new ArrayList<>();

        @Override
        public void success(Object result) {
            replies.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replies.add("error:" + errorCode + ":" + errorMessage);
        }

        @Override
        public void notImplemented() {
            replies.add(NOT_IMPLEMENTED);
        }
    }

    @Before
    public void startApp() {
        // PrivacyConsentTest shows that version 1 still shows the dialog, so both the agreed flag
        // and version 2 are needed. commit() writes synchronously, so the launch below already
        // sees the values.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("flutter.privacy_policy_agreed", true).putInt("flutter.privacy_policy_version", 2).commit();
        // launch returns the consent activity, which finishes at once and starts MainActivity;
        // next starts that activity and gives it back.
        activity = (MainActivity) AppStart.next(AppStart.launch());
        dart = activity.getFlutterEngine().getDartExecutor().getDartMessenger();
    }

    private Object call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        new MethodChannel(dart, channel).invokeMethod(method, arguments, reply);
        // Reading index 0 right away assumes the handler replied inside invokeMethod; a reply that
        // arrives later would make get(0) throw IndexOutOfBoundsException.
        return reply.replies.get(0);
    }

    private Intent started() {
        // This consumes the recorded intent, so each call returns the next start request or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void secureScreen() {
        assertEquals(true, call("tsdd/secure_screen", "enableSecure", null));
        // Only the FLAG_SECURE bit is tested, so other window flags do not affect the check.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(true, call("tsdd/secure_screen", "disableSecure", null));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        // No debugger is attached under Robolectric, so false is expected here.
        assertEquals(false, call("tsdd/secure_screen", "isDebuggerAttached", null));
        assertEquals(NOT_IMPLEMENTED, call("tsdd/secure_screen", "unknown", null));
    }

    @Test
    public void emulatorAndRootChecks() {
        // A consistent set of retail-device Build values makes both checks false. Afterwards the
        // test changes one field at a time: a generic dev-keys fingerprint alone turns isEmulator
        // true, and test-keys tags turn isDeviceRooted true.
        ShadowBuild.setBrand("google");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP3A/1:user/release-keys");
        ShadowBuild.setHardware("tensor");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setProduct("oriole");
        ShadowBuild.setTags("release-keys");
        assertEquals(false, call("tsdd/secure_screen", "isEmulator", null));
        assertEquals(false, call("tsdd/secure_screen", "isDeviceRooted", null));
        ShadowBuild.setFingerprint("generic/sdk_gphone64/emu64:15/AP3A/1:userdebug/dev-keys");
        assertEquals(true, call("tsdd/secure_screen", "isEmulator", null));
        ShadowBuild.setTags("test-keys");
        assertEquals(true, call("tsdd/secure_screen", "isDeviceRooted", null));
    }

    @Test
    public void keepaliveSettings() {
        assertEquals(true, call("tsdd/keepalive", "openBatteryOptimizationSettings", null));
        // The reply is true and the battery optimization settings screen is the intent that was
        // started.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, started().getAction());

        // With the manufacturer set to Xiaomi and MIUI's autostart activity registered in the
        // shadow package manager, the explicit component is what gets started.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName miui = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(miui);
        assertEquals(true, call("tsdd/keepalive", "openAutoStartSettings", null));
        assertEquals(miui, started().getComponent());

        // For samsung no vendor screen is opened; the request falls back to this app's details
        // page, named by a package: URI.
        ShadowBuild.setManufacturer("samsung");
        assertEquals(true, call("tsdd/keepalive", "openAutoStartSettings", null));
        Intent details = started();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.galnebex.frycko", details.getDataString());
        assertEquals(NOT_IMPLEMENTED, call("tsdd/keepalive", "unknown", null));
    }

    @Test
    public void proxyDetector() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The capabilities object keeps being modified after it is registered. The VPN assertion
        // below relies on the shadow holding this same instance, so adding TRANSPORT_VPN flips
        // isVpnActive from false to true.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        assertEquals(false, call("tsdd/proxy_detector", "isVpnActive", null));
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        assertEquals(true, call("tsdd/proxy_detector", "isVpnActive", null));

        // The property is cleared first so a value left by an earlier test cannot make the false
        // case pass wrongly. The finally block removes both properties even if the assertion
        // fails.
        System.clearProperty("http.proxyHost");
        assertEquals(false, call("tsdd/proxy_detector", "isProxySet", null));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8080");
        try {
            assertEquals(true, call("tsdd/proxy_detector", "isProxySet", null));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(NOT_IMPLEMENTED, call("tsdd/proxy_detector", "unknown", null));
    }

    @Test
    public void backPressMinimizesOrPops() {
        List<String> toDart = new ArrayList<>();
        // Registered as the Dart side, this handler collects each method the activity sends toward
        // Dart.
        new MethodChannel(dart, "tsdd/back_handler").setMethodCallHandler((call, result) -> toDart.add(call.method));

        // Before setCanMinimize is called, a back press sends nothing to Dart.
        activity.onBackPressed();
        assertTrue(toDart.isEmpty());
        // setCanMinimize replies with a null success. With canMinimize false, the next back press
        // sends a single "pop".
        assertNull(call("tsdd/back_handler", "setCanMinimize", Collections.singletonMap("canMinimize", false)));
        activity.onBackPressed();
        assertEquals(List.of("pop"), toDart);
        // Null arguments switch the "pop" off again: the next press adds nothing, and the activity
        // is still not finishing.
        call("tsdd/back_handler", "setCanMinimize", null);
        activity.onBackPressed();
        assertEquals(1, toDart.size());
        assertFalse(activity.isFinishing());
        assertEquals(NOT_IMPLEMENTED, call("tsdd/back_handler", "unknown", null));
    }

    private Object validate(String path) throws InterruptedException {
        Reply reply = new Reply();
        new MethodChannel(dart, "tsdd/app_update").invokeMethod("validateApk", Collections.singletonMap("path", path), reply);
        // Polls up to 500 times 10 ms, about five seconds in all, idling the main looper each time
        // so that a reply posted to the main thread is delivered; if nothing arrives, get(0)
        // throws.
        for (int i = 0; i < 500 && reply.replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply.replies.get(0);
    }

    /**
     * Wraps one signer in a SigningInfo through its shadow, so signatures can be compared without
     * a real certificate.
     */
    private static SigningInfo signedBy(Signature signer) {
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new Signature[]{signer});
        return signingInfo;
    }

    /**
     * Builds the PackageInfo that the shadow returns for an archive path.
     */
    private static PackageInfo archive(String packageName, Signature signer) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signingInfo = signedBy(signer);
        return info;
    }

    @Test
    public void appUpdateValidatesApk() throws Exception {
        Signature own = new Signature(new byte[]{1, 2, 3});
        Signature other = new Signature(new byte[]{4, 5, 6});
        PackageManager packageManager = activity.getPackageManager();
        // The installed app's own signing info is set to own, which is what the archives are
        // checked against.
        shadowOf(packageManager).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signedBy(own);
        shadowOf(packageManager).setPackageArchiveInfo("/data/update.apk", archive("com.galnebex.frycko", own));
        shadowOf(packageManager).setPackageArchiveInfo("/data/other-signer.apk", archive("com.galnebex.frycko", other));
        shadowOf(packageManager).setPackageArchiveInfo("/data/other-app.apk", archive("com.example.other", own));

        // Only an archive with the same package name and the same signer passes. A different
        // signer, a different package, or a path with no registered archive each produce an
        // invalid_apk error.
        assertEquals(true, validate("/data/update.apk"));
        assertTrue(((String) validate("/data/other-signer.apk")).startsWith("error:invalid_apk:"));
        assertTrue(((String) validate("/data/other-app.apk")).startsWith("error:invalid_apk:"));
        assertTrue(((String) validate("/data/missing.apk")).startsWith("error:invalid_apk:"));
        assertEquals(NOT_IMPLEMENTED, call("tsdd/app_update", "unknown", null));
    }

    @Test
    public void repliesAndErrors() {
        Reply reply = new Reply();
        // Kinds 0 to 7 all reply on one Reply: true, notImplemented, three empty maps, then three
        // nulls.
        for (int kind = 0; kind <= 7; kind++) {
            new ResultRunnable(reply, kind).run();
        }
        assertEquals(List.of(true, NOT_IMPLEMENTED, Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap()),
                reply.replies.subList(0, 5));
        assertEquals(Collections.nCopies(3, null), reply.replies.subList(5, 8));

        reply.replies.clear();
        // With the result first, a message-less exception gets a default invalid_apk message, and
        // otherwise the exception's message is used. With the exception first, NoCameraException
        // maps to the no-camera error and any other exception maps to the generic scanner error.
        new ScanErrorRunnable(reply, new IllegalStateException()).run();
        new ScanErrorRunnable(reply, new IllegalStateException("坏包")).run();
        new ScanErrorRunnable(new NoCameraException(), reply).run();
        new ScanErrorRunnable(new IllegalStateException(), reply).run();
        assertEquals(List.of("error:invalid_apk:安装包验证失败", "error:invalid_apk:坏包",
                "error:MOBILE_SCANNER_NO_CAMERA_ERROR:No cameras available.",
                "error:MOBILE_SCANNER_GENERIC_ERROR:An unknown error occurred."), reply.replies);
    }
}
