package com.valremex.plantidentifierapp22.model

import android.net.Uri

data class MymFile(var uriPath:Uri, var dataAdded:Long = 0L, var dataModified:Long = 0L, var title:String, var mimeType:String,
    var duration: Int = 0){

    /**
     * Same as the primary constructor with duration fixed at 0.
     */
    constructor(uriPath:Uri, dataAdded:Long, dataModified:Long, title:String, mimeType:String):this(uriPath, dataAdded, dataModified, title, mimeType,0)

    /**
     * For entries without dates: both dataAdded and dataModified are set to 0.
     */
    constructor(uriPath:Uri, title:String,  duration:Int, mimeType:String):
            this(uriPath, dataAdded = 0L, dataModified = 0L, title = title, duration = duration, mimeType = mimeType)

}
