// Replaces the component source of the app's dependency library.
package s

class x0_2
