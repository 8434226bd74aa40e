// Replaces the tasks library's successful task.
package t2

class c_2(result: Any?) : q2.h(true, result)
