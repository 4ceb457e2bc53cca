package com.valremex.plantidentifierapp22.shared

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valremex.plantidentifierapp22.config.RemoteConfigApp
import com.valremex.plantidentifierapp22.config.RemoteConfigHelper
import com.valremex.plantidentifierapp22.utilities.RemoteUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RemoteConfigValuesTest {

    private fun defaultsWith(vararg pairs: Pair<String, Any>) {
        RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults()!!).apply { putAll(pairs) }).build()
    }

    @After
    fun restoreDefaults() = defaultsWith()

    @Test
    fun valuesConvertToTheTypeAsked() {
        // The app's defaults, as MyApplication installs them, read in the type each caller asks.
        val configs = RemoteConfigHelper.getConfigs()
        assertEquals(1L, configs.getLong("notif_days"))
        assertEquals(4.0, configs.getDouble("min_rate_limit_to_go_store"), 0.0)
        assertEquals("false", configs.getString("published"))
        // Remote values often come as text.
        defaultsWith("s1_timeout" to "12", "exit_without_dialog" to "true", "tutorial_page_count" to "3.0")
        assertEquals(12L, configs.getLong("s1_timeout"))
        assertEquals(3L, configs.getLong("tutorial_page_count"))
        assertTrue(configs.getBoolean("exit_without_dialog"))
        // A key with no value reads as false, 0 and "", as Firebase gives them.
        assertFalse(configs.getBoolean("tutorial_without_native"))
        assertEquals(0L, configs.getLong("s2_timeout"))
        assertEquals("", configs.getString("notif_permission"))
    }
}
