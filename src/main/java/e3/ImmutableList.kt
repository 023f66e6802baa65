package e3

import com.google.common.collect.ImmutableList

/** com.google.common.collect.ImmutableList. */
typealias L_2 = ImmutableList<*>
