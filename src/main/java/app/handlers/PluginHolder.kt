package app.handlers

import android.content.Context

/** The plug-in's hold on its application context. */
class PluginHolder(val applicationContext: Context)
