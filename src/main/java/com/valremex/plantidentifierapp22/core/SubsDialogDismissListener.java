/*
 * Declares a single-method callback that receives a boolean purchase flag on dismissal.
 */
package com.valremex.plantidentifierapp22.core;

public interface SubsDialogDismissListener {
    void dismissed(boolean isPurchased);
}
