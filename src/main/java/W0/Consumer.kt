package W0

import androidx.core.util.Consumer

/** androidx.core.util.Consumer, as an interface Java classes implement. */
interface a_2 : Consumer<Any?>
