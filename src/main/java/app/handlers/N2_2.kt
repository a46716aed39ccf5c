/*
 * serializer hands back the companion object, one instance for every call.
 */
package app.handlers

/** Its serializer is one shared object, the companion; no caller shows more. */
class N2_2 {
    companion object {
        fun serializer(): Any = this
    }
}
