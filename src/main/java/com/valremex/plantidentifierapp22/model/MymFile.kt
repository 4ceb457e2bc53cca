/*
 * Describes one media entry by content Uri, title, MIME type, two timestamps and a duration, with
 * secondary constructors that leave duration or both dates at 0.
 */
package com.valremex.plantidentifierapp22.model

import android.net.Uri

data class MymFile(var uriPath:Uri, var dateAdded:Long = 0L, var dateModified:Long = 0L, var title:String, var mimeType:String,
    var duration: Int = 0){

    /**
     * Same as the primary constructor with duration fixed at 0, so callers can omit the duration.
     */
    constructor(uriPath:Uri, dateAdded:Long, dateModified:Long, title:String, mimeType:String):this(uriPath, dateAdded, dateModified, title, mimeType,0)

    /**
     * For entries without dates: both dateAdded and dateModified are set to 0.
     */
    constructor(uriPath:Uri, title:String,  duration:Int, mimeType:String):
            this(uriPath, dateAdded = 0L, dateModified = 0L, title = title, duration = duration, mimeType = mimeType)

}
