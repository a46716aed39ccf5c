/*
 * Serves four different Flutter method channels from one class, with the kind given at
 * construction selecting which method names it answers. Kind 0 toggles the window's secure flag
 * and reports debugger, emulator and root signs. Kind 1 opens battery optimization or auto-start
 * settings. Kind 2 reports VPN and proxy use, and any other kind accepts only setCanMinimize. Each
 * handled name gets one success reply and every other name gets notImplemented, with all work,
 * including file checks and a child process, done on the calling thread.
 */
package app.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.view.WindowManager;

import checks.NullChecks;

import collections.ListFactory;

import com.galnebex.frycko.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import text.StringSearch;
import text.TextPrefix;

public final class SystemInfoHandler implements MethodChannel.MethodCallHandler {

    /**
     * Fixed at construction; it selects the method set in onMethodCall and never changes
     * afterwards.
     */
    public final int kind;
    /**
     * Used to launch settings screens, change window flags, resolve activities and store the
     * minimize setting.
     */
    public final MainActivity activity;

    public SystemInfoHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each case repeats the null checks on call and result, so they hold whichever kind is active.
     */
    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Declared outside the switch so the root check's catch block can still destroy a child
        // process that started before a failure.
        Process process = null;
        boolean success;

        // The default label sits before case 0, but Java still takes it only when kind is none of
        // 0, 1 or 2; the breaks stop each case from running into the next.
        switch (kind) {
            case 1: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(result, "result");
                String method = call.method;
                if ((NullChecks.areEqual(method, "openBatteryOptimizationSettings"))) {
                    try {
                        // If no activity handles this action, startActivity throws and the reply
                        // becomes false instead of an error.
                        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                        success = true;
                    } catch (Exception e) {
                        success = false;
                    }
                    result.success(success);
                } else if ((NullChecks.areEqual(method, "openAutoStartSettings"))) {
                    // A finishing or destroyed activity gets false without any launch attempt.
                    if ((!activity.isFinishing()) && (!activity.isDestroyed())) {
                        String manufacturer = Build.MANUFACTURER;
                        NullChecks.checkExpression(manufacturer, "MANUFACTURER");
                        // Lowercasing with Locale.ROOT makes the substring tests below independent
                        // of the device language.
                        manufacturer = manufacturer.toLowerCase(Locale.ROOT);
                        NullChecks.checkExpression(manufacturer, "toLowerCase(...)");
                        success = false;
                        // Candidate screens are collected in priority order for the detected
                        // manufacturer. An unrecognized manufacturer leaves the list empty and
                        // goes straight to the fallback below.
                        List<ComponentName> components = new ArrayList<>();
                        // The first group whose name occurs anywhere in the lowercased string
                        // wins, so the order of these tests decides which group a string matching
                        // several names gets.
                        if ((StringSearch.contains(manufacturer, "huawei")) || (StringSearch.contains(manufacturer, "honor"))) {
                            components.add(new ComponentName(
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.huawei.systemmanager",
                                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.hihonor.systemmanager",
                                    "com.hihonor.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.hihonor.systemmanager",
                                    "com.hihonor.systemmanager.appcontrol.activity.StartupAppControlActivity"
                            ));
                        } else if ((StringSearch.contains(manufacturer, "xiaomi")) || (StringSearch.contains(manufacturer, "redmi")) || (StringSearch.contains(manufacturer, "poco"))) {
                            components.add(new ComponentName(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            ));
                        } else if ((StringSearch.contains(manufacturer, "oppo")) || (StringSearch.contains(manufacturer, "realme"))) {
                            components.add(new ComponentName(
                                    "com.coloros.safecenter",
                                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.coloros.safecenter",
                                    "com.coloros.safecenter.startupapp.StartupAppListActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.oppo.safe",
                                    "com.oppo.safe.permission.startup.StartupAppListActivity"
                            ));
                        } else if (StringSearch.contains(manufacturer, "vivo")) {
                            components.add(new ComponentName(
                                    "com.vivo.permissionmanager",
                                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                            ));
                            components.add(new ComponentName(
                                    "com.iqoo.secure",
                                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                            ));
                        } else if (StringSearch.contains(manufacturer, "oneplus")) {
                            components.add(new ComponentName(
                                    "com.oneplus.security",
                                    "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"
                            ));
                        } else if (StringSearch.contains(manufacturer, "samsung")) {
                            components.add(new ComponentName(
                                    "com.samsung.android.lool",
                                    "com.samsung.android.sm.ui.battery.BatteryActivity"
                            ));
                        } else if ((StringSearch.contains(manufacturer, "letv")) || (StringSearch.contains(manufacturer, "leeco"))) {
                            components.add(new ComponentName(
                                    "com.letv.android.letvsafe",
                                    "com.letv.android.letvsafe.AutobootManageActivity"
                            ));
                        }
                        // Each candidate is resolved before launching, so a screen absent on this
                        // firmware is skipped. An exception on one candidate is swallowed and the
                        // next is tried, and the first successful launch ends the loop.
                        for (Object component : components) {
                            try {
                                Intent intent = new Intent();
                                intent.setComponent(((ComponentName) component));
                                // The new-task flag lets the settings screen start as its own
                                // task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                                    activity.startActivity(intent);
                                    success = true;
                                    break;
                                }
                            } catch (Exception e) {
                            }
                        }
                        // When no candidate launched, this app's details settings page is opened
                        // instead; if that also throws, the reply stays false. Example: an unknown
                        // manufacturer gives an empty list, the details page opens and the reply
                        // is true.
                        if (!success) {
                            try {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI points the details screen at this app rather
                                // than a generic list.
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                success = true;
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        success = false;
                    }
                    result.success(success);
                } else {
                    result.notImplemented();
                }
                break;
            }

            default: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(result, "result");
                String method = call.method;
                if ((NullChecks.areEqual(method, "setCanMinimize"))) {
                    // A missing argument leaves minimizing enabled, so the stored value defaults
                    // to true.
                    Boolean canMinimize = (Boolean) call.argument("canMinimize");
                    activity.backgroundOnBack = canMinimize != null ? canMinimize : true;
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                break;
            }
            case 0: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(result, "result");
                String method = call.method;

                // A null method name skips every test and ends at notImplemented below.
                if (method != null) {
                    if (method.equals("disableSecure")) {
                        // Clearing FLAG_SECURE allows the window to be captured in screenshots
                        // again. Each branch returns, so notImplemented below is reached only for
                        // unknown names.
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        result.success(true);
                        return;
                    } else if (method.equals("enableSecure")) {
                        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        result.success(true);
                        return;
                    } else if (method.equals("isDebuggerAttached")) {
                        // Reports only whether a debugger is connected at this moment, not whether
                        // one was attached earlier.
                        result.success(Debug.isDebuggerConnected());
                        return;
                    } else if (method.equals("isEmulator")) {
                        // The Build fields are read once and then tested in a fixed order; the
                        // first match sets success and the later tests are skipped.
                        String brand = Build.BRAND;
                        String device = Build.DEVICE;
                        String fingerprint = Build.FINGERPRINT;
                        String hardware = Build.HARDWARE;
                        String model = Build.MODEL;
                        String manufacturer = Build.MANUFACTURER;
                        String product = Build.PRODUCT;
                        success = false;
                        NullChecks.checkNotNull(brand);
                        // Brand and device must both start with "generic" for this first test.
                        // Example: brand "generic_x86" with device "generic_x86" gives true, while
                        // brand "generic" with any other device falls through to the fingerprint
                        // test.
                        if (TextPrefix.startsWith(brand, "generic")) {
                            NullChecks.checkNotNull(device);
                            if (TextPrefix.startsWith(device, "generic"))
                                success = true;
                        }
                        if (!success) {
                            NullChecks.checkNotNull(fingerprint);
                            if (TextPrefix.startsWith(fingerprint, "generic") || TextPrefix.startsWith(fingerprint, "unknown"))
                                success = true;
                            else {
                                NullChecks.checkNotNull(hardware);
                                if (StringSearch.contains(hardware, "goldfish") || StringSearch.contains(hardware, "ranchu"))
                                    success = true;
                                else {
                                    NullChecks.checkNotNull(model);
                                    if (StringSearch.contains(model, "google_sdk") || StringSearch.contains(model, "Emulator") || StringSearch.contains(model, "Android SDK built for x86"))
                                        success = true;
                                    else {
                                        NullChecks.checkNotNull(manufacturer);
                                        if (StringSearch.contains(manufacturer, "Genymotion"))
                                            success = true;
                                        else {
                                            NullChecks.checkNotNull(product);
                                            // The product passes if it contains any listed
                                            // substring. Because plain "sdk" is among them, any
                                            // product name containing "sdk" counts.
                                            if (StringSearch.contains(product, "sdk_google")
                                                    || StringSearch.contains(product, "google_sdk") || StringSearch.contains(product, "sdk")
                                                    || StringSearch.contains(product, "sdk_x86") || StringSearch.contains(product, "vbox86p")
                                                    || StringSearch.contains(product, "emulator") || StringSearch.contains(product, "simulator")) {
                                                success = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        result.success(success);
                        return;
                    } else if (method.equals("isDeviceRooted")) {
                        // Root signs are tried from cheapest to costliest: build tags, then fixed
                        // file paths, then a child process. Each later step runs only when the
                        // earlier ones found nothing.
                        success = false;
                        String tags = Build.TAGS;
                        if (tags != null && StringSearch.contains(tags, "test-keys")) {
                            success = true;
                        } else {
                            List<String> paths = ListFactory.listOf(new String[]{
                                    "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"});

                            // The first existing path ends the scan and skips the process check.
                            for (String path : paths) {
                                if (new File(path).exists()) {
                                    success = true;
                                    break;
                                }
                            }

                            if (!success) {
                                try {
                                    // Runs which with su as its argument. Any line of output
                                    // counts as found, and empty output gives false; the process
                                    // is destroyed after that first read.
                                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                                    success = bufferedReader.readLine() != null;
                                    process.destroy();
                                } catch (Throwable e) {
                                    if ((process != null)) {
                                       process.destroy();
                                    }
                                }
                            }

                        }

                        result.success(success);
                        return;
                    }
                }

                result.notImplemented();
                break;
                }
            case 2: {
                NullChecks.checkParameter(call, "call");
                NullChecks.checkParameter(result, "result");
                String method = call.method;
                if ((NullChecks.areEqual(method, "isVpnActive"))) {
                    // Each step from the service to the capabilities may yield null, and any null
                    // leaves the reply false.
                    Object service = activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    ConnectivityManager connectivityManager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
                    success = false;
                    if (connectivityManager != null) {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                            if (capabilities != null) {
                                // Only the active network is checked.
                                success = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                            }
                        }
                    }
                    result.success(success);
                } else if ((NullChecks.areEqual(method, "isProxySet"))) {
                    activity.getClass();
                    String proxyHost = System.getProperty("http.proxyHost");
                    String proxyPort = System.getProperty("http.proxyPort");
                    success = false;
                    if (proxyHost != null) {
                        if (proxyHost.length() != 0) {
                            if (proxyPort != null) {
                                if (proxyPort.length() != 0) {
                                    success = true;
                                }
                            }
                        }
                    }
                    result.success(success);
                } else {
                    result.notImplemented();
                }
                break;
            }
        }
    }
}
