/*
 * Builds the default viewing conditions once, in the static initializer, from the D65 white point
 * and the CAT16 matrix. The block derives the background luminance, degree of adaptation,
 * per-channel discounting factors, luminance level adaptation fl, induction factors and the
 * achromatic white response. It then stores them in DEFAULT through the constructor in its
 * parameter order.
 */
package unnamed;

/**
 * Color viewing conditions
 */
public final class ViewingConditions {
   public static final ViewingConditions DEFAULT;
   public final float adaptingLuminance;
   public final float brightnessFactor;
   public final float surroundFactor;
   public final float impactFactor;
   public final float chromaFactor;
   public final float colorfulnessFactor;
   public final float[] discountingFactors;
   public final float fl;
   public final float flRoot;
   public final float backgroundInduction;

   static {
      float[] whitePoint = ColorSpaceConstants.WHITE_POINT_D65;
      // Mid-grey background (L* 50) under an adapting luminance of 200/pi.
      float luminance = (float) (Math.pow(0.5689655172413793, 3.0) * 100.0 * 63.66197723675813 / 100.0);
      float[][] matrix = ColorSpaceConstants.CAT16;
      float x = whitePoint[0];
      float[] row0 = matrix[0];
      float red0 = row0[0] * x;
      float y = whitePoint[1];
      float red1 = row0[1] * y + red0;
      float z = whitePoint[2];
      // rW, gW and bW are the white point multiplied by the first, second and third rows of the
      // matrix.
      float rW = row0[2] * z + red1;
      float[] row1 = matrix[1];
      float green0 = row1[0] * x;
      float green1 = row1[1] * y + green0;
      float gW = row1[2] * z + green1;
      float[] row2 = matrix[2];
      float blue0 = x * row2[0];
      float blue1 = y * row2[1] + blue0;
      float bW = z * row2[2] + blue1;
      // Degree of adaptation, clamped to [0, 1]; here luminance ≈ 11.73 gives exp(-53.73/92) ≈
      // 0.558, so degree ≈ 1 - 0.155 ≈ 0.845.
      float degree = (1.0F - (float) Math.exp((-luminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
      double degreeValue = degree;
      if (degreeValue > 1.0) {
         degree = 1.0F;
      } else if (degreeValue < 0.0) {
         degree = 0.0F;
      }
      // Each discount factor blends full adaptation, 100 over that white channel, with 1, weighted
      // by degree.
      float discountR = 100.0F / rW * degree + 1.0F - degree;
      float discountG = 100.0F / gW * degree + 1.0F - degree;
      float discountB = 100.0F / bW * degree + 1.0F - degree;
      float[] discount = {discountR, discountG, discountB};
      float k = 1.0F / (5.0F * luminance + 1.0F);
      float k4 = k * k * k * k;
      float k4Complement = 1.0F - k4;
      // k4 is tiny at this luminance (k ≈ 1/59.6), so fl ≈ 0.1 × cbrt(58.6) ≈ 0.39.
      float fl = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(luminance * 5.0) + k4 * luminance;
      // n is the background luminance over the white point's Y; z and nbb below depend only on n.
      float n = (float) (Math.pow(0.5689655172413793, 3.0) * 100.0) / whitePoint[1];
      double nValue = n;
      float zValue = (float) Math.sqrt(nValue) + 1.48F;
      float nbb = 0.725F / (float) Math.pow(nValue, 0.20000000298023224);
      float[] adapted = {(float) Math.pow(discount[0] * fl * rW / 100.0F, 0.41999998688697815),
            (float) Math.pow(discount[1] * fl * gW / 100.0F, 0.41999998688697815),
            (float) Math.pow(discount[2] * fl * bW / 100.0F, 0.41999998688697815)};
      float adaptedR = adapted[0];
      float adaptedG = adapted[1];
      float adaptedB = adapted[2];
      // Compression maps each adapted channel x to 400x/(x + 27.13), which grows toward 400 as x
      // grows.
      float[] compressed = {adaptedR * 400.0F / (adaptedR + 27.13F), adaptedG * 400.0F / (adaptedG + 27.13F), 400.0F * adaptedB / (adaptedB + 27.13F)};
      float weighted = compressed[0] * 2.0F + compressed[1];
      float aw = (compressed[2] * 0.05F + weighted) * nbb;
      // DEFAULT's first field gets n, the second aw, the third and fourth nbb, and the last z;
      // flRoot is the fourth root of fl.
      DEFAULT = new ViewingConditions(n, aw, nbb, nbb, 0.69000006F, 1.0F, discount, fl, (float) Math.pow(fl, 0.25), zValue);
   }

   public ViewingConditions(float adaptingLuminance, float brightnessFactor, float surroundFactor, float impactFactor, float chromaFactor, float colorfulnessFactor, float[] discountingFactors, float fl, float flRoot, float backgroundInduction) {
      this.adaptingLuminance = adaptingLuminance;
      this.brightnessFactor = brightnessFactor;
      this.surroundFactor = surroundFactor;
      this.impactFactor = impactFactor;
      this.chromaFactor = chromaFactor;
      this.colorfulnessFactor = colorfulnessFactor;
      this.discountingFactors = discountingFactors;
      this.fl = fl;
      this.flRoot = flRoot;
      this.backgroundInduction = backgroundInduction;
   }
}
