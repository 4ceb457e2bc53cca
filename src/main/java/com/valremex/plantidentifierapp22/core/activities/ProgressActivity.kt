/*
 * An activity whose onCreate only calls the superclass and sets no layout.
 */
package com.valremex.plantidentifierapp22.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ProgressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
