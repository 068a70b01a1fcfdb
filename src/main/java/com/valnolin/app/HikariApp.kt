package com.valnolin.app

import android.app.Application
import com.valnolin.app.data.Logs
import com.valnolin.app.data.Store
import com.valnolin.app.providers.Providers
import java.util.Date

/** The application: the saved settings ([store]), the providers built from them, and the crash log. */
class HikariApp : Application() {
    lateinit var store: Store
        private set
    lateinit var providers: Providers
        private set

    override fun onCreate() {
        super.onCreate()
        // instance is set first, but store and providers are lateinit and stay unset until the
        // next two lines have run.
        instance = this
        store = Store(this)
        // The providers are built at once, so `all` already holds the saved providers when the
        // first screen reads it.
        providers = Providers(store).also { it.refresh() }
        // An uncaught exception is written to the crash log before the default handler ends the app.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            runCatching {
                // writeText overwrites, so the crash log only ever holds the latest crash;
                // runCatching keeps a failed write from stopping the handler below.
                Logs.crashLog(this).apply { parentFile?.mkdirs() }
                    .writeText("${Date()} on ${thread.name}\n${e.stackTraceToString()}")
            }
            // Handing on to the previous handler keeps the platform's normal crash handling after
            // the log is written.
            previous?.uncaughtException(thread, e)
        }
    }

    companion object {
        lateinit var instance: HikariApp
            private set
    }
}
