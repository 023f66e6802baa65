package X0

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

/** androidx.core.view.ViewCompat. */
object l_2 {
    /** setOnApplyWindowInsetsListener */
    @JvmStatic
    fun u(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

/** androidx.core.view.WindowInsetsAnimationCompat. */
object s_2 {
    /** setCallback */
    @JvmStatic
    fun b(view: View, callback: WindowInsetsAnimationCompat.Callback?) = ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
