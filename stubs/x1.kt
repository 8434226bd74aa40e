// Replaces the event store library's transport.
package x1

class i_2(@JvmField val a: String)
