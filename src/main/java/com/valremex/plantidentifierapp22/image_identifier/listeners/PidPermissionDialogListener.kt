/*
 * Two callbacks for a permission dialog: allowed, or deferred with later.
 */
package com.valremex.plantidentifierapp22.image_identifier.listeners

interface PidPermissionDialogListener {
    fun allowed()
    fun later()
}
