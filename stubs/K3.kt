// Replaces the location library's closeable client.
package K3

import java.io.Closeable

class d_2(resource: Closeable) : Closeable by resource
