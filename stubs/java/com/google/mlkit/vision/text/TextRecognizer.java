// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition API classes, served by no
// registry): the recognizer the app calls, process and close.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;

public interface TextRecognizer extends Closeable {
  Task<Text> process(InputImage image);

  @Override
  void close();
}
