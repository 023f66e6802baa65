package q2


/** The onDispose of NavHost's lifecycle-owner effect: the controller keeps its owner, nothing is undone. */
class o_2 : I.E {
    override fun a() {}
}
