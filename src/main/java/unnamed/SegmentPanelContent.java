/*
 * Composes a fixed-height panel that shows either a segmented control with a caption for the
 * selected segment, or an error message. The two variants differ only in the background and in the
 * tag given to the remembered select callback. One variant clips a three-stop gradient chosen by
 * darkTheme, and the other paints a solid fill from the panel colours. In both, an outer box fills
 * the width at 128 high, a background box matches its size, and a padded, centered column holds
 * the content. The selection indexer feeds both the control's index and the caption.
 */
package unnamed;

import com.itos.coui.demo.R;

import java.util.List;

public final class SegmentPanelContent implements SuspendTriFunction {

    // Selects which of the two panel bodies invoke() renders.
    public final byte variant;
    public final CornerShape shape;
    public final boolean darkTheme;
    public final SegmentInfo selectedSegment;
    /**
     * Entries shown by the control; the caption reads the entry at the selection's current index.
     */
    public final List segments;
    public final ItemIndexer selection;
    public final PanelColors style;
    /**
     * Read only when selectedSegment is null, and it must then carry an exception or rendering
     * stops.
     */
    public final Object errorResult;
    /**
     * The three interaction states are read on each pass and handed to the control as plain
     * booleans.
     */
    public final MutableState isHovered;
    public final MutableState isPressed;
    public final MutableState isFocused;

    /**
     * Builds the gradient-background variant.
     */
    public SegmentPanelContent(CornerShape shape, boolean darkTheme, SegmentInfo selectedSegment, List segments, ItemIndexer selection, PanelColors colors, Object errorResult, MutableState isHovered, MutableState isPressed, MutableState isFocused) {
        this.variant = 0;
        this.shape = shape;
        this.darkTheme = darkTheme;
        this.selectedSegment = selectedSegment;
        this.segments = segments;
        this.selection = selection;
        this.style = colors;
        this.errorResult = errorResult;
        this.isHovered = isHovered;
        this.isPressed = isPressed;
        this.isFocused = isFocused;
    }

    /**
     * Builds the solid-background variant; here darkTheme reaches only the segmented control, not
     * the background.
     */
    public SegmentPanelContent(CornerShape shape, PanelColors colors, SegmentInfo selectedSegment, List segments, ItemIndexer selection, boolean darkTheme, Object errorResult, MutableState isHovered, MutableState isPressed, MutableState isFocused) {
        this.variant = 1;
        this.shape = shape;
        this.style = colors;
        this.selectedSegment = selectedSegment;
        this.segments = segments;
        this.selection = selection;
        this.darkTheme = darkTheme;
        this.errorResult = errorResult;
        this.isHovered = isHovered;
        this.isPressed = isPressed;
        this.isFocused = isFocused;
    }

    @Override // unnamed.SuspendTriFunction
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // These shared locals are read once, before the switch, and both bodies use them.
        byte variant = this.variant;
        EmptyMarker empty = ComposerEmpties.EMPTY;
        BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
        NodeFactory nodeFactory = ComposeLocals.NODE_FACTORY;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        StateHolder isFocused = this.isFocused;
        StateHolder isPressed = this.isPressed;
        StateHolder isHovered = this.isHovered;
        Object errorResult = this.errorResult;
        ItemIndexer selection = this.selection;
        PanelColors style = this.style;
        switch (variant) {
            case 0: {
                RowScope rowScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                // Only null-checks the scope; the box scope singleton is used for alignment
                // instead.
                rowScope.getClass();
                // When shouldExecute returns false, the body is replaced by skipToGroupEnd and
                // Unit is returned.
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    FillModifier fillWidth = Sizing.FILL_WIDTH;
                    // The outer box fills the width, is 128 high, and places its children from the
                    // top start.
                    Modifier modifier = Sizing.height(fillWidth, 128.0f);
                    MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(ActionHandler.TOP_START, false);
                    // The compound key hash is folded to an int for the composite key setter
                    // below.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier modifier2 = ModifierUtils.materialize(composer, modifier);
                    Tracing.INSTANCE.getClass();
                    composer.startReusableNode();
                    // A new node is created from the factory only while inserting; otherwise the
                    // existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    PropertySetter setMeasurePolicy = ActionHandler.SET_MEASURE_POLICY;
                    // Measure policy, locals, composite key and modifier are written onto the node
                    // just opened, in that order.
                    Composables.update(setMeasurePolicy, composer, measurePolicy);
                    PropertySetter setLocals = ActionHandler.SET_LOCALS;
                    Composables.update(setLocals, composer, localMap);
                    Integer keyHash = hashCode;
                    PropertySetter setCompositeKey = ActionHandler.SET_COMPOSITE_KEY;
                    Composables.update(setCompositeKey, composer, keyHash);
                    Composables.applyKeyHash(composer);
                    ModifierSetter setModifier = ActionHandler.SET_MODIFIER;
                    Composables.update(setModifier, composer, modifier2);
                    // The background box takes the parent's size and is clipped to the panel shape
                    // before the brush is applied.
                    Modifier parentSize = boxScope.matchParentSize();
                    Modifier clipped = ClipModifiers.clip(parentSize, shape);
                    boolean darkTheme = this.darkTheme;
                    List list;
                    // Dark and light themes each get their own three fixed gradient stops.
                    if (darkTheme) {
                        list = ArrayUtils.toList(new ColorValue[]{new ColorValue(-66096866625847296L), new ColorValue(-51455782675283968L),
                                new ColorValue(-57355839379341312L)});
                    } else {
                        list = ArrayUtils.toList(new ColorValue[]{new ColorValue(-11278820342497280L), new ColorValue(-1724188851175424L),
                                new ColorValue(-5926565242208256L)});
                    }
                    // This box has no children; it only paints the gradient behind the column.
                    BoxLayouts.box(UiHelpersKt.brushBackground(clipped, new GradientBrush(list, null, 0L, 9187343241974906880L)), composer, 0);
                    // The column fills the width with 20 of padding and is centered in the box;
                    // children are spaced 16 apart and centered horizontally.
                    Modifier columnModifier = boxScope.align(SizeModifiers.padding(fillWidth, 20.0f, 0.0f, 2), ActionHandler.CENTER);
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(16.0f, true, new LayoutHelpers((byte) 2)), ActionHandler.CENTER_HORIZONTALLY, composer, 54);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap2 = composer.currentLocalMap();
                    Modifier modifier3 = ModifierUtils.materialize(composer, columnModifier);
                    // A second node for the column opens inside the outer box, and each of the two
                    // needs its own endGroup(true) further down.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composables.update(setMeasurePolicy, composer, columnMeasurePolicy);
                    Composables.update(setLocals, composer, localMap2);
                    // The column's composite key goes through the same setter that the outer box
                    // used.
                    NodeHelpers.applyCompositeKey(hashCode2, composer, setCompositeKey, composer);
                    Composables.update(setModifier, composer, modifier3);
                    SegmentInfo selectedSegment = this.selectedSegment;
                    // A non-null selected segment shows the control and caption; a null one
                    // switches to the error branch.
                    if (selectedSegment != null) {
                        // Each branch opens its own replace group under a distinct key, and each
                        // closes it with endGroup(false).
                        composer.startReplaceGroup(-1201560852);
                        // The control's width is limited to 240 and then fills the available width
                        // within that limit.
                        Modifier controlModifier = Sizing.widthLimit(emptyModifier, 240.0f, 1).then(fillWidth);
                        int index = selection.getIndex();
                        // The select callback is rebuilt only when the selection changes or
                        // nothing is stored yet, so recompositions with the same indexer keep the
                        // same callback instance.
                        boolean changed = composer.changed(selection);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new IndexUpdater(selection, (byte) 5);
                            composer.updateRememberedValue(remembered);
                        }
                        DrawStep onSelect = (DrawStep) remembered;
                        // Unboxing throws NullPointerException if any of these states holds null.
                        boolean hovered = (Boolean) isHovered.getValue();
                        boolean pressed = (Boolean) isPressed.getValue();
                        boolean focused = (Boolean) isFocused.getValue();
                        Object[] formatArgs = new Object[1];
                        List segments = this.segments;
                        // The control receives the index, the callback, the shape, the theme flag,
                        // the three interaction booleans and the selected segment.
                        SegmentedControls.segmentedControl(controlModifier, segments, index, onSelect, shape, darkTheme, hovered, pressed, focused, null, 0L, 0L, selectedSegment, composer,
                                32774, 512, 3584);
                        // The index is read again after the control, so the caption reflects its
                        // value at this point; with segments A, B, C and index 1 the caption is
                        // formatted with B. An index outside the list makes get throw
                        // IndexOutOfBoundsException.
                        formatArgs[0] = segments.get(selection.getIndex());
                        // The caption uses the panel's text colour and the theme's caption
                        // typography.
                        TextComposables.text(UiComponents.stringResource(R.string.segment_selected, formatArgs, composer), null, style.textColor, 0L, null, 0L, null, 0L, 0, false,
                                0, 0, ((ThemeValues) composer.readLocal(ThemeLocals.LOCAL_THEME)).typography.caption, composer, 0, 0, 131066);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1200788859);
                        // With no selected segment the error comes from errorResult.
                        Throwable error = Results.exceptionOf(errorResult);
                        // With no exception to show, LayoutHelpers.throwIllegalState is called and
                        // the method returns null rather than Unit.
                        if (error == null) {
                            LayoutHelpers.throwIllegalState("Required value was null.");
                            return null;
                        }
                        // A null message falls back to the exception's simple class name; for
                        // example, an IllegalStateException without a message shows as
                        // IllegalStateException.
                        String message = error.getMessage();
                        // The error text uses the theme's error colour and passes no explicit text
                        // style.
                        TextComposables.text(UiComponents.stringResource(R.string.renderer_error,
                                new Object[]{message == null ? error.getClass().getSimpleName() : message}, composer), null,
                                ((ThemeValues) composer.readLocal(ThemeLocals.LOCAL_THEME)).colors.error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                262138);
                        composer.endGroup(false);
                    }
                    // Closes the column node and then the outer box node, in the reverse of the
                    // order they were opened.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same structure and group nesting as the gradient variant; only the background and
            // the callback's tag differ.
            default: {
                RowScope rowScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                rowScope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    FillModifier fillWidth = Sizing.FILL_WIDTH;
                    Modifier modifier = Sizing.height(fillWidth, 128.0f);
                    MeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(ActionHandler.TOP_START, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier modifier2 = ModifierUtils.materialize(composer, modifier);
                    Tracing.INSTANCE.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    PropertySetter setMeasurePolicy = ActionHandler.SET_MEASURE_POLICY;
                    Composables.update(setMeasurePolicy, composer, measurePolicy);
                    PropertySetter setLocals = ActionHandler.SET_LOCALS;
                    Composables.update(setLocals, composer, localMap);
                    Integer keyHash = hashCode;
                    PropertySetter setCompositeKey = ActionHandler.SET_COMPOSITE_KEY;
                    Composables.update(setCompositeKey, composer, keyHash);
                    Composables.applyKeyHash(composer);
                    ModifierSetter setModifier = ActionHandler.SET_MODIFIER;
                    Composables.update(setModifier, composer, modifier2);
                    Modifier parentSize = boxScope.matchParentSize();
                    // The background is a solid fill of the panel's background colour, clipped to
                    // the shape.
                    BoxLayouts.box(UiHelpersKt.colorBackground(ClipModifiers.clip(parentSize, shape), style.backgroundColor, UiHelpersKt.RECTANGLE_SHAPE), composer, 0);
                    Modifier columnModifier = boxScope.align(SizeModifiers.padding(fillWidth, 20.0f, 0.0f, 2), ActionHandler.CENTER);
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(16.0f, true, new LayoutHelpers((byte) 2)), ActionHandler.CENTER_HORIZONTALLY, composer, 54);
                    int hashCode2 = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap2 = composer.currentLocalMap();
                    Modifier modifier3 = ModifierUtils.materialize(composer, columnModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Composables.update(setMeasurePolicy, composer, columnMeasurePolicy);
                    Composables.update(setLocals, composer, localMap2);
                    NodeHelpers.applyCompositeKey(hashCode2, composer, setCompositeKey, composer);
                    Composables.update(setModifier, composer, modifier3);
                    SegmentInfo selectedSegment = this.selectedSegment;
                    if (selectedSegment != null) {
                        composer.startReplaceGroup(-1039600712);
                        Modifier controlModifier = Sizing.widthLimit(emptyModifier, 240.0f, 1).then(fillWidth);
                        int index = selection.getIndex();
                        boolean changed = composer.changed(selection);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            // The tag here is 3, where the gradient variant passes 5.
                            remembered = new IndexUpdater(selection, (byte) 3);
                            composer.updateRememberedValue(remembered);
                        }
                        DrawStep onSelect = (DrawStep) remembered;
                        boolean hovered = (Boolean) isHovered.getValue();
                        boolean pressed = (Boolean) isPressed.getValue();
                        boolean focused = (Boolean) isFocused.getValue();
                        Object[] formatArgs = new Object[1];
                        List segments = this.segments;
                        // darkTheme affects only the control in this variant.
                        SegmentedControls.segmentedControl(controlModifier, segments, index, onSelect, shape, this.darkTheme, hovered, pressed, focused, null, 0L, 0L, selectedSegment,
                                composer, 32774, 512, 3584);
                        formatArgs[0] = segments.get(selection.getIndex());
                        TextComposables.text(UiComponents.stringResource(R.string.segment_selected, formatArgs, composer), null, style.textColor, 0L, null, 0L, null, 0L, 0, false,
                                0, 0, ((ThemeValues) composer.readLocal(ThemeLocals.LOCAL_THEME)).typography.caption, composer, 0, 0, 131066);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1038848063);
                        // The error path matches the gradient variant, including the stop when
                        // errorResult holds no exception.
                        Throwable error = Results.exceptionOf(errorResult);
                        if (error == null) {
                            LayoutHelpers.throwIllegalState("Required value was null.");
                            return null;
                        }
                        String message = error.getMessage();
                        TextComposables.text(UiComponents.stringResource(R.string.renderer_error,
                                new Object[]{message == null ? error.getClass().getSimpleName() : message}, composer), null,
                                ((ThemeValues) composer.readLocal(ThemeLocals.LOCAL_THEME)).colors.error, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                                262138);
                        composer.endGroup(false);
                    }
                    // Closes the column node and then the box node.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
