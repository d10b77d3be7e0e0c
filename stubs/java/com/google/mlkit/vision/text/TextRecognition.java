// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition API classes, served by no
// registry): the on-device model is absent here, so every request fails with MlKitException
// UNAVAILABLE and the app keeps its defaults for the picture.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

public final class TextRecognition {
  private TextRecognition() {}

  public static TextRecognizer getClient(TextRecognizerOptions options) {
    return new TextRecognizer() {
      @Override
      public Task<Text> process(InputImage image) {
        return Tasks.forException(
            new MlKitException("Text recognition model unavailable", MlKitException.UNAVAILABLE));
      }

      @Override
      public void close() {}
    };
  }
}
