/*
 * A DrawStep whose apply uses the stored long value in one of six ways, picked by kind. Kinds 0
 * and 3 build a GlowStep or ShadowStep from a ShapeScope's size and return what shapeScope.a gives
 * back. Kind 1 feeds value to a ResultPair's function and completes its sink. Kind 2 sets
 * SelectionProperties.a on a ShaderTarget, and kind 4 and the default draw on a DrawScope. Sizes
 * and points are longs holding two floats, the first in the high 32 bits and the second in the low
 * 32 bits.
 */
package unnamed;

public final class ShapeAction implements DrawStep {
    public final byte kind;
    public final long value;

    public ShapeAction(long value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply(Object object) {
        byte kind = this.kind;
        long value = this.value;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                ShapeScope shapeScope = (ShapeScope) object;
                // Half of the high-half float of d.e(); for example, a high half of 120f gives a
                // radius of 60f.
                float cornerRadius = Float.intBitsToFloat((int) (shapeScope.d.e() >> 32)) / 2f;
                return shapeScope.a(new GlowStep(cornerRadius, ShapeHelper.makeBrush(shapeScope, cornerRadius), new ColorStops(5, value), (byte) 0));
            case 1:
                ResultPair resultPair = (ResultPair) object;
                DrawStep drawStep = resultPair.b;
                if (drawStep != null) {
                    ResultSink resultSink = resultPair.a;
                    if (resultSink != null) {
                        Object obj;
                        try {
                            // value is boxed to a Long for apply. Any Throwable is wrapped in a
                            // WrappedError, so the sink is completed whether the function returns
                            // or throws. Nothing runs when either b or a is null.
                            obj = drawStep.apply(value);
                        } catch (Throwable error) {
                            obj = new WrappedError(error);
                        }
                        resultSink.complete(obj);
                    }
                }
                break;
            case 2:
                ((ShaderTarget) object).a(SelectionProperties.a, new SelectionEvent(SelectionCursor.Cursor, value, Anchor.Middle, true));
                break;
            case 3:
                ShapeScope shapeScope2 = (ShapeScope) object;
                float maxRadius = shapeScope2.b() * 3.0f;
                // halfSpan is half of what remains of the low-half size after maxRadius, floored
                // at 0. radius is raised to at least halfSpan, so the ratio passed to asin stays
                // at most 1. Example: b() 10, low half 100 and computeCorner 20 give maxRadius 30,
                // halfSpan 35, radius 34 raised to 35, and asin(1) converted to 90 degrees.
                float halfSpan = (Float.intBitsToFloat((int) (shapeScope2.d.e() & 4294967295L)) - maxRadius) * 0.5f;
                if (halfSpan < 0.0f) {
                    halfSpan = 0.0f;
                }
                float radius = CornerDefaults.MediumCorner.a.computeCorner(shapeScope2.d.e(), shapeScope2) * 1.7f;
                if (radius < halfSpan) {
                    radius = halfSpan;
                }
                return shapeScope2.a(new ShadowStep(new ShadowSpec(value, ((float) Math.asin(MathUtils.coerceInFloat(halfSpan / radius, 0.0f, 1.0f))) * 180.0f / 3.1415927f, maxRadius, radius), (byte) 0));
            case 4:
                DrawScope drawScope = (DrawScope) object;
                float unit = Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 22.0f;
                DrawScope.Q0(drawScope, value, unit * 9.0f, 0L, 0.0f, null, 124);
                // Points are given on a 22-unit grid and passed with unit to OffsetMath.h. The two
                // segments run from (8.03, 8.03) to (13.97, 13.97) and from (13.97, 8.03) to
                // (8.03, 13.97), crossing at 11, the grid's middle.
                long start = (Float.floatToRawIntBits(8.03f) & 4294967295L) | (((long) Float.floatToRawIntBits(8.03f)) << 32);
                long end = (Float.floatToRawIntBits(13.97f) & 4294967295L) | (((long) Float.floatToRawIntBits(13.97f)) << 32);
                DrawScope.D(drawScope, 0L, OffsetMath.h(unit, start), OffsetMath.h(unit, end), unit * 1.6f, 224);
                DrawScope.D(drawScope, 0L, OffsetMath.h(unit, (Float.floatToRawIntBits(8.03f) & 4294967295L) | (((long) Float.floatToRawIntBits(13.97f)) << 32)), OffsetMath.h(unit, (Float.floatToRawIntBits(13.97f) & 4294967295L) | (((long) Float.floatToRawIntBits(8.03f)) << 32)), unit * 1.6f, 224);
                break;
            default:
                DrawScope drawScope2 = (DrawScope) object;
                float scaled = drawScope2.A(20.0f);
                float centerY = Float.intBitsToFloat((int) (drawScope2.e() & 4294967295L)) / 2.0f;
                // The segment runs at half the low-half size, from A(20f) in the high half to the
                // high-half size minus A(20f), so it is inset by the same amount at both ends.
                long from = (Float.floatToRawIntBits(centerY) & 4294967295L) | (((long) Float.floatToRawIntBits(scaled)) << 32);
                float endX = Float.intBitsToFloat((int) (drawScope2.e() >> 32)) - scaled;
                float height = Float.intBitsToFloat((int) (drawScope2.e() & 4294967295L));
                DrawScope.D(drawScope2, value, from, (Float.floatToRawIntBits(height / 2.0f) & 4294967295L) | (((long) Float.floatToRawIntBits(endX)) << 32), drawScope2.A(1.0f), 496);
                break;
        }
        return unitValue;
    }
}
