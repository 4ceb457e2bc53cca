// Stand-in for the Firebase ML model downloader (com.google.firebase:firebase-ml-modeldownloader,
// not served here): download conditions; the local stand-in download needs no network, so a
// Wi-Fi condition changes nothing.
package com.google.firebase.ml.modeldownloader;

public class CustomModelDownloadConditions {

    public static class Builder {
        public Builder requireWifi() {
            return this;
        }

        public CustomModelDownloadConditions build() {
            return new CustomModelDownloadConditions();
        }
    }
}
