// Stand-in for the Firebase ML model downloader (com.google.firebase:firebase-ml-modeldownloader,
// not served here; its models live on Firebase's servers). getModel "downloads" the named model
// into a local model folder (the JVM temp dir, the app's cache dir on Android) and answers with a
// completed Task; the model file only marks the download, since the Interpreter stand-in needs no
// weights. An empty name fails like an unknown model.
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FirebaseModelDownloader {
    private static final FirebaseModelDownloader INSTANCE = new FirebaseModelDownloader();

    public static FirebaseModelDownloader getInstance() {
        return INSTANCE;
    }

    public Task<CustomModel> getModel(String modelName, DownloadType downloadType,
                                      CustomModelDownloadConditions conditions) {
        if (modelName == null || modelName.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Model not found: " + modelName));
        }
        File dir = new File(System.getProperty("java.io.tmpdir"), "firebase_ml_models");
        File file = new File(dir, modelName + ".tflite");
        // An existing file is handed back as it is and never refreshed, and downloadType and
        // conditions are ignored, whereas LOCAL_MODEL_UPDATE_IN_BACKGROUND in Firebase also
        // fetches a newer model in the background.
        if (!file.isFile()) {
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(modelName.getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new CustomModel(file));
    }
}
