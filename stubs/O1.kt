// Replaces the UI channel's key-event responder: it completes with the handled flag.
package O1

class F_2 : m1.d_2()
