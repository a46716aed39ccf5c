package app.handlers

/** Holds the name and the two value functions it is made from; no caller shows what it does. */
class d0_2(val name: String, val f: () -> Any?, val g: () -> Any?)
