package app.handlers

import N5.a_2

/** Holds the name and the two value functions it is made from; no caller shows what it does. */
class d0_2(val name: String, val f: a_2, val g: a_2)
