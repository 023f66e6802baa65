package D3

import java.io.File

/** kotlin.io.FileTreeWalk over start in the given direction. */
class i_2(start: File, direction: u3.g_2) : Sequence<File> by start.walk(direction.direction)

/** kotlin.sequences.FilteringSequence: keeps the elements for which predicate returns sendWhen. */
class g_2(sequence: Sequence<Any?>, sendWhen: Boolean, predicate: Function1<Any?, Any?>) :
    Sequence<Any?> by sequence.filter({ predicate(it) == sendWhen })

/** The iterator of a FilteringSequence. */
class f_2(sequence: Sequence<Any?>) : Iterator<Any?> by sequence.iterator()
