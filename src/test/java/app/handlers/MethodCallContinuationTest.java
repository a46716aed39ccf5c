/*
 * Runs MethodCallContinuation on a "request" call from plain Java by blocking on a coroutine with
 * runBlocking. A well-formed argument list is answered with true and leaves a ChannelRequest on
 * the shared PluginWorker queue, which the test then drains. Malformed arguments must throw.
 */
package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import io.flutter.plugin.common.MethodCall;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MethodCallContinuationTest {

    /**
     * The lambda hands runBlocking's continuation c to the suspending run, and runBlocking returns
     * whatever run resumes with.
     */
    private static Object run(PluginHolder holder, Object arguments) throws InterruptedException {
        MethodCallContinuation continuation = new MethodCallContinuation(holder, new MethodCall("request", arguments));
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> continuation.run(c));
    }

    @Test
    public void queuesChannelRequest() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        PluginHolder holder = new PluginHolder(context);
        assertEquals(true, run(holder, List.of(1, true)));
        // Draining the shared queue only works because the call above enqueued first; with an
        // empty queue this receive would suspend and the test would hang.
        Object request = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PluginWorker.INSTANCE.getQueue().receive(c));
        // The test expects [1, true] to become ChannelType.SECONDARY with the flag true, so the
        // first element selects the channel type and the second is passed through.
        assertEquals(new ChannelRequest(context, ChannelType.SECONDARY, true), request);

        // Each input must throw a RuntimeException: an index equal to values().length is one past
        // the last type, a one-element list lacks the flag, a string is not a list, and null has
        // no elements.
        for (Object arguments : new Object[]{List.of(ChannelType.values().length, false), List.of(0), "0 true", null}) {
            try {
                run(holder, arguments);
                fail(String.valueOf(arguments));
            } catch (RuntimeException expected) {
            }
        }
    }
}
