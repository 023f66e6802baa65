package q2

import androidx.navigation.compose.ComposeNavigator

typealias i_2 = ComposeNavigator

/** The onDispose of NavHost's lifecycle-owner effect: the controller keeps its owner, nothing is undone. */
class o_2 : I.E {
    override fun a() {}
}
