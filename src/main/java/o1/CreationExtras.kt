package o1

import androidx.lifecycle.viewmodel.CreationExtras

/** androidx.lifecycle.viewmodel.CreationExtras. */
typealias c_2 = CreationExtras

/** CreationExtras.Empty. */
object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
