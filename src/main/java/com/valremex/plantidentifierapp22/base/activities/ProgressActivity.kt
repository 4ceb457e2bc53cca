/*
 * Activity with no behavior of its own: onCreate only calls the AppCompatActivity implementation,
 * and no layout is set.
 */
package com.valremex.plantidentifierapp22.base.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ProgressActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
