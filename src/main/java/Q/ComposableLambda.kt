@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package Q

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * A composable lambda: [block] (a Function2/Function3... taking the composer and the changed
 * flags last) run in its own restart group under [key], as the Compose compiler's
 * composableLambdaInstance(key, tracked, block) builds it.
 */
class a_2 private constructor(private val lambda: ComposableLambdaImpl, block: Any) : ComposableLambda by lambda {
    constructor(key: Int, block: Any, tracked: Boolean) : this(ComposableLambdaImpl(key, tracked, block), block)

    /** The block last given; a composable lambda given as the block is called directly. */
    var block: Any = block
        private set

    /** True when the block takes only the composer and the changed flags, and no scope. */
    val takesComposerOnly: Boolean
        get() = block !is ComposableLambda && block is Function2<*, *, *>

    fun update(block: Any) {
        this.block = block
        lambda.update(block)
    }
}

object b_2 {
    /** rememberComposableLambda(key, tracked = true, block) */
    @JvmStatic
    fun c(key: Int, composer: Composer, block: Any): a_2 {
        var lambda = composer.rememberedValue()
        if (lambda === Composer.Empty) {
            lambda = a_2(key, block, true)
            composer.updateRememberedValue(lambda)
        }
        lambda as a_2
        lambda.update(block)
        return lambda
    }

    /** The same as [c]. */
    @JvmStatic
    fun b(key: Int, composer: Composer, block: Any): a_2 = c(key, composer, block)
}

/**
 * Calls a composable lambda taking [scope] (or an item scope and index) before the composer and
 * changed flags. A ComposableLambda implements every FunctionN at once, so it is called through
 * its own interface rather than cast by arity.
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(content: Any, scope: Any?, composer: Composer, changed: Int): Any? {
    val target = innerLambda(content)
    return if (target is a_2 && target.takesComposerOnly) target.invoke(composer, changed)
    else if (target is ComposableLambda) target.invoke(scope, composer, changed)
    else (target as (Any?, Any?, Any?) -> Any?).invoke(scope, composer, changed)
}

/**
 * A composable lambda wrapped as another one's block can't be reached through the outer one with a
 * scope (Kotlin's arity check takes it for a Function2), so it is called itself.
 */
private fun innerLambda(content: Any): Any = (content as? a_2)?.block?.takeIf { it is ComposableLambda } ?: content

@Suppress("UNCHECKED_CAST")
internal fun invokeComposable(content: Any, scope: Any?, index: Any?, composer: Composer, changed: Int): Any? {
    val target = innerLambda(content)
    return if (target is ComposableLambda) target.invoke(scope, index, composer, changed)
    else (target as (Any?, Any?, Any?, Any?) -> Any?).invoke(scope, index, composer, changed)
}
