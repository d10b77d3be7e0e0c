// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition API classes, served by no
// registry): the recognized text of one picture.
package com.google.mlkit.vision.text;

public class Text {
  private final String text;

  public Text(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
