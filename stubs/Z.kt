// Replaces the audio library's source: its executor and the recording it holds.
package Z

import java.io.Closeable
import java.util.concurrent.Executor

class e(@JvmField val a: Executor, @JvmField var b: Closeable?)
