/*
 * Copies each animation frame's Float value into one of two owner targets: kind 0 writes first,
 * any other kind writes second.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class OwnerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final byte kind;
  public final AnimationTargets owner;

  public OwnerAnimatorListener(AnimationTargets owner, byte kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {

    byte currentType = this.kind;

    AnimationTargets currentOwner = this.owner;

    switch (currentType) {
      case 0:

        // getClass() serves as a null check, throwing NullPointerException on a null reference.
        animation.getClass();

        Object exposureValue = animation.getAnimatedValue();

        exposureValue.getClass();
        // The animator must produce Float values; anything else fails this cast.
        float newExposure = (Float) exposureValue;

        currentOwner.first.setValue(newExposure);
        break;
      default:

        animation.getClass();

        Object effectIntensityValue = animation.getAnimatedValue();

        effectIntensityValue.getClass();
        float newIntensity = (Float) effectIntensityValue;

        currentOwner.second.setValue(newIntensity);
        break;
    }
  }
}
