/*
 * Composable lambda that emits one layout node for an item. It builds a modifier chain from a
 * remembered LabelPositioner, the brush and shape controllers, the interaction modifier and a
 * remembered double-tap click wrapper. It then configures the node with a box measure policy and
 * hands the node's content to spacing together with the elevation. Each remembered object is
 * rebuilt only when the composer reports that one of its inputs changed.
 */
package unnamed;

public final class ItemContentLambda implements Function2 {
   public final ScrollController brush;
   public final SquishSpringController shape;
   public final boolean enabled;
   public final boolean visible;
   public final boolean selected;
   public final Modifier interaction;
   public final ClickHandler onClick;
   public final Colors colors;
   public final MutableState content;
   public final ContentSpacing spacing;
   public final float elevation;

   public ItemContentLambda(ScrollController brush, SquishSpringController shape, boolean enabled, boolean visible, boolean selected, Modifier interaction, ClickHandler onClick, Colors colors, MutableState content, ContentSpacing spacing, float elevation) {
       super();
       this.brush = brush;
       this.shape = shape;
       this.enabled = enabled;
       this.visible = visible;
       this.selected = selected;
       this.interaction = interaction;
       this.onClick = onClick;
       this.colors = colors;
       this.content = content;
       this.spacing = spacing;
       this.elevation = elevation;
    }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Work is done only when composer.shouldExecute accepts the flags; with low bits equal to 2,
      // skipping is permitted.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         ScrollController brush = this.brush;
         boolean brushChanged = composer.changed(brush);
         SquishSpringController shape = this.shape;
         // The non-short-circuit | makes sure composer.changed is called for both controllers on
         // every pass.
         boolean invalid = brushChanged | composer.changed(shape);
         // The positioner is recreated when either controller changed or the slot still holds the
         // ComposerEmpties marker. Otherwise the stored instance is reused.
         Object positioner = composer.rememberedValue();
         if (invalid || positioner == ComposerEmpties.INSTANCE) {
            positioner = new LabelPositioner(brush, this.content, shape);
            composer.updateRemembered(positioner);
         }

         Modifier semantics = ShakeHelper.applySemantics(
            EmptyModifier.empty,
            (DrawStep)positioner
         );
         Modifier modifier = ViewHelper.withShape(
            ViewHelper.withBrush(semantics, brush, this.enabled),
            shape,
            this.visible && this.selected,
            4
         ).withInteraction(this.interaction);
         ClickHandler onClick = this.onClick;
         // The click wrapper follows the same rule, keyed only on onClick.
         boolean clickChanged = composer.changed(onClick);
         Object clickWrapper = composer.rememberedValue();
         if (clickChanged || clickWrapper == ComposerEmpties.INSTANCE) {
            clickWrapper = new ClickWrapper(onClick, (byte)13);
            composer.updateRemembered(clickWrapper);
         }

         Modifier padded = ComposeSupportKt.applyPadding(UiHelpersKt.onDoubleTap(modifier, (DrawStep)clickWrapper), this.colors);
         MeasurePolicy measurePolicy = BoxMeasurePolicies.create(ActionHandler.ALIGNMENT, false);
         // The long composite key hash is folded to an int with Long.hashCode before it is stored
         // on the node.
         int keyHash = Long.hashCode(composer.compositeKeyHash);
         DensityProvider locals = composer.currentDensity();
         Modifier materialized = Comparisons.compose(composer, padded);
         Tracing.INSTANCE.getClass();
         composer.startNode();
         // A new node is created only while the composer is inserting. Otherwise the existing node
         // at this position is reused.
         if (composer.inserting) {
            composer.createNode(ComposeLocals.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         // Node properties are written in a fixed order: measure policy, density, key hash, then
         // the materialized modifier.
         Composables.setValue(ActionHandler.SET_MEASURE_POLICY, composer, measurePolicy);
         Composables.setValue(ActionHandler.SET_DENSITY, composer, locals);
         Integer boxedKeyHash = keyHash;
         Composables.setValue(ActionHandler.SET_COMPOSITION_KEY, composer, boxedKeyHash);
         Composables.commitHash(composer);
         Composables.setValue(ActionHandler.SET_MODIFIER, composer, materialized);
         Float boxedElevation = this.elevation;
         Integer noChanges = 0;
         // The content is invoked with a changed value of 0, and endGroup(true) closes the node
         // started above.
         this.spacing.apply(boxedElevation, composer, noChanges);
         composer.endGroup(true);
      } else {
         composer.skipCurrentGroup();
      }

      return Unit.INSTANCE;
   }
}
