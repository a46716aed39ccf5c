/*
 * Sends one fixed reply to a Flutter result when run, with the reply chosen by the int given at
 * construction, so a reply can be prepared in one place and sent by whichever thread runs it.
 */
package app.channel;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class ResultRunnable implements Runnable {

    public final int kind;
    public final MethodChannel.Result result;

    public ResultRunnable(MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    /**
     * Every call replies to the same result again, so one instance should run only once.
     */
    @Override
    public final void run() {
        // kind picks the reply: 0 answers true, 1 not implemented, 2 to 4 an empty map, and any
        // other value null.
        switch(kind) {
            case 0: {
                result.success(true);
                break;
            }
            case 1: {
                result.notImplemented();
                break;
            }
            case 2: {
                // A new map is created for each reply, so no two replies share one mutable map.
                result.success(new HashMap<String, Object>());
                break;
            }
            case 3: {
                result.success(new HashMap<String, Object>());
                break;
            }
            case 4: {
                result.success(new HashMap<String, Object>());
                break;
            }
            case 5: {
                result.success(null);
                break;
            }
            case 6: {
                result.success(null);
                break;
            }
            default: {
                result.success(null);
            }
        }
    }
}
