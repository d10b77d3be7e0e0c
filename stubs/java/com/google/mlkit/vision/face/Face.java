// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, served by no registry): one
// detected face. The app only counts them.
package com.google.mlkit.vision.face;

public class Face {
}
