package com.valremex.plantidentifierapp22.adjust_android_signature;

/**
 * Hold resource identifiers of the adjust-android-signature module.
 */
public final class R {
    private R() {
        // This class is not publicly instantiable
    }
}
