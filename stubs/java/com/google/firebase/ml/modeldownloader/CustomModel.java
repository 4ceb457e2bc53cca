// Stand-in for the Firebase ML model downloader (com.google.firebase:firebase-ml-modeldownloader,
// not served here): a downloaded model's local file.
package com.google.firebase.ml.modeldownloader;

import java.io.File;

public class CustomModel {
    private final File file;

    CustomModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
