package com.valnolin.app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.valnolin.app.i18n.I18n

/** Opens a community link; with no app to open it, a toast says so. */
fun openCommunity(context: Context, url: String) {
    try {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the viewer.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // Only the missing-app case is caught; other exceptions from startActivity still
        // propagate.
        Toast.makeText(context, I18n.t("No app can open this link"), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Goes through openCommunity, so the same toast covers a device with no app for the link.
 */
fun openTelegram(context: Context) = openCommunity(context, "https://telegram.example/hikari")
