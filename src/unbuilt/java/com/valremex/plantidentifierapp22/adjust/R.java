package com.valremex.plantidentifierapp22.adjust;

/**
 * Hold resource identifiers of the adjust module.
 */
public final class R {
    private R() {
        // This class is not publicly instantiable
    }
}
