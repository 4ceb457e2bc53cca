/*
 * Holds the image for the add-reminder screen as LiveData. The image is set directly with
 * setBitmap, or decoded from a URI string on an IO coroutine and posted. Observers of bitmap
 * receive either update, and currentBitmap reads the latest value at once.
 */
package com.valremex.plantidentifierapp22.image_identifier.fragments

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valremex.plantidentifierapp22.apputils.AppFileUtils
import com.valremex.plantidentifierapp22.image_identifier.ImageIdentifierApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PidAddReminderViewModel : ViewModel() {

    private val _bitmap = MutableLiveData<Bitmap?>()
    val bitmap : MutableLiveData<Bitmap?>
        get() = _bitmap

    fun setBitmap(bitmapValue: Bitmap){
        _bitmap.value = bitmapValue
    }

    fun getBitmapFromUriString(uriString: String){
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            val context = ImageIdentifierApp.instance?.app?.applicationContext
            // If there is no application instance, nothing is decoded or posted.
            context?.let {
                val imageBitmap = AppFileUtils.getBitmapFromUriString(it, uriString)
                // postValue is needed because this runs on an IO thread; observers get the value
                // on the main thread.
                bitmap.postValue(imageBitmap)
            }
        }
    }


    fun currentBitmap(): Bitmap? {
        return _bitmap.value
    }



}
