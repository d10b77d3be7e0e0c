// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition API classes, served by no
// registry): the Latin-script options the app asks for.
package com.google.mlkit.vision.text.latin;

public final class TextRecognizerOptions {
  public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

  private TextRecognizerOptions() {}
}
