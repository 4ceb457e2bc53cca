// Stand-in for the Firebase ML model downloader (com.google.firebase:firebase-ml-modeldownloader,
// not served here): see FirebaseModelDownloader.
package com.google.firebase.ml.modeldownloader;

public enum DownloadType {
    LOCAL_MODEL_UPDATE_IN_BACKGROUND
}
