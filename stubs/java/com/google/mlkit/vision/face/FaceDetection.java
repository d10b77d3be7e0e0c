// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, served by no registry): the
// on-device model is absent here, so every request fails with MlKitException UNAVAILABLE and the
// app keeps its defaults for the picture.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;

public final class FaceDetection {
  private FaceDetection() {}

  public static FaceDetector getClient() {
    return new FaceDetector() {
      @Override
      public Task<List<Face>> process(InputImage image) {
        return Tasks.forException(
            new MlKitException("Face detection model unavailable", MlKitException.UNAVAILABLE));
      }

      @Override
      public void close() {}
    };
  }
}
