/*
 * Turns an exception into a Flutter error reply when run. The mapping is fixed by the constructor
 * used: result-first gives an APK validation error carrying the exception's message, and
 * exception-first gives a scanner error code picked by the exception's type.
 */
package app.channel;

import io.flutter.plugin.common.MethodChannel;

import scanner.AlreadyStartedException;
import scanner.CameraOpenException;
import scanner.NoCameraException;

public final class ScanErrorRunnable implements Runnable {

    public final int kind;
    public final MethodChannel.Result result;
    public final Exception exception;

    /**
     * Result-first parameter order selects kind 0.
     */
    public ScanErrorRunnable(MethodChannel.Result result, Exception exception) {
        this.kind = 0;
        this.result = result;
        this.exception = exception;
    }

    /**
     * Exception-first parameter order selects kind 1; the two constructors differ only in that
     * order.
     */
    public ScanErrorRunnable(Exception exception, MethodChannel.Result result) {
        this.kind = 1;
        this.exception = exception;
        this.result = result;

    }
    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                String message = this.exception.getMessage();
                // A null message is replaced by a fixed fallback text so the error always carries
                // a message.
                if(message == null) {
                    message = "安装包验证失败";
                }

                this.result.error("invalid_apk", message, null);
                break;
            } default: {
                if (exception instanceof AlreadyStartedException) {
                    result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR","The scanner was already started.", null);
                } else if(exception instanceof CameraOpenException) {
                    result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if(exception instanceof NoCameraException) {
                    result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.",null);
                }
            }
        }
    }
}
