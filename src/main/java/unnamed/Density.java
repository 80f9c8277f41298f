/*
 * Converts between dp, px and packed text-unit values using the density and font scale that
 * implementers supply. Text conversions at a font scale of 1.03 or above use a FontScaleCurve when
 * FontScaleCurves has one, and plain multiplication or division otherwise.
 */
package unnamed;

/**
 * 屏幕密度接口
 */
public interface Density {
    /**
     * 密度比
     * @return float 
     */
    public abstract float getDensity();
    
    /**
     * 字体缩放比
     * @return float
     */
    public abstract float getFontScale();
    
    public default float toPx(float dp){
        return getDensity()*dp;
    }
    
    public default long pxToSp(float px){
        return dpToSp(pxToDp(px));
    }
    
    public default float toDp(int px){
        // Adding 0.0F turns a negative-zero result into positive zero; pxToDp does the same.
        return px / getDensity() + 0.0F;
    }
    
    public default float pxToDp(float px){
        return px / getDensity() + 0.0F;
    }
    
    public default float spToPx(long sp){
        // The unit type must equal 4294967296L, otherwise Assertions.fail is called before any
        // conversion.
        if (!TextUnitTypes.same(TextUnits.type(sp), 4294967296L)) {
			Assertions.fail("Only Sp can convert to Px");
		}
        float[] steps = FontScaleCurves.steps;
    	// Example: a raw value of 10 at font scale 1.0 takes the linear branch and returns 10;
    	// spToPxFloat with density 2 then gives 20.
    	if(getFontScale() >= 1.03f) {
    		FontScaleCurve curve = FontScaleCurves.curveFor(getFontScale());
			if (curve != null) {
				return curve.lookup(TextUnits.rawValue(sp));
			}
			return TextUnits.rawValue(sp) * getFontScale();
    	}else {
    		return TextUnits.rawValue(sp) * getFontScale();	
    	}
      
    }
    
    
    public default long dpToSp(float dp){
        float[] steps = FontScaleCurves.steps;
    	if(getFontScale() >= 1.03f) {
    		FontScaleCurve curve = FontScaleCurves.curveFor(getFontScale());
    		// Inverse of spToPx: uses the curve's invert when a curve exists, otherwise divides by
    		// the font scale, and packs the result with the same unit type.
    		return TextUnitFactory.pack(curve != null ? curve.invert(dp) : dp / getFontScale(), 4294967296L);
    	}else {
    		return TextUnitFactory.pack(dp/getFontScale(), 4294967296L);
    	}
  
    }
    
    public default int roundToPx(float dp){
    	float px = toPx(dp);
		// Both positive and negative infinity map to Integer.MAX_VALUE instead of reaching
		// Math.round.
		if (Float.isInfinite(px)) {
			return Integer.MAX_VALUE;
		}
		return Math.round(px);
    }
    
    public default float spToPxFloat(long sp) {
    	if(!TextUnitTypes.same(TextUnits.type(sp), 4294967296L)) {
    		Assertions.fail("Only Sp can convert to Px");
    	}
        return toPx(spToPx(sp));
    }
    
    public default long toPxSize(long size){
        // The sentinel size is returned unchanged. Otherwise the width goes in the high 32 bits
        // and the height in the low 32 bits, each stored as raw float bits.
        if (size != 9205357640488583168L) {
			float width = toPx(VectorUnits.x(size));
			float height = toPx(VectorUnits.y(size));
			return (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
		}
   		 return 9205357640488583168L;
    }
    
    public default long toDpSize(long size){
        // Unpacks the same layout: the high half is the width and the low half is the height.
        if (size != 9205357640488583168L) {
			return ShaderFactory.packFloats(
					pxToDp(Float.intBitsToFloat((int) (size >> 32))),
					pxToDp(Float.intBitsToFloat((int) (size & 0xffffffffL))));
		}
    	return 9205357640488583168L;
    }
}
