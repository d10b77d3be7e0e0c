// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, served by no registry): the
// detector the app calls, process and close.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
  Task<List<Face>> process(InputImage image);

  @Override
  void close();
}
