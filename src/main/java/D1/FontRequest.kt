package D1

import androidx.core.provider.FontRequest

/** androidx.core.provider.FontRequest. */
typealias S_2 = FontRequest
