/*
 * Does a method call's work by kind, on whatever thread runs it; every kind except 8 falls through
 * and does nothing. Kind 8 reads the package archive at the call's path argument. It requires the
 * archive's package name to equal the app's, and ApkValidationHandler.signaturesMatch to accept
 * the installed package against it. Each failed step throws IllegalStateException with its own
 * message. Success posts a ResultRunnable with 0, and any exception posts a ScanErrorRunnable
 * carrying it.
 */
package common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.channel.ApkValidationHandler;
import app.channel.ResultRunnable;
import app.channel.ScanErrorRunnable;

import com.galnebex.frycko.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Work run off the main thread for a method call; kind 8 validates the APK named by the call's
 * path argument. The reply is posted back to the main thread.
 */
public final class TaskRunnable implements Runnable {

    public final MethodCall call;
    public final ApkValidationHandler handler;
    public final MethodChannel.Result result;
    public final int kind;

    public TaskRunnable(MethodCall call, ApkValidationHandler handler, MethodChannel.Result result, int kind) {
        this.call = call;
        this.handler = handler;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                // A Handler on the main Looper lets this work, running off the main thread, answer
                // the Flutter result on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                try {
                    MainActivity activity = handler.activity;
                    PackageManager packageManager = activity.getPackageManager();
                    // From API 28 (P), GET_SIGNING_CERTIFICATES replaces the deprecated
                    // GET_SIGNATURES. Both packages are read with the same flag, so
                    // signaturesMatch compares like with like.
                    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
                    PackageInfo archive = packageManager.getPackageArchiveInfo((String) call.argument("path"), flags);
                    // getPackageArchiveInfo returns null for a file it cannot parse.
                    if (archive == null) {
                        throw new IllegalStateException("无法读取安装包");
                    }
                    if (!activity.getPackageName().equals(archive.packageName)) {
                        throw new IllegalStateException("安装包与当前应用不一致");
                    }
                    PackageInfo own = packageManager.getPackageInfo(activity.getPackageName(), flags);
                    if (!ApkValidationHandler.signaturesMatch(own, archive)) {
                        throw new IllegalStateException("安装包签名不一致");
                    }
                    mainHandler.post(new ResultRunnable(result, 0));
                } catch (Exception e) {
                    mainHandler.post(new ScanErrorRunnable(result, e));
                }
                break;
            }
        }
    }
}
