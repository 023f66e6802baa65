package app.painter

import android.os.Handler
import android.os.Looper

/**
 * Each call builds a new Handler bound to the main looper.
 */
val MainHandlerFactory: () -> Handler = {
    Handler(Looper.getMainLooper())
}
