package H3

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/** SendChannel.trySend */
fun SendChannel<Any?>.h(element: Any?): ChannelResult<Unit> = trySend(element)
