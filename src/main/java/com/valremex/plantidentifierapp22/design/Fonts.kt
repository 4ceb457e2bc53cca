package com.valremex.plantidentifierapp22.design

import androidx.annotation.FontRes

/** Font resources of a design; 0 means not set. */
class Fonts(@FontRes val regular: Int = 0, @FontRes val medium: Int = 0, @FontRes val bold: Int = 0)
