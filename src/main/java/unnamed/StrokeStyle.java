/*
 * Immutable stroke description of width, miter limit, cap and join, compared and hashed field by
 * field, with a toString that names the cap and join codes.
 */
package unnamed;

public final class StrokeStyle extends ViewHelper {

  public final float width;

  public final float miter;

  public final int cap;

  public final int join;

  public StrokeStyle(
      float width,
      float miter,
      int cap,
      int join,
      LinePathEffect pathEffect,
      int defaultMask) {
    // defaultMask bits replace arguments with defaults: bit 2 gives miter 4.0, bit 4 gives cap 0,
    // bit 8 gives join 0; e.g. mask 6 with miter 10 and cap 2 yields miter 4.0 and cap 0, with
    // join kept.
    float resolvedMiter = (defaultMask & 2) != 0 ? 4.0f : miter;
    int resolvedCap = (defaultMask & 4) != 0 ? 0 : cap;
    int resolvedJoin = (defaultMask & 8) != 0 ? 0 : join;
    this.width = width;
    this.miter = resolvedMiter;
    this.cap = resolvedCap;
    this.join = resolvedJoin;
  }

  @Override
  public final boolean equals(Object other) {

    if (this == other) return true;

    if (!(other instanceof StrokeStyle)) return false;
    StrokeStyle that = (StrokeStyle) other;

    if (this.width != that.width) return false;
    if (this.miter != that.miter) return false;
    if (this.cap != that.cap) return false;
    if (this.join != that.join) return false;

    if (!LaunchHelper.equalsNullable(null, null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // A 31-multiplier chain over the same four fields that equals compares, so equal strokes hash
    // alike.
    int result = Float.hashCode(this.width) * 31;

    result = HashUtils.hashFloat(this.miter, result, 31);
    result = HashUtils.hashInt(this.cap, result, 31);
    result = HashUtils.hashInt(this.join, result, 31);

    result = result + 0;

    return result;
  }

  @Override
  public final String toString() {
    // Codes 0, 1 and 2 print as Butt, Round, Square for cap and Miter, Round, Bevel for join; any
    // other value prints Unknown.
    int c = this.cap;
    String capName;
    if (c == 0) {
      capName = "Butt";
    } else if (c == 1) {
      capName = "Round";
    } else if (c == 2) {
      capName = "Square";
    } else {
      capName = "Unknown";
    }
    int j = this.join;
    String joinName;
    if (j == 0) {
      joinName = "Miter";
    } else if (j == 1) {
      joinName = "Round";
    } else if (j == 2) {
      joinName = "Bevel";
    } else {
      joinName = "Unknown";
    }
    StringBuilder sb = HashUtils.builderOf("Stroke(width=", this.width, ", miter=", this.miter, ", cap=");
    HashUtils.appendAll(sb, capName, ", join=", joinName, ", pathEffect=");
    sb.append((Object) null)
        .append(")");
    return sb.toString();
  }
}
