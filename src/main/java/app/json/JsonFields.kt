package app.json

import com.google.gson.JsonObject

/** The field as text: "" when it is missing, null, an object or an array. */
fun jsonString(obj: JsonObject, key: String): String {
    val element = obj.get(key)
    if (element == null || element.isJsonNull || !element.isJsonPrimitive) return ""
    return element.asString
}

/** The field as a number; a numeric string is read too. Anything else gives null. */
fun jsonLong(obj: JsonObject, key: String): Long? {
    val element = obj.get(key)
    if (element == null || element.isJsonNull || !element.isJsonPrimitive) return null
    val primitive = element.asJsonPrimitive
    return if (primitive.isNumber) primitive.asLong else primitive.asString.toLongOrNull()
}
