/*
 * Describes a horizontal slider modifier: create builds a HorizontalSliderNode from the held
 * slider state and interaction source, and update copies those same two values onto an existing
 * node. Both pin the node's orientation to horizontal. equals compares just the two held
 * references, so two elements built from the same state and source count as equal.
 */
package unnamed;

final class HorizontalSliderElement extends ModifierNodeElement {
    public final SliderStateSource sliderState;
    public final MutableInteractionSource interactionSource;

    public HorizontalSliderElement(SliderStateSource sliderState, MutableInteractionSource interactionSource) {
        this.sliderState = sliderState;
        this.interactionSource = interactionSource;
    }

    @Override
    public final ModifierNode create() {
        HorizontalSliderNode node = new HorizontalSliderNode();
        node.sliderState = this.sliderState;
        node.interactionSource = this.interactionSource;
        node.orientation = Orientation.Horizontal;
        return node;
    }

    @Override
    public final void update(ModifierNode node) {
        HorizontalSliderNode node2 = (HorizontalSliderNode) node;
        node2.sliderState = this.sliderState;
        node2.interactionSource = this.interactionSource;
        node2.orientation = Orientation.Horizontal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalSliderElement) {
            HorizontalSliderElement elem = (HorizontalSliderElement) obj;
            return LaunchHelper.equalsNullable(this.sliderState, elem.sliderState) &&
                   LaunchHelper.equalsNullable(this.interactionSource, elem.interactionSource);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h1 = this.sliderState.hashCode() * 31;
        // The hash combines slider state, interaction source, a constant false flag and the
        // horizontal orientation, with each step multiplied by 31.
        int h2 = HashHelpers.addBoolean((this.interactionSource.hashCode() + h1) * 31, 31, false);
        return Orientation.Horizontal.hashCode() + h2;
    }
}
