package unnamed;

/**
 * Mutable rotation, scale, camera distance and transform origin of a layer.
 */
public final class LayerState {

    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX;
    public float scaleY;
    public float cameraDistance;
    public long transformOrigin;

    /**
     * Scales default to 1 and camera distance to 8. The transform origin is the center, packed as
     * two 0.5 fractions.
     */
    public LayerState() {
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.cameraDistance = 8.0F;
        this.transformOrigin = PackUtils.packFloats(0.5F, 0.5F);
    }
}
