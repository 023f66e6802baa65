package k3

/** kotlin.Unit under its shortened name; a is the Unit value. */
object n_2 {
}

/** The marker an UnsafeLazyImpl holds until its value is computed. */
object m_2 {
    @JvmField
    val a: Any = this
}

/** kotlin.UnsafeLazyImpl: i holds the initializer, j the value or the m_2.a marker. */
class o_2 : Lazy<Any?> {
    @JvmField
    var i: Any? = null

    @JvmField
    var j: Any? = m_2.a

    override val value: Any?
        get() {
            if (j === m_2.a) {
                @Suppress("UNCHECKED_CAST")
                j = (i as Function0<Any?>).invoke()
                i = null
            }
            return j
        }

    override fun isInitialized(): Boolean = j !== m_2.a
}

/** kotlin.SynchronizedLazyImpl. */
class l_2(initializer: Function0<Any?>) : Lazy<Any?> by lazy(initializer)
