/*
 * Keeps one Flutter MethodChannel.Result, the handle used to answer a method call.
 */
package results;

import io.flutter.plugin.common.MethodChannel;

public final class ResultHolder {
    public final MethodChannel.Result result;

    public ResultHolder(MethodChannel.Result result) {
        this.result = result;
    }
}
