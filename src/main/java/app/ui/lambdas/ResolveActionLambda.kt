/*
 * Wraps a FieldState in a no-argument function. Kind 0, used by ConflictRowLambda, returns the
 * state's current layout result. Kind 1 sends ImeAction(1) to the state's onAction and returns
 * true.
 */
package app.ui.lambdas

import app.ui.input.ActionScope
import app.ui.input.ImeAction

class ResolveActionLambda : () -> Any? {
    val kind: Int
    val state: FieldState

    constructor(state: FieldState) {
        kind = 0
        this.state = state
    }

    constructor(state: FieldState, scope: ActionScope) {
        kind = 1
        this.state = state
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> state.layoutResult()
            else -> {
                val state = this.state
                val action = ImeAction(1)
                state.onAction.invoke(action)
                true
            }
        }
    }
}
