// Stand-in for DivKit's stored value types.
package variables

import typed.TypedValue

class StringValue(name: String, @JvmField val value: String) : TypedValue(name) {
    override fun currentValue(): Any = value
}

class IntegerValue(name: String, @JvmField val value: Long) : TypedValue(name) {
    override fun currentValue(): Any = value
}

class BooleanValue(name: String, @JvmField val value: Boolean) : TypedValue(name) {
    override fun currentValue(): Any = value
}

class NumberValue(name: String, @JvmField val value: Double) : TypedValue(name) {
    override fun currentValue(): Any = value
}

class ColorValue(name: String, @JvmField val value: Int) : TypedValue(name) {
    override fun currentValue(): Any = Color(value)
}

class UrlValue(name: String, @JvmField val value: String) : TypedValue(name) {
    override fun currentValue(): Any = value
}

/** An ARGB colour whose text form is "#aarrggbb". */
class Color(@JvmField val value: Int) {
    override fun toString(): String = "#" + Integer.toHexString(value).padStart(8, '0')
}
