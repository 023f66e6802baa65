package P3

import okio.BufferedSource

/** okio.BufferedSource. */
typealias G_2 = BufferedSource

/** readIntLe */
fun BufferedSource.c(): Int = readIntLe()
