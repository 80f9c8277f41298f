/*
 * Wraps an android.graphics.Path and feeds it rectangles, rounded rectangles, other paths and line
 * segments, turning this program's rectangle and packed-long types into the float arguments the
 * platform API takes. The rectF and rectFParams fields are scratch buffers. Each is created the
 * first time it is needed and then reused, so every addRect, addRoundRect or getBounds call
 * overwrites what the previous call left there.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class AndroidPath {
    /**
     * Scratch rectangle, null until first needed; its contents only mean something during the call
     * that set them.
     */
    public RectF rectF;
    /**
     * Eight-slot radii buffer for addRoundRect, allocated once and refilled on every call.
     */
    public float[] rectFParams;
    public Matrix matrix;
    public final Path internalPath;

    public AndroidPath(Path internalPath) {
        this.internalPath = internalPath;
    }

    /**
     * Appends other with no translation: an offset of 0L unpacks to dx 0.0 and dy 0.0.
     */
    public static void addPathCopy(AndroidPath path, AndroidPath other) {
        path.addPath(other, 0L);
    }

    public static void addRect(AndroidPath path, Rect2 rect) {
        float left = rect.left;
        float bottom = rect.bottom;
        float right = rect.right;
        float top = rect.top;
        // All four edges are checked before the scratch rectangle is touched.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            GraphicsChecks.fail("Invalid rectangle, make sure no value is NaN");
        }
        RectF rectF = path.rectF;
        if (rectF == null) {
            rectF = new RectF();
            path.rectF = rectF;
        }
        rectF.set(left, top, right, bottom);
        // Passes the field, which is the same object as the local rectF after the lazy set-up
        // above.
        path.internalPath.addRect(path.rectF, Path.Direction.CCW);
    }

    public static void addRoundRect(AndroidPath path, RoundedBounds roundRect) {
        RectF rectF = path.rectF;
        if (rectF == null) {
            rectF = new RectF();
            path.rectF = rectF;
        }
        float left = roundRect.left;
        // Corner radii arrive as packed longs and are unpacked below into x/y pairs in the
        // platform's order: top-left, top-right, bottom-right, bottom-left.
        long bottomLeft = roundRect.bottomLeftRadius;
        long bottomRight = roundRect.bottomRightRadius;
        long topRight = roundRect.topRightRadius;
        long topLeft = roundRect.topLeftRadius;
        rectF.set(left, roundRect.top, roundRect.right, roundRect.bottom);
        float[] radii = path.rectFParams;
        if (radii == null) {
            radii = new float[8];
            path.rectFParams = radii;
        }
        // Each corner radius packs its x and y float bits into one long.
        radii[0] = Float.intBitsToFloat((int) (topLeft >> 32));
        radii[1] = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        radii[2] = Float.intBitsToFloat((int) (topRight >> 32));
        radii[3] = Float.intBitsToFloat((int) (topRight & 0xffffffffL));
        radii[4] = Float.intBitsToFloat((int) (bottomRight >> 32));
        radii[5] = Float.intBitsToFloat((int) (bottomRight & 0xffffffffL));
        radii[6] = Float.intBitsToFloat((int) (bottomLeft >> 32));
        radii[7] = Float.intBitsToFloat((int) (bottomLeft & 0xffffffffL));
        path.internalPath.addRoundRect(path.rectF, path.rectFParams, Path.Direction.CCW);
    }

    public final void addPath(AndroidPath path, long offset) {
        // A null path fails this test and throws here, before the field read below.
        if (!(path instanceof AndroidPath)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        Path source = path.internalPath;
        // The offset packs dx in its high 32 bits and dy in its low 32 bits, as raw float bits.
        float dx = Float.intBitsToFloat((int) (offset >> 32));
        float dy = Float.intBitsToFloat((int) (offset & 0xffffffffL));
        this.internalPath.addPath(source, dx, dy);
    }

    public final Rect2 getBounds() {
        RectF rectF = this.rectF;
        if (rectF == null) {
            rectF = new RectF();
            this.rectF = rectF;
        }
        // Fills the shared scratch rectangle, then copies it into a new Rect2 so the returned
        // value is unaffected by later calls.
        this.internalPath.computeBounds(rectF, true);
        return new Rect2(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    public final void lineTo(float x, float y) {
        this.internalPath.lineTo(x, y);
    }

    public final void moveTo(float x, float y) {
        this.internalPath.moveTo(x, y);
    }

    public final void reset() {
        this.internalPath.reset();
    }
}
