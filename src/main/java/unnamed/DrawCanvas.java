/*
 * Abstract drawing surface covering transforms, clips, shape, path, arc, image and layer drawing,
 * plus save/restore and enableZ/disableZ calls.
 */
package unnamed;

public interface DrawCanvas {
   /**
    * Clips to the rect's four edges, passing 1 as the fixed clipOp.
    */
   static void clipToRect(DrawCanvas canvas, Rect2 rect) {
      canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom, 1);
   }

   void translate(float dx, float dy);

   void rotate(float degrees);

   /**
    * The center, like the offsets and sizes in the image and line methods, is a single long rather
    * than separate x and y values.
    */
   void drawCircle(float radius, long center, PaintSpec paint);

   void clipPath(PathSpec path, int clipOp);

   void drawImageRect(ImageSpec image, long srcOffset, long dstOffset, long dstSize, PaintSpec paint);

   void clipRect(float left, float top, float right, float bottom, int clipOp);

   void scale(float sx, float sy);

   void drawImage(ImageSpec image, long topLeft, PaintSpec paint);

   void drawPath(PathSpec path, PaintSpec paint);

   void save();

   void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, PaintSpec paint);

   void restore();

   void drawLine(long start, long end, PaintSpec paint);

   void enableZ();

   void saveLayer(Rect2 bounds, PaintSpec paint);

   void drawRect(float left, float top, float right, float bottom, PaintSpec paint);

   void concat(float[] matrix);

   void disableZ();

   void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, PaintSpec paint);
}
