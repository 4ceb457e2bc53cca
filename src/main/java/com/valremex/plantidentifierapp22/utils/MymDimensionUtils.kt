/*
 * Returns a dimension resource in dp, as pixels divided by density: 48px at density 3 gives 16. Id
 * 0 or a null context gives 0.
 */
package com.valremex.plantidentifierapp22.utils

import android.content.Context
import androidx.annotation.DimenRes

object MymDimensionUtils {

    fun getDimension(context: Context?, @DimenRes res: Int): Float {
        if (res == 0) return 0F
        if (context == null) return 0F
        return context.resources.getDimension(res) / context.resources.displayMetrics.density
    }

}
