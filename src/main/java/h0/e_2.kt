package h0

import U.m_2
import android.view.KeyEvent

class e_2 : m_2(), d_2 {
    var v: ((b_2) -> Boolean)? = null
    var w: ((b_2) -> Boolean)? = null

    /**
     * Returns false when v is unset.
     */
    override fun M(event: KeyEvent): Boolean {
        return v?.invoke(b_2(event)) ?: false
    }

    /**
     * Returns false when w is unset.
     */
    override fun p(event: KeyEvent): Boolean {
        return w?.invoke(b_2(event)) ?: false
    }
}
