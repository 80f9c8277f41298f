/*
 * Sets layer properties on a DefaultValues argument from a label held in shared state. A null
 * label only sets alpha to zero. Otherwise the leading form takes translation, scale and alpha
 * from a computed leading track. The trailing form takes translation from the scroll controller's
 * own translation states and scale from a trailing track, and fixes alpha at one. Only the
 * parameter order of the two constructors decides which form an instance gets.
 */
package unnamed;

public final class LabelPositioner implements DrawStep {
    // Selects the leading (0) or trailing (1) placement.
    public final byte variant;
    public final MutableState valueState;
    public final ScrollController layout;
    public final OffsetAnimator config;

    public LabelPositioner(MutableState mutableState, ScrollController scrollController, OffsetAnimator offsetAnimator) {
        this.variant = 0;
        this.valueState = mutableState;
        this.layout = scrollController;
        this.config = offsetAnimator;
    }

    public LabelPositioner(ScrollController scrollController, MutableState mutableState, OffsetAnimator offsetAnimator) {
        this.variant = 1;
        this.layout = scrollController;
        this.valueState = mutableState;
        this.config = offsetAnimator;
    }

    @Override // unnamed.DrawStep
    public final Object apply(Object arg) {
        Unit unit;
        Unit unit2 = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                DefaultValues defaultValues = (DefaultValues) arg;
                // Throws NullPointerException on a null argument before any property is written.
                defaultValues.getClass();
                LabelValue labelValue = (LabelValue) this.valueState.getValue();
                // With no label only alpha changes in this call, so the translation and scale set
                // earlier are left as they were.
                if (labelValue == null) {
                    defaultValues.setAlpha(0.0f);
                    return unit2;
                }
                PositionResult positionResult = ComposeUtils.createLeadingTrack(this.layout, this.valueState, this.config);
                Rect2 rect2 = positionResult.offset;
                // Shifts by the track's x minus the x unpacked from the label's placement offset;
                // a track x of 40 and a placement x of 10 give a translation of 30, while y is
                // taken from the track as is.
                defaultValues.setTranslationX(rect2.x - UiHelpersKt.unpackX(labelValue.placement.offset));
                defaultValues.setTranslationY(rect2.y);
                defaultValues.setScaleX(positionResult.scaleX);
                defaultValues.setScaleY(positionResult.scaleY);
                defaultValues.setAlpha(positionResult.alpha);
                return unit2;
            default:
                DefaultValues defaultValues2 = (DefaultValues) arg;
                defaultValues2.getClass();
                LabelValue labelValue2 = (LabelValue) this.valueState.getValue();
                if (labelValue2 == null) {
                    defaultValues2.setAlpha(0.0f);
                    unit = unit2;
                } else {
                    // Only scale is read from the trailing track here; translation follows the
                    // controller's states, and alpha is forced fully opaque.
                    PositionResult positionResult2 = ComposeUtils.createTrailingTrack(this.layout, this.valueState, this.config);
                    defaultValues2.setTranslationX(((Number) this.layout.translationX.getValue()).floatValue());
                    defaultValues2.setTranslationY(((Number) this.layout.translationY.getValue()).floatValue());
                    defaultValues2.setScaleX(positionResult2.scaleX);
                    defaultValues2.setScaleY(positionResult2.scaleY);
                    defaultValues2.setAlpha(1.0f);
                    unit = unit2;
                }
                return unit;
        }
    }
}
