// Replaces the location library's settings response, its result and its states.
package j2

class d_2(@JvmField val a: c_2)

class c_2(@JvmField val p: b_2?)

class b_2(@JvmField val o: Boolean, @JvmField val p: Boolean)
