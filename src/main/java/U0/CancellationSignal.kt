package U0

import androidx.core.os.CancellationSignal

/** A new androidx.core.os.CancellationSignal (the id is the one the callers pass). */
fun c_2(id: Int): CancellationSignal = CancellationSignal()
