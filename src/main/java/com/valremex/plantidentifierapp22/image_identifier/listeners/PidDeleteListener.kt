/*
 * Callbacks a delete dialog fires on confirming the deletion or on closing.
 */
package com.valremex.plantidentifierapp22.image_identifier.listeners

interface PidDeleteListener {
    fun closed()
    fun deleted()
}
