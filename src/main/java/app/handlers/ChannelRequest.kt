package app.handlers

import android.content.Context

/** A request that MethodCallContinuation queues for the plug-in's worker. */
data class ChannelRequest(val context: Context, val type: ChannelType, val requireFocus: Boolean)
