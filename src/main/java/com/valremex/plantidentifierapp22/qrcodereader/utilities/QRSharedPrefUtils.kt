/*
 * Stores a list of QRHistory entries and a warn-dialog flag in the app's settings. Each call wraps
 * QRCodeReaderApp.instance's settings in a new SharedPrefUtils. Every history write reads the
 * whole list, filters it and saves a full replacement. Each accessor uses !! on the instance or
 * its settings, so it throws if either is null, and callers must run after the app object is set
 * up.
 */
package com.valremex.plantidentifierapp22.qrcodereader.utilities

import com.google.gson.reflect.TypeToken
import com.valremex.plantidentifierapp22.apputils.SharedPrefUtils
import com.valremex.plantidentifierapp22.qrcodereader.QRCodeReaderApp
import com.valremex.plantidentifierapp22.qrcodereader.models.QRHistory

import java.lang.reflect.Type

class QRSharedPrefUtils {

    companion object {
        private const val HISTORY_QR_KEY = "qr_history_qr_key"
        private const val SHOWED_WARN_DIALOG_KEY = "showed_warn_dialog_key"
        /**
         * Captures the generic ArrayList<QRHistory> type so Gson deserialization keeps the element
         * type despite erasure.
         */
        private val listTypeHistory: Type = object : TypeToken<ArrayList<QRHistory>>() {}.type

        private fun setHistoryList(historyArrayList: ArrayList<QRHistory>) {
            SharedPrefUtils(QRCodeReaderApp.instance?.settings!!).setArrayList(
                HISTORY_QR_KEY,
                historyArrayList
            )
        }

        /**
         * Deduplicates by text: an older entry with the same text is dropped and the new one goes
         * to the end, so adding A to [A, B] gives [B, A]. A null argument changes nothing.
         */
        fun addHistory(history: QRHistory?) {
            history ?: return
            val listOld = getHistoryList()
            val listNew = mutableListOf<QRHistory>()
            for (i in listOld.indices) {
                val item = listOld[i]
                if (item.text != history.text) {
                    listNew.add(item)
                }
            }
            listNew.add(history)
            setHistoryList(ArrayList(listNew))
        }

        /**
         * Matches on date, not text, so every entry that shares the given timestamp is removed.
         */
        fun deleteHistory(history: QRHistory) {
            val listOld = getHistoryList()
            if (listOld.isEmpty()) return
            val listNew = mutableListOf<QRHistory>()
            for (i in listOld.indices) {
                val item = listOld[i]
                if (item.date != history.date) {
                    listNew.add(item)
                }
            }
            setHistoryList(ArrayList(listNew))
        }

        fun getHistoryList(): MutableList<QRHistory> {
            return QRCodeReaderApp.instance?.settings?.let {
                SharedPrefUtils(it).getList<QRHistory>(
                    HISTORY_QR_KEY,
                    listTypeHistory
                ).toMutableList()
            }!!
        }

        /**
         * Reads false when the flag was never written.
         */
        fun isShowedWarnDialog() = QRCodeReaderApp.instance?.settings?.let {
            SharedPrefUtils(it)
                .getBoolean(SHOWED_WARN_DIALOG_KEY, false)
        }!!

        fun setShowedWarnDialog(value: Boolean) {
            SharedPrefUtils(QRCodeReaderApp.instance?.settings!!).setBoolean(
                SHOWED_WARN_DIALOG_KEY,
                value
            )
        }
    }

}
