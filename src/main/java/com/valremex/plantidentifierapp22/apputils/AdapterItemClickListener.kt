/*
 * Callback for list item clicks, given the possibly null clicked view and its adapter position.
 */
package com.valremex.plantidentifierapp22.apputils

import android.view.View

interface AdapterItemClickListener{
    fun onItemClick(view: View?,position: Int)
}
