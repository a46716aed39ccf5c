package app.handlers

/** The channel a request is for; no caller names the values, so these are the plainest set. */
enum class ChannelType { PRIMARY, SECONDARY }
