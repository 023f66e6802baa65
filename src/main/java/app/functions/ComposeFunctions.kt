package app.functions

// Kotlin function types under the names the app's lambda classes implement.

/** A lambda taking no argument. */
typealias ComposeFunction0 = () -> Any

/** A lambda taking one argument. */
typealias ComposeFunction1 = (Any?) -> Any
