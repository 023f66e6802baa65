package P3

import okio.BufferedSource

/** readIntLe */
fun BufferedSource.c(): Int = readIntLe()
