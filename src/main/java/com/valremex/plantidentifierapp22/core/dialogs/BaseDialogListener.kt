/*
 * Callbacks for a dialog's left button, right button and close action.
 */
package com.valremex.plantidentifierapp22.core.dialogs

interface BaseDialogListener {
    fun onLeftButtonClick()
    fun onRightButtonClick()
    fun onCloseClick()
}
