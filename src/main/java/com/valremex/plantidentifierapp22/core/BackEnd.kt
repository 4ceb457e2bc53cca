/*
 * Builds the backend base URL by joining literal pieces, doubled characters, a reversed fragment
 * and four string resources in a fixed order. The URL is built on every call from the given
 * context, and it always ends with "/".
 */
package com.valremex.plantidentifierapp22.core

import android.content.Context

/**
 * Собирает адрес бэкенда из строковых ресурсов
 */
object BackEnd {
    /**
     * Returns the input twice in a row, for example "ab" becomes "abab".
     */
    private fun get2(str: String): String {
        return StringBuilder(str)
            .append(str)
            .toString()
    }


    /**
     * Appends three letters one by one and then reverses them, so the returned text has those
     * letters in the opposite order.
     */
    private fun getLast(): String {
        return StringBuilder(StringBuilder().append("m").append("o").append("c").toString()).reverse().toString()
    }

    private fun getString(mContext: Context): String {
        return (mContext.getString(R.string.backend_1) + mContext.getString(R.string.backend_2) + mContext.getString(R.string.backend_3))
    }

    private const val CHAR = '.'
    private fun getsAd(): String {
        return ":"
    }

    @JvmStatic
    fun url(mContext: Context): String {
        // The order of the pieces is the URL's structure, so reordering these terms changes the
        // address.
        return ("h" +
                get2("t") +
                mContext.getString(R.string.o0ooO0oo) +
                getsAd() +
                get2("/") +
                "www." +
                getString(mContext) +
                CHAR +
                getLast() +
                "/")
    }

    const val UU = "nt"
}
