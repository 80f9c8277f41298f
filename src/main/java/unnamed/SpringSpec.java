/*
 * Spring animation spec holding a damping ratio, a stiffness and an optional target. convert turns
 * the target into a vector through the converter's toVector function and builds a ReadingBuilder
 * from the three values. The one-argument constructor uses a damping ratio of 1 and a stiffness of
 * 1500.
 */
package unnamed;

public final class SpringSpec implements AnimationSpecSource {
    public final float dampingRatio;
    public final float stiffness;
    public final Object target;

    public SpringSpec(float dampingRatio, float stiffness, Object target) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
        this.target = target;
    }

    @Override
    public final VectorizedSpec convert(ValueConverter converter) {
        Object target = this.target;
        // A null target is passed on as null without calling the converter.
        return new ReadingBuilder(this.dampingRatio, this.stiffness, target == null ? null : (ValueVector) ((DrawStep) converter.toVector).invoke(target));
    }

    public final boolean equals(Object other) {
        // The floats are compared with ==, and the targets with equalsNullable.
        return (other instanceof SpringSpec) && ((SpringSpec) other).dampingRatio == this.dampingRatio && ((SpringSpec) other).stiffness == this.stiffness && DemoUtils.equalsNullable(((SpringSpec) other).target, this.target);
    }

    public final int hashCode() {
        Object obj = this.target;
        return Float.hashCode(this.stiffness) + HashUtils.mixFloat(this.dampingRatio, (obj != null ? obj.hashCode() : 0) * 31, 31);
    }

    public SpringSpec(Object target) {
        this(1.0f, 1500.0f, target);
    }
}
