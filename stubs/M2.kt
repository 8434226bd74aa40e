// Replaces the component factory type of the app's dependency library.
package M2

interface e {
    fun d(source: s.x0_2): Any?
}
