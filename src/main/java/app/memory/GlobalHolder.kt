/*
 * A process-wide mutable slot for a ComponentService, which stays null until something assigns it.
 */
package app.memory

import app.service.ComponentService

object GlobalHolder {
    var service: ComponentService? = null
}
