/*
 * Serves a Flutter method channel. A "validateApk" call is handed to a TaskRunnable on a fresh
 * thread, so onMethodCall returns at once and the reply to result comes from that task. Any other
 * method name is answered as not implemented. The static signaturesMatch compares the signers
 * recorded in two PackageInfo objects and answers false whenever either side lacks signing data.
 */
package app.channel;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import checks.NullChecks;

import collections.ArrayConversions;

import com.galnebex.frycko.MainActivity;

import common.TaskRunnable;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Collection;
import java.util.Set;

public final class ApkValidationHandler implements MethodChannel.MethodCallHandler {

    public final MainActivity activity;

    public ApkValidationHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        NullChecks.checkParameter(call, "call");
        NullChecks.checkParameter(result, "result");

        if ((NullChecks.areEqual(call.method, "validateApk"))) {
            // The handler itself is passed to the task together with the call and result, so the
            // reply is sent from that thread rather than here.
            new Thread(new TaskRunnable(call, this, result, 8)).start();
        } else {
            result.notImplemented();
        }
    }

    /**
     * On Android P and later, if either package has more than one signer, the two signer sets must
     * be equal. Otherwise the installed package's signing certificate history must contain every
     * current signer, so a package signed with an older key of a rotated lineage still matches.
     * Example: history {A, B} with current signer A gives true, and current signer C gives false.
     * Before P, the legacy signature sets must be equal.
     */
    public static boolean signaturesMatch(PackageInfo current, PackageInfo installed) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo currentSigningInfo = current.signingInfo;
            if (currentSigningInfo == null) { return false; }
            SigningInfo installedSigningInfo = installed.signingInfo;
            if (installedSigningInfo == null) { return false; }
            Signature[] currentSignatures = currentSigningInfo.getApkContentsSigners();
            if (currentSignatures == null) { return false; }
            Set<Signature> currentSignatureSet = ArrayConversions.toSet(currentSignatures);
            // An empty current set is refused so that it cannot match trivially.
            if (currentSignatureSet.isEmpty()) { return false; }
            if (currentSigningInfo.hasMultipleSigners() || installedSigningInfo.hasMultipleSigners()) {
                Signature[] installedSignatures = installedSigningInfo.getApkContentsSigners();
                // A null installed signer array is compared as null, which makes the result false.
                return currentSignatureSet.equals(installedSignatures != null ? ArrayConversions.toSet(installedSignatures) : null);
            } else {
                Signature[] installedSignatures = installedSigningInfo
                        .getSigningCertificateHistory();
                return installedSignatures != null && ArrayConversions.toSet(installedSignatures)
                        .containsAll(currentSignatureSet);
            }
        } else {
            Signature[] currentSignatures = current.signatures;
            Collection<Signature> currentSignatureSet;
            if (currentSignatures != null) {
                currentSignatureSet = ArrayConversions.toSet(currentSignatures);
            } else {
                return false;
            }

            if (currentSignatureSet.isEmpty()) { return false; }
            return currentSignatureSet
                    .equals(installed.signatures != null ? ArrayConversions.toSet(installed.signatures) : null);
        }
    }
}
