package H3

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

typealias d_2 = SendChannel<Any?>

/** SendChannel.trySend */
fun SendChannel<Any?>.h(element: Any?): ChannelResult<Unit> = trySend(element)
