package com.valremex.plantidentifierapp22.extensions

import android.view.View

/** Non-extension forms of [View.show] and [View.gone], for calls such as `show(view = v)`. */
fun show(view: View) = view.show()

fun gone(view: View) = view.gone()
