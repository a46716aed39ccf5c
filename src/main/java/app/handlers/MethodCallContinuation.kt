/*
 * Builds a channel request from a method call's arguments and queues it for the plugin worker.
 */
package app.handlers

import io.flutter.plugin.common.MethodCall

class MethodCallContinuation(private val plugin: PluginHolder, private val call: MethodCall) {
    suspend fun run(): Boolean {
        // arguments are [channel type index, requireFocus]
        val (channel, requireFocus) = call.arguments as List<*>
        val request = ChannelRequest(
            plugin.applicationContext,
            ChannelType.entries[channel as Int],
            requireFocus as Boolean
        )
        PluginWorker.queue.send(request)
        return true
    }
}
