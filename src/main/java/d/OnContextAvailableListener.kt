package d

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/** androidx.activity.contextaware.OnContextAvailableListener; a is onContextAvailable, given the activity. */
interface b_2 : OnContextAvailableListener {
    fun a(source: b.m_2)

    override fun onContextAvailable(context: Context) = a(context as b.m_2)
}
