/*
 * Returns the shared Configuration2 from its getInstance accessor.
 */
package app.util

import config.Configuration2

fun defaultInstance(): Configuration2 {
    return Configuration2.getInstance()
}
