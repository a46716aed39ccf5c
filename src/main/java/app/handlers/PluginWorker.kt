package app.handlers

import kotlinx.coroutines.channels.Channel

/** The plug-in's worker; its caller receives the requests from [queue]. */
object PluginWorker {
    /** Unlimited, so a send never suspends. */
    val queue = Channel<ChannelRequest>(Channel.UNLIMITED)
}
