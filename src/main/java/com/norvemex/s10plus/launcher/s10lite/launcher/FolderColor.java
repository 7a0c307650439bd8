/*
 * Fixed palette of five folder colors, each pairing a label with a packed ARGB int.
 * FolderColorClickListener compares iconColor against these same ints.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

enum FolderColor
{
  FOLDER_COLOR_1("white", -460819),
  FOLDER_COLOR_2("blue", -6630913),
  FOLDER_COLOR_3("green", -8985682),
  FOLDER_COLOR_4("orange", -1131138),
  FOLDER_COLOR_5("yellow", -794227);
  private String label;
  int color;
  FolderColor(String label, int color)
  {
     this.label = label;
    this.color = color;
  }
}
