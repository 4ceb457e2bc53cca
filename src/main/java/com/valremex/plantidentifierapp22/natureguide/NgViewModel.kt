package com.valremex.plantidentifierapp22.natureguide

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valremex.plantidentifierapp22.natureguide.data.NgContent
import java.util.Locale

class NgViewModel : ViewModel() {

    private val tag = "NgViewModel"
    private val mutableSelectedContent = MutableLiveData<NgContent>()
    val selectedContent: LiveData<NgContent> = mutableSelectedContent

    private val mutableContents = MutableLiveData<List<NgContent>>()
    val contents: LiveData<List<NgContent>> = mutableContents

    val pagedText = selectedContent.map { content ->
        splitText(content.content, 250)
    }

    fun supportedLanguages(): List<String> {
        return listOf(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "kk",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
        )
    }

    fun currentLanguage(): String {
        val currentLanguage = Locale.getDefault().language

        return if (currentLanguage in supportedLanguages())
            currentLanguage
        else
            ""
    }

    fun loadContents(context: Context) {
        val contentFileName = contentFileName(currentLanguage())

        val jsonInString: String =
            context.assets.open(contentFileName).bufferedReader().use { it.readText() }
        val result: List<NgContent> =
            Gson().fromJson(jsonInString, object : TypeToken<List<NgContent>>() {}.type)

        postContents(result)
    }

    fun contentFileName(langCode: String): String {
        return "content_" + langCode + ".json"
    }

    fun postContents(contents: List<NgContent>) {
        mutableContents.postValue(contents)
    }

    fun selectContent(selectedContent: NgContent) {
        mutableSelectedContent.postValue(selectedContent)
    }

    /**
     * Split text
     *
     * @param text target text for split
     * @param size preferred split position
     * @return pair(first page, second page)
     */
    fun splitText(
        text: String,
        size: Int
    ): Pair<String, String> {
        // If text is blank or not longer than size, no split is needed
        if (text.isBlank() || size <= 0 || size >= text.length) {
            return Pair(text, "")
        }

        // Find first split index

        // Find last separator before split index
        // TODO - does it need to be size-1
        val lastSpaceIndex =
            text.lastIndexOfAny(charArrayOf(), size - 1)
        // Find next separator after split index
        val nextSpaceIndex =
            text.indexOfAny(charArrayOf(), size)

        val splitIndex = when {
            // if last separator is nearer than next separator,
            // split right after the last separator
            lastSpaceIndex != -1 && (size - lastSpaceIndex <= nextSpaceIndex - size) -> {
                // Don't need included the space to new page
                lastSpaceIndex + 1
            }

            // separate chang into two pages.
            // by finding nearest split point
            nextSpaceIndex != -1 -> {
                // Don't need included the space to new page
                nextSpaceIndex + 1
            }

            else -> {
                size
            }
        }

        val firstChunk = text.substring(0, splitIndex).trim()
        val nextChunk = text.substring(splitIndex).trim()

        return Pair(firstChunk, nextChunk)
    }
}
