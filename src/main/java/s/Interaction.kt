package s

import androidx.compose.foundation.interaction.MutableInteractionSource

/** MutableInteractionSource() */
fun l_2(): MutableInteractionSource = MutableInteractionSource()
