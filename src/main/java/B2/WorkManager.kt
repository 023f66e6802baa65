package B2

import android.content.Context
import androidx.work.WorkManager

/** WorkManager's companion; b is getInstance. */
object E {
    @JvmStatic
    fun b(context: Context): WorkManager = WorkManager.getInstance(context)
}
