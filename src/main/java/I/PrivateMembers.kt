package I

import java.lang.reflect.Field

// Library fields the app's copies of library code read and write, where the library has no public
// or internal form of them: found by name on the object's class or one of its superclasses.

internal fun readPrivate(owner: Any, name: String): Any? = privateField(owner.javaClass, name).get(owner)

internal fun writePrivate(owner: Any, name: String, value: Any?) = privateField(owner.javaClass, name).set(owner, value)

private fun privateField(type: Class<*>, name: String): Field {
    var current: Class<*>? = type
    while (current != null) {
        val field = current.declaredFields.firstOrNull { it.name == name }
        if (field != null) {
            field.isAccessible = true
            return field
        }
        current = current.superclass
    }
    throw NoSuchFieldException(name)
}
