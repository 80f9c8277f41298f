/*
 * Line offsets, line vertical bounds, character boxes and input of a measured text layout.
 */
package unnamed;

public interface MeasuredLayout {
  int getLineStart(int lineIndex);

  int getLineEnd(int lineIndex);

  int getLineTop(int lineIndex);

  int getLineBottom(int lineIndex);

  LayoutBox getTextBox(long characterIndex);

  Object getLayoutInput();

}
