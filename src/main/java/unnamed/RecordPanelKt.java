/*
 * Composable functions for a record history list. RecordHistory holds saved order, selection and
 * preview state, builds the launcher icon bitmap once per context and pixel size on API 33 and
 * above, and emits one RecordThumbnail for each id in the saved order, looking the entry up in the
 * static records list. RecordThumbnail keeps spring values and a measured float per record id,
 * wraps a Surface around the icon and a label lambda, and adds a divider when selected. RecordItem
 * lays out header, detail and optional remark lines. Every node is emitted through the same
 * create-or-reuse sequence, and the functions attach a rerun block whenever the composer returns a
 * restart scope.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.itos.coui.demo.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordPanelKt {

    /**
     * Fixed sample entries. RecordHistory matches ids from its saved order against these, and
     * searches them again for the entry to preview.
     */
    public static final List records = ViewHelper.listOf(new RecordEntry[]{
            new RecordEntry((byte) 1, "2026-11-03 14:32", "59.8", "3.42W", "10m24s", Integer.valueOf(R.string.record_remark), true), new RecordEntry((byte) 2, "2026-11-03 13:10", "119.5", "5.16W", "8m30s", null, false), new RecordEntry((byte) 3, "2026-11-03 11:45", "89.7", "4.28W", "12m45s", null, false),
    });

    /**
     * Emits a padded column with three parts: a header row with an optional filter icon and the
     * app name, a detail row with time, stats and duration, and a remark line when the record has
     * a remark resource.
     */
    public static final void RecordItem(Modifier modifier, RecordEntry record, Composer $composer, int $changed) {
        $composer.startRestartGroup(2088156747);
        // Only record contributes a tracked change bit: 32 when it changed, 16 when not, with 6
        // always set. With $changed 0 and an unchanged record, $dirty is 22, and 22 & 19 is 18; a
        // changed record gives 38, and 38 & 19 is 2.
        int $dirty = $changed | 6 | ($composer.changed(record) ? 32 : 16);
        Modifier modifier2;
        // The second argument is false only when the masked value equals 18, which is the
        // unchanged case from the example above. Otherwise the whole body runs again.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            ThemeLocal localTheme = ThemeLocals.localTheme;
            ColorScheme colors = ((ThemeValues) $composer.consume(localTheme)).colors;
            // The caption style copies the theme's title style with the sp values 10 and 12 put
            // in. Time, stats, duration and remark all reuse it.
            TextStyle captionStyle = TextStyle.of(((ThemeValues) $composer.consume(localTheme)).typography.titleStyle, 0L, TextUnits.sp(10), null, null, 0L, 0, TextUnits.sp(12), null, null, 16646141);
            Modifier startModifier = Sizing.startModifier;
            Modifier startModifierPaddingSymmetric = SizeModifiers.paddingSymmetric(startModifier, 12.0f, 9.0f);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new BoxSpec(3.0f, true, new ErrorReporter((byte) 2)), ActionHandler.start, $composer, 6);
            // Long.hashCode folds the 64-bit compound key into the int that is stored on the node.
            int hash = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap = $composer.currentLocalMap();
            Modifier companionMaterialize = Comparisons.materialize($composer, startModifierPaddingSymmetric);
            // inserting is true when this node has no existing slot yet, so a new node is created.
            // On later passes the existing node is reused, and the setters below overwrite its
            // properties.
            $composer.startNode();
            boolean inserting = $composer.inserting;
            NodeFactory nodeFactory = LayoutNodes.factory;
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = ActionHandler.setMeasurePolicy;
            // Every node emitted in this file receives its setters in this order: measure policy,
            // current composition locals, key hash, then the materialized modifier.
            Composables.set(setMeasurePolicy, $composer, columnPolicy);
            NodeSetter setLocalMap = ActionHandler.setLocalMap;
            Composables.set(setLocalMap, $composer, currentLocalMap);
            Integer hashValue = hash;
            NodeSetter setHash = ActionHandler.setHash;
            Composables.set(setHash, $composer, hashValue);
            Composables.commitHash($composer);
            ModifierSetter setModifier = ActionHandler.setModifier;
            Composables.set(setModifier, $composer, companionMaterialize);
            // Header row: filter icon and title
            RowMeasurePolicy headerPolicy = RowLayouts.rowMeasurePolicy(new BoxSpec(4.0f, true, new ErrorReporter((byte) 2)), ActionHandler.alignCenterVertically, $composer, 54);
            int hash2 = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap2 = $composer.currentLocalMap();
            Modifier companionMaterialize2 = Comparisons.materialize($composer, startModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composables.set(setMeasurePolicy, $composer, headerPolicy);
            Composables.set(setLocalMap, $composer, currentLocalMap2);
            // Nested nodes update the key hash through CompositeHash.update, not the
            // set-then-commitHash pair used for the outermost node.
            CompositeHash.update(hash2, $composer, setHash, $composer);
            Composables.set(setModifier, $composer, companionMaterialize2);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // The filter icon appears only for filtered records. The empty replace group in the
            // other branch gives both branches a group under a distinct key.
            if (record.filtered) {
                $composer.startReplaceGroup(1652377404);
                // The vector is built once and stored in a static field, so later compositions,
                // and every filtered record, reuse the same ImageVector.
                ImageVector cachedIcon = Comparisons.cachedIcon;
                if (cachedIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.FilterAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    SolidBrush black = new SolidBrush(-72057594037927936L);
                    ArrayList path = new ArrayList<>(32);
                    path.add(new PathMoveTo(7.0f, 6.0f));
                    path.add(new PathRelativeHorizontalTo(10.0f));
                    path.add(new PathRelativeLineTo(-5.01f, 6.3f));
                    path.add(new PathLineTo(7.0f, 6.0f));
                    PathClose close = PathClose.INSTANCE;
                    path.add(close);
                    path.add(new PathMoveTo(4.25f, 5.61f));
                    path.add(new PathCurveTo(6.27f, 8.2f, 10.0f, 13.0f, 10.0f, 13.0f));
                    path.add(new PathRelativeVerticalTo(6.0f));
                    path.add(new PathRelativeCurveTo(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f));
                    path.add(new PathRelativeHorizontalTo(2.0f));
                    path.add(new PathRelativeCurveTo(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f));
                    path.add(new PathRelativeVerticalTo(-6.0f));
                    path.add(new PathRelativeCurveTo(0.0f, 0.0f, 3.72f, -4.8f, 5.74f, -7.39f));
                    path.add(new PathCurveTo(20.25f, 4.95f, 19.78f, 4.0f, 18.95f, 4.0f));
                    path.add(new PathHorizontalTo(5.04f));
                    path.add(new PathCurveTo(4.21f, 4.0f, 3.74f, 4.95f, 4.25f, 5.61f));
                    path.add(close);
                    ImageVectorBuilder.addPath(builder, path, 0, black, null, 1.0f, 0, 2, 1.0f, 14336);
                    cachedIcon = builder.build();
                    Comparisons.cachedIcon = cachedIcon;
                }
                String filteredLabel = PackedInts.stringResource(R.string.record_filtered, $composer);
                // The icon is 14 wide and tinted with the scheme's primary color, next to the
                // record_filtered string.
                IconComposables.icon(384, 0, colors.primary, $composer, cachedIcon, Sizing.size(emptyModifier, 14.0f), filteredLabel);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(1652551345);
                $composer.endGroup(false);
            }
            String appName = PackedInts.stringResource(R.string.app_name, $composer);
            Modifier titleModifier = ModifierHelper.withDefaults(emptyModifier);
            TextStyle titleStyle = TextStyle.of(((ThemeValues) $composer.consume(localTheme)).typography.labelStyle, 0L, TextUnits.sp(12), null, null, 0L, 0, TextUnits.sp(14), null, null, 16646141);
            TextOverflowKind medium = TextOverflowKind.medium;
            // The header title is always the app_name string, not a value taken from the record,
            // drawn with the label style set to sp values 12 and 14.
            TextComposable.text(appName, titleModifier, colors.textPrimary, 0L, medium, 0L, null, 0L, 2, false, 1, 0, titleStyle, $composer, 1572864, 24960, 110520);
            // Closes the header row node; the detail row below is a sibling inside the same
            // column.
            $composer.endGroup(true);
            // Detail row: time, stats and duration
            VerticalAlignment alignTop = ActionHandler.alignTop;
            // The detail row places a fixed-width time, a stats row, and a fixed-width duration
            // side by side, all top-aligned.
            RowMeasurePolicy detailPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start, alignTop, $composer, 48);
            int hash3 = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap3 = $composer.currentLocalMap();
            Modifier companionMaterialize3 = Comparisons.materialize($composer, startModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composables.set(setMeasurePolicy, $composer, detailPolicy);
            Composables.set(setLocalMap, $composer, currentLocalMap3);
            CompositeHash.update(hash3, $composer, setHash, $composer);
            Composables.set(setModifier, $composer, companionMaterialize3);
            // Time gets a 100-wide slot so that stats line up across rows whatever the length of
            // the time string.
            TextComposable.text(record.time, Sizing.width(emptyModifier, 100.0f).then(new WidthLimitModifier()), colors.textSecondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, captionStyle, $composer, 0, 24960, 110584);
            // The stats block gets 9 of padding from the first side value and a
            // WidthLimitModifier. Its inner row is arranged toward the end.
            Modifier statsModifier = SizeModifiers.padding(ModifierHelper.withDefaults(emptyModifier), 9.0f, 0.0f, 0.0f, 0.0f, 14).then(new WidthLimitModifier());
            RowMeasurePolicy statsPolicy = RowLayouts.rowMeasurePolicy(Arrangements.end, alignTop, $composer, 54);
            int hash4 = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap4 = $composer.currentLocalMap();
            Modifier companionMaterialize4 = Comparisons.materialize($composer, statsModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composables.set(setMeasurePolicy, $composer, statsPolicy);
            Composables.set(setLocalMap, $composer, currentLocalMap4);
            CompositeHash.update(hash4, $composer, setHash, $composer);
            Composables.set(setModifier, $composer, companionMaterialize4);
            // Formats record.fps through the record_fps resource. The separator and power that
            // follow use the same caption style, with the separator in the tertiary color.
            TextComposable.text(PackedInts.stringResourceArgs(R.string.record_fps, new Object[]{record.fps}, $composer), null, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 1, 0, captionStyle, $composer, 0, 24576, 114682);
            TextComposable.text(PackedInts.stringResource(R.string.record_separator, $composer), null, colors.textTertiary, 0L, null, 0L, null, 0L, 0, false, 1, 0, captionStyle, $composer, 0, 24576, 114682);
            TextComposable.text(record.power, null, colors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 1, 0, captionStyle, $composer, 0, 24576, 114682);
            // Closes the stats row. The duration that follows is a sibling in the detail row.
            $composer.endGroup(true);
            // Duration gets a 58-wide slot and a TextAlignment built from 6, unlike the other
            // caption texts, which pass null for it.
            TextComposable.text(record.duration, Sizing.width(emptyModifier, 58.0f).then(new WidthLimitModifier()), colors.textSecondary, 0L, null, 0L, new TextAlignment(6), 0L, 0, false, 1, 0, captionStyle, $composer, 0, 24576, 113656);
            // Closes the detail row.
            $composer.endGroup(true);
            // A null remark emits only an empty group. Otherwise the Integer is read as a string
            // resource id and shown as one more caption line.
            Number remark = record.remark;
            if (remark == null) {
                $composer.startReplaceGroup(1488120386);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(1488120387);
                TextComposable.text(PackedInts.stringResource(remark.intValue(), $composer), null, colors.textSecondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, captionStyle, $composer, 0, 24960, 110586);
                $composer.endGroup(false);
            }
            // Closes the outer column node opened at the start of the body.
            $composer.endGroup(true);
            // After a full run the rerun block captures EmptyModifier. After a skip it captures
            // the modifier that was passed in.
            modifier2 = emptyModifier;
        } else {
            $composer.skipToGroupEnd();
            modifier2 = modifier;
        }
        // endRestartGroup returns null when nothing needs a rerun scope. When it returns a scope,
        // the block holds the same record and $changed, so the scope can call this function again.
        RecomposeScope $this$endRestartGroup = $composer.endRestartGroup();
        if ($this$endRestartGroup != null) {
            $this$endRestartGroup.block = new RecordItemUpdate(modifier2, record, $changed, (byte) 14);
        }
    }

    /**
     * Renders one record row: a clipped box whose height can collapse, a row holding the 44-size
     * icon and a weighted Surface, and a divider at the bottom when selected. Any failure while
     * building the CatalogSelection replaces all of this with an error text.
     */
    public static final void RecordThumbnail(RecordEntry record, BitmapHolder bitmap, boolean selected, boolean filtered, float itemElevatation, DrawStep onSelect, Resolvable onRemove, Resolvable onApply, Composer $composer, int $changed) {
        $composer.startRestartGroup(988805402);
        // Each of the eight parameters adds one of two bits: the higher bit when the composer
        // reports a change, the lower one when it does not. Functional parameters use
        // changedInstance. Bit pairs sit three bits apart, starting at 2/4 for record and ending
        // at 4194304/8388608 for onApply.
        int $dirty = $changed | ($composer.changed(record) ? 4 : 2) | ($composer.changed(bitmap) ? 32 : 16) | ($composer.changed(selected) ? 256 : 128) | ($composer.changed(filtered) ? 2048 : 1024)
                | ($composer.changed(itemElevatation) ? 16384 : 8192) | ($composer.changedInstance(onSelect) ? 131072 : 65536) | ($composer.changedInstance(onRemove) ? 1048576 : 524288)
                | ($composer.changedInstance(onApply) ? 8388608 : 4194304);
        RecomposeScope $this$endRestartGroup;
        RecordThumbnailUpdate update;
        // The unchanged bits 2, 16, 128, 1024, 8192, 65536, 524288 and 4194304 add up to 4793490.
        // With $changed 0, the masked value matches it only when no parameter changed and bit 0 is
        // clear, and only then may the body be skipped.
        if ($composer.shouldExecute($dirty & 1, (0x492493 & $dirty) != 4793490)) {
            Density density = (Density) $composer.consume(CompositionLocals.localDensity);
            // The coroutine scope is remembered with no key, so it is created on the first pass
            // and survives later recompositions of this slot.
            Object rememberedScope = $composer.rememberedValue();
            EmptyValue empty = ComposerEmpties.empty;
            if (rememberedScope == empty) {
                rememberedScope = SizeModifiers.createCoroutineScope($composer);
                $composer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            byte id = record.id;
            // heightFraction and iconAlpha both start at 1.0 and are rebuilt when record.id
            // changes, so a row reused for a different id does not inherit the previous record's
            // animation values.
            boolean idChanged = $composer.changed(id);
            Object rememberedHeight = $composer.rememberedValue();
            if (idChanged || rememberedHeight == empty) {
                rememberedHeight = SizeModifiers.animatableOf(1.0f, 0.01f);
                $composer.updateRememberedValue(rememberedHeight);
            }
            SpringPosition heightFraction = (SpringPosition) rememberedHeight;
            boolean idChanged2 = $composer.changed(id);
            Object rememberedAlpha = $composer.rememberedValue();
            if (idChanged2 || rememberedAlpha == empty) {
                rememberedAlpha = SizeModifiers.animatableOf(1.0f, 0.01f);
                $composer.updateRememberedValue(rememberedAlpha);
            }
            SpringPosition iconAlpha = (SpringPosition) rememberedAlpha;
            Integer remark = record.remark;
            boolean idChanged3 = $composer.changed(id);
            // The non-short-circuit | makes both changed() calls run on every pass. This keeps the
            // composer's change tracking aligned. The measured float starts at 0 and resets when
            // the remark or the id changes.
            boolean heightInvalid = $composer.changed(remark) | idChanged3;
            Object rememberedMeasured = $composer.rememberedValue();
            if (heightInvalid || rememberedMeasured == empty) {
                rememberedMeasured = new FloatState(0.0f);
                $composer.updateRememberedValue(rememberedMeasured);
            }
            FloatState floatState = (FloatState) rememberedMeasured;
            boolean collapsing;
            // collapsing is true only when the animatable's state reads exactly 0. Any other value
            // leaves the box at its natural height.
            if (((Number) heightFraction.state.getValue()).floatValue() == 0.0f) {
                collapsing = true;
            } else {
                collapsing = false;
            }
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier verticalOffset;
            if (collapsing) {
                float measuredHeight = floatState.scale();
                // While collapsing, the height is the current animated value times the measured
                // height, converted to dp. For example, 0.5 × 120 px gives toDp(60).
                verticalOffset = Sizing.height(emptyModifier, density.toDp(((Number) heightFraction.value()).floatValue() * measuredHeight));
            } else {
                verticalOffset = emptyModifier;
            }
            Object rememberedResult = $composer.rememberedValue();
            // The selection is built once. A Throwable from either LongState constructor is caught
            // and stored as a ResultFailure, so the failure persists across recompositions instead
            // of being retried.
            if (rememberedResult == empty) {
                Object outcome;
                try {
                    LongState first = new LongState();
                    LongState second = new LongState();
                    outcome = new CatalogSelection(first, second);
                } catch (Throwable e) {
                    outcome = new ResultFailure(e);
                }
                rememberedResult = new ResultHolder(outcome);
                $composer.updateRememberedValue(rememberedResult);
            }
            Object resultValue = ((ResultHolder) rememberedResult).value;
            boolean failed = resultValue instanceof ResultFailure;
            String simpleName = null;
            // A ResultFailure maps to null here and sends control to the error branch. Any other
            // stored value is cast to CatalogSelection.
            CatalogSelection result = (CatalogSelection) (failed ? null : resultValue);
            if (result == null) {
                $composer.startReplaceGroup(-1678058953);
                Throwable error = ResultHolder.exceptionOrNull(resultValue);
                String message;
                // The error text uses the exception message. If that is null, it uses the
                // exception's simple class name, and the empty string when there is no exception.
                if (error == null || (message = error.getMessage()) == null) {
                    if (error != null) {
                        simpleName = error.getClass().getSimpleName();
                    }
                    if (simpleName == null) {
                        message = "";
                    } else {
                        message = simpleName;
                    }
                }
                TextComposable.text(PackedInts.stringResourceArgs(R.string.renderer_error, new Object[]{message}, $composer), null, ((ThemeValues) $composer.consume(ThemeLocals.localTheme)).colors.error, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262138);
                $composer.endGroup(false);
                // The error branch ends the restart group itself and returns. The box, row and
                // Surface below are not emitted at all in this case.
                $this$endRestartGroup = $composer.endRestartGroup();
                if ($this$endRestartGroup != null) {
                    update = new RecordThumbnailUpdate(record, bitmap, selected, filtered, itemElevatation, onSelect, onRemove, onApply, $changed, (byte) 0);
                    $this$endRestartGroup.block = update;
                    return;
                }
                return;
            }
            // An empty replace group on the success path mirrors the error branch's group under a
            // different key.
            $composer.startReplaceGroup(-1677827352);
            $composer.endGroup(false);
            Modifier startModifier = Sizing.startModifier;
            // Clipping to bounds hides content that overflows while the height is being reduced by
            // verticalOffset.
            Modifier modifierClipped = ClipModifiers.clipToBounds(startModifier.then(verticalOffset));
            // The sizing action captures collapsing and the float state, so it is rebuilt whenever
            // either changes.
            boolean sizeInvalid = $composer.changed(collapsing) | $composer.changed(floatState);
            Object rememberedSizeAction = $composer.rememberedValue();
            if (sizeInvalid || rememberedSizeAction == empty) {
                rememberedSizeAction = new PaddingAction(collapsing, floatState, (byte) 2);
                $composer.updateRememberedValue(rememberedSizeAction);
            }
            Modifier boxModifier = Layouts.withSizedOffset(modifierClipped, (DrawStep) rememberedSizeAction);
            Alignment topStart = ActionHandler.topStart;
            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
            int hash = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap = $composer.currentLocalMap();
            Modifier companionMaterialize = Comparisons.materialize($composer, boxModifier);
            $composer.startNode();
            boolean inserting = $composer.inserting;
            NodeFactory nodeFactory = LayoutNodes.factory;
            if (inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = ActionHandler.setMeasurePolicy;
            Composables.set(setMeasurePolicy, $composer, boxPolicy);
            NodeSetter setLocalMap = ActionHandler.setLocalMap;
            Composables.set(setLocalMap, $composer, currentLocalMap);
            Integer hashValue = hash;
            NodeSetter setHash = ActionHandler.setHash;
            Composables.set(setHash, $composer, hashValue);
            Composables.commitHash($composer);
            ModifierSetter setModifier = ActionHandler.setModifier;
            Composables.set(setModifier, $composer, companionMaterialize);
            // itemElevatation is passed as the fourth padding value, so the spacing RecordHistory
            // computes per row ends up here.
            Modifier modifierPadding = SizeModifiers.padding(startModifier, 0.0f, 0.0f, 0.0f, itemElevatation, 7);
            VerticalAlignment centerVertically = ActionHandler.alignCenterVertically;
            // The inner row centers its children vertically and uses a BoxSpec built from 10.0
            // between the icon and the weighted box.
            RowMeasurePolicy rowPolicy = RowLayouts.rowMeasurePolicy(new BoxSpec(10.0f, true, new ErrorReporter((byte) 2)), centerVertically, $composer, 54);
            int hash2 = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap2 = $composer.currentLocalMap();
            Modifier companionMaterialize2 = Comparisons.materialize($composer, modifierPadding);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composables.set(setMeasurePolicy, $composer, rowPolicy);
            Composables.set(setLocalMap, $composer, currentLocalMap2);
            CompositeHash.update(hash2, $composer, setHash, $composer);
            Composables.set(setModifier, $composer, companionMaterialize2);
            String stringResource = PackedInts.stringResource(R.string.app_name, $composer);
            // The icon is 44 square, faded by the current iconAlpha value and clipped to the
            // medium corner shape. Changes to iconAlpha therefore show up as opacity.
            Modifier iconModifier = ClipModifiers.clip(SizeModifiers.alpha(Sizing.size(emptyModifier, 44.0f), ((Number) iconAlpha.value()).floatValue()), CornerDefaults.MediumCorner);
            // Shifting right by 3 moves the onSelect and onRemove bit fields down one parameter
            // slot, to 0xe000 and 0x70000, which are the positions they take in the Surface call.
            int $dirtyShifted = $dirty >> 3;
            Alignment center = ActionHandler.center;
            boolean bitmapChanged = $composer.changed(bitmap);
            Object rememberedPainter = $composer.rememberedValue();
            if (bitmapChanged || rememberedPainter == empty) {
                // The painter is rebuilt whenever the holder changes. For a 132 × 132 bitmap the
                // packed size is 132 << 32 | 132 = 566935683204, and the mask stops a negative
                // height from overwriting the width half.
                int width = bitmap.bitmap.getWidth();
                int height = bitmap.bitmap.getHeight();
                // Size packed as width in the high and height in the low 32 bits
                BitmapPainter painter = new BitmapPainter(bitmap, (long) width << 32 | height & 0xffffffffL);
                rememberedPainter = painter;
                painter.useCache = true;
                $composer.updateRememberedValue(rememberedPainter);
            }
            ImageComposables.image((BitmapPainter) rememberedPainter, stringResource, iconModifier, center, ContentScales.fit, 1.0f, null, $composer, 8, 0);
            // A weight of 1.0 with fill lets the Surface box take all row width left after the
            // icon.
            WeightModifier weightModifier = new WeightModifier(1.0f, true);
            BoxMeasurePolicy weightPolicy = BoxLayouts.boxMeasurePolicy(topStart, false);
            int hash3 = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap3 = $composer.currentLocalMap();
            Modifier companionMaterialize3 = Comparisons.materialize($composer, weightModifier);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            Composables.set(setMeasurePolicy, $composer, weightPolicy);
            Composables.set(setLocalMap, $composer, currentLocalMap3);
            CompositeHash.update(hash3, $composer, setHash, $composer);
            Composables.set(setModifier, $composer, companionMaterialize3);
            // The two LongStates from the remembered selection are passed straight into the
            // Surface, so they persist for as long as the remembered result does.
            LongState state = (LongState) result.first;
            LongState state2 = (LongState) result.second;
            // The two masks test whether the onSelect and onApply bits report a change; 131072 and
            // 8388608 are their changed bits. The action is also rebuilt when the scope or
            // heightFraction instance changes.
            boolean dismissInvalid = ($dirty & 0x70000) == 131072 | $composer.changedInstance(coroutineScope) | $composer.changedInstance(heightFraction) | ($dirty & 0x1c00000) == 8388608;
            Object rememberedDismiss = $composer.rememberedValue();
            if (dismissInvalid || rememberedDismiss == empty) {
                // The dismiss action bundles onSelect, the scope, heightFraction and onApply, so
                // one callback can reach the height animation and the apply callback together.
                DialogActions dismissAction = new DialogActions(onSelect, coroutineScope, heightFraction, onApply, (byte) 2);
                $composer.updateRememberedValue(dismissAction);
                rememberedDismiss = dismissAction;
            }
            Resolvable onDismissed = (Resolvable) rememberedDismiss;
            // This callback binds iconAlpha to the coroutine scope. It is rebuilt only when either
            // instance changes.
            boolean alphaInvalid = $composer.changedInstance(coroutineScope) | $composer.changedInstance(iconAlpha);
            Object rememberedAlphaAction = $composer.rememberedValue();
            if (alphaInvalid || rememberedAlphaAction == empty) {
                rememberedAlphaAction = new SpringBinding(coroutineScope, iconAlpha, (byte) 18);
                $composer.updateRememberedValue(rememberedAlphaAction);
            }
            // The flags keep filtered's bits in place at 0x1c00 and add the shifted onSelect and
            // onRemove bits, so Surface can skip work based on which of those inputs changed.
            Surfaces.Surface(null, state, state2, filtered, onSelect, onRemove, 0.0f, 0.0f, onDismissed, (Resolvable) rememberedAlphaAction, ViewHelper.composableLambda(-1158392463, new ThumbnailLabel(record, (byte) 12), $composer), $composer,
                    $dirty & 0x1c00 | 0x240 | $dirtyShifted & 0xe000 | $dirtyShifted & 0x70000);
            // A divider aligned to the bottom center of the outer box marks the selected row. The
            // other branch emits an empty group under its own key.
            if (selected) {
                $composer.startReplaceGroup(-1856841577);
                Alignment bottomCenter = ActionHandler.bottomCenter;
                Dialogs.Divider(BoxScopeImpl.INSTANCE.align(emptyModifier, bottomCenter).then(new ClipModifier()), $composer, 0);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(-1727409288);
                $composer.endGroup(false);
            }
            // Three closes in turn: the weighted box, the icon row, and the outer clipped box.
            $composer.endGroup(true);
            $composer.endGroup(true);
            $composer.endGroup(true);
        } else {
            $composer.skipToGroupEnd();
        }
        // Reached after a full run or a skip. The error branch above returned before this point.
        $this$endRestartGroup = $composer.endRestartGroup();
        if ($this$endRestartGroup == null) {
            return;
        }
        update = new RecordThumbnailUpdate(record, bitmap, selected, filtered, itemElevatation, onSelect, onRemove, onApply, $changed, (byte) 1);
        $this$endRestartGroup.block = update;
    }

    /**
     * Top-level history screen. It needs API 33, keeps the row order and three id states across
     * saves, and shows a restore dialog when the order is empty and a preview alert when a record
     * matches the preview id.
     */
    public static final void RecordHistory(boolean visible, Composer $composer, int $changed) {
        $composer.startRestartGroup(379642228);
        // visible is the only parameter. With $changed 0 it gives 2 when unchanged and 4 when
        // changed, so ($dirty & 3) != 2 is false exactly when visible did not change.
        int $dirty = ($composer.changed(visible) ? 4 : 2) | $changed;
        if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
            Object[] noInputs = new Object[0];
            Object orderFactory = $composer.rememberedValue();
            EmptyValue empty = ComposerEmpties.empty;
            if (orderFactory == empty) {
                orderFactory = new StateFactory((byte) 10);
                $composer.updateRememberedValue(orderFactory);
            }
            // Each saved state comes from a factory that is itself remembered once. rememberSaved
            // therefore always receives the same factory instance, and an empty input array.
            MutableState recordOrder = (MutableState) Composables.rememberSaved(noInputs, (Resolvable) orderFactory, $composer, 48);
            Object rememberedSwipedId = $composer.rememberedValue();
            if (rememberedSwipedId == empty) {
                rememberedSwipedId = new ItemIndexer(0);
                $composer.updateRememberedValue(rememberedSwipedId);
            }
            // swipedId is remembered but not saved, unlike the order, highlight, preview id and
            // preview visibility states. It therefore starts from ItemIndexer(0) again whenever
            // the saved state is restored.
            ItemIndexer swipedId = (ItemIndexer) rememberedSwipedId;
            Object[] noInputs2 = new Object[0];
            Object highlightedFactory = $composer.rememberedValue();
            if (highlightedFactory == empty) {
                highlightedFactory = new StateFactory((byte) 11);
                $composer.updateRememberedValue(highlightedFactory);
            }
            ItemIndexer highlightedId = (ItemIndexer) Composables.rememberSaved(noInputs2, (Resolvable) highlightedFactory, $composer, 48);
            Object[] noInputs3 = new Object[0];
            Object previewFactory = $composer.rememberedValue();
            if (previewFactory == empty) {
                previewFactory = new StateFactory((byte) 12);
                $composer.updateRememberedValue(previewFactory);
            }
            ItemIndexer previewId = (ItemIndexer) Composables.rememberSaved(noInputs3, (Resolvable) previewFactory, $composer, 48);
            Object[] noInputs4 = new Object[0];
            Object previewVisibleFactory = $composer.rememberedValue();
            if (previewVisibleFactory == empty) {
                previewVisibleFactory = new StateFactory((byte) 13);
                $composer.updateRememberedValue(previewVisibleFactory);
            }
            MutableState previewVisible = (MutableState) Composables.rememberSaved(noInputs4, (Resolvable) previewVisibleFactory, $composer, 48);
            // Below API 33 only an explanatory text is emitted. The function then ends its restart
            // group and returns without building any rows.
            if (Build.VERSION.SDK_INT < 33) {
                $composer.startReplaceGroup(1273126331);
                TextComposable.text(PackedInts.stringResource(R.string.requires_api_33, $composer), SizeModifiers.paddingAxis(EmptyModifier.INSTANCE, 16.0f, 0.0f, 2), 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, $composer, 48, 0, 262140);
                $composer.endGroup(false);
                RecomposeScope $this$endRestartGroup2 = $composer.endRestartGroup();
                if ($this$endRestartGroup2 != null) {
                    $this$endRestartGroup2.block = new RecordHistoryUpdate(visible, $changed, (byte) 5);
                    return;
                }
                return;
            }
            $composer.startReplaceGroup(1273236846);
            $composer.endGroup(false);
            Context context = (Context) $composer.consume(AndroidLocals.localContext);
            // 44 dp rounded to pixels matches the 44-size icon in RecordThumbnail; at density 3.0
            // this is 132 px.
            int iconSizePx = ((Density) $composer.consume(CompositionLocals.localDensity)).roundToPx(44.0f);
            boolean iconInputsChanged = $composer.changed(context) | $composer.changed(iconSizePx);
            Object rememberedIcon = $composer.rememberedValue();
            if (iconInputsChanged || rememberedIcon == empty) {
                // Fit the launcher icon into a square bitmap of the icon size
                Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
                Bitmap bitmap;
                if (icon instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
                    // A BitmapDrawable without a bitmap reports an error and returns at once, with
                    // no bitmap remembered.
                    if (bitmapDrawable.getBitmap() == null) {
                        ErrorReporter.report("bitmap is null");
                        return;
                    }
                    // A bitmap already at the target size is used as is. Any other size is scaled
                    // to a square of iconSizePx with filtering.
                    if (iconSizePx == bitmapDrawable.getBitmap().getWidth() && iconSizePx == bitmapDrawable.getBitmap().getHeight()) {
                        bitmap = bitmapDrawable.getBitmap();
                    } else {
                        bitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), iconSizePx, iconSizePx, true);
                    }
                } else {
                    // Non-bitmap drawables are drawn into a new ARGB_8888 square. Their original
                    // bounds are saved and restored afterwards, so the shared drawable's own
                    // bounds are left as they were.
                    Rect bounds = icon.getBounds();
                    int left = bounds.left;
                    int top = bounds.top;
                    int right = bounds.right;
                    int bottom = bounds.bottom;
                    bitmap = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888);
                    icon.setBounds(0, 0, iconSizePx, iconSizePx);
                    icon.draw(new Canvas(bitmap));
                    icon.setBounds(left, top, right, bottom);
                }
                rememberedIcon = new BitmapHolder(bitmap);
                $composer.updateRememberedValue(rememberedIcon);
            }
            BitmapHolder bitmapHolder = (BitmapHolder) rememberedIcon;
            Modifier modifierPadding = SizeModifiers.paddingSymmetric(Sizing.startModifier, 16.0f, 16.0f);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, ActionHandler.start, $composer, 0);
            int hash = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap currentLocalMap = $composer.currentLocalMap();
            Modifier companionMaterialize = Comparisons.materialize($composer, modifierPadding);
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(LayoutNodes.factory);
            } else {
                $composer.useNode();
            }
            Composables.set(ActionHandler.setMeasurePolicy, $composer, columnPolicy);
            Composables.set(ActionHandler.setLocalMap, $composer, currentLocalMap);
            Integer hashValue = hash;
            Composables.set(ActionHandler.setHash, $composer, hashValue);
            Composables.commitHash($composer);
            Composables.set(ActionHandler.setModifier, $composer, companionMaterialize);
            $composer.startReplaceGroup(-484690979);
            // The replace group wraps the row loop. The list is read once for its size, while the
            // last-index check inside the loop reads the state again for each row.
            ArrayList order = (ArrayList) recordOrder.getValue();
            int size = order.size();
            int index = 0;
            int position = 0;
            Iterable allRecords;
            Object found;
            rows:
            while (true) {
                // These are reset on each pass, so once the loop exits, allRecords holds the
                // records list and found is null, ready for the preview lookup below.
                allRecords = RecordPanelKt.records;
                found = null;
                if (position >= size) {
                    break;
                }
                Object item = order.get(position);
                position++;
                int nextIndex = index + 1;
                // index only grows by one per row, so a negative value means an int overflow,
                // which ends with an exception.
                if (index < 0) {
                    ViewHelper.throwIndexOverflow();
                    throw null;
                }
                int rowId = ((Number) item).intValue();
                // Each row's group is keyed by its id, so remembered callbacks and row state
                // follow the id when the order changes.
                $composer.startKeyed(-906838383, rowId);
                // A linear search over records for the matching id. The first match renders a row
                // and moves on to the next id in the order.
                for (RecordEntry record : (Iterable<RecordEntry>) allRecords) {
                    if (record.id == rowId) {
                        // A row is selected when its id equals highlightedId and filtered when it
                        // equals swipedId. For the spacing below, an order of three ids has last
                        // index 2, so only the third row gets 0 and the others 10.
                        boolean selected = highlightedId.index() == rowId;
                        boolean filtered = swipedId.index() == rowId;
                        // The last row gets no bottom spacing
                        float itemElevatation = index == ViewHelper.getLastIndex((ArrayList) recordOrder.getValue()) ? 0.0f : 10.0f;
                        // The select action captures rowId and swipedId and is rebuilt only when
                        // rowId changes.
                        boolean selectInvalid = $composer.changed(rowId);
                        Object rememberedSelect = $composer.rememberedValue();
                        if (selectInvalid || rememberedSelect == empty) {
                            rememberedSelect = new SelectAction(rowId, swipedId, (byte) 1);
                            $composer.updateRememberedValue(rememberedSelect);
                        }
                        DrawStep onSelect = (DrawStep) rememberedSelect;
                        // The remove action captures the highlight, preview id and preview
                        // visibility states along with the row id, so it is rebuilt if any of them
                        // changes.
                        boolean removeInvalid = $composer.changed(highlightedId) | $composer.changed(rowId) | $composer.changed(previewId) | $composer.changed(previewVisible);
                        Object rememberedRemove = $composer.rememberedValue();
                        if (removeInvalid || rememberedRemove == empty) {
                            rememberedRemove = new FilterAction(rowId, highlightedId, previewId, previewVisible);
                            $composer.updateRememberedValue(rememberedRemove);
                        }
                        Resolvable onRemove = (Resolvable) rememberedRemove;
                        // The apply action receives the order state itself, not a copy of the
                        // list, together with the row id.
                        boolean applyInvalid = $composer.changed(recordOrder) | $composer.changed(rowId);
                        Object rememberedApply = $composer.rememberedValue();
                        if (applyInvalid || rememberedApply == empty) {
                            rememberedApply = new ApplyAction(recordOrder, rowId, (byte) 2);
                            $composer.updateRememberedValue(rememberedApply);
                        }
                        // Passing 0 as $changed means RecordThumbnail decides which of its inputs
                        // changed by itself.
                        RecordThumbnail(record, bitmapHolder, selected, filtered, itemElevatation, onSelect, onRemove, (Resolvable) rememberedApply, $composer, 0);
                        $composer.endGroup(false);
                        // Ends the keyed row group. The labeled continue skips the no-match report
                        // and moves on to the next id.
                        index = nextIndex;
                        continue rows;
                    }
                }
                // An id in the saved order with no entry in records reports a no-such-element
                // error and returns from the function.
                ErrorReporter.reportNoSuchElement("Collection contains no element matching the predicate.");
                return;
            }
            // Closes the replace group that wraps all rows.
            $composer.endGroup(false);
            // Once every id has been removed, a dialog with the record_restore text is shown. Its
            // action receives the order and all three id states.
            if (((ArrayList) recordOrder.getValue()).isEmpty()) {
                $composer.startReplaceGroup(-2139774025);
                String stringResource = PackedInts.stringResource(R.string.record_restore, $composer);
                boolean restoreInvalid = $composer.changed(recordOrder) | $composer.changed(highlightedId) | $composer.changed(previewId);
                Object rememberedRestore = $composer.rememberedValue();
                if (restoreInvalid || rememberedRestore == empty) {
                    rememberedRestore = new DialogActions(recordOrder, swipedId, highlightedId, previewId);
                    $composer.updateRememberedValue(rememberedRestore);
                }
                ShaderFactory.showDialog(null, stringResource, null, null, false, (Resolvable) rememberedRestore, null, false, $composer, 0, 221);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(-2139577020);
                $composer.endGroup(false);
            }
            $composer.endGroup(true);
            // Searches the records for the entry whose id equals the preview id. found stays null
            // when none matches.
            for (Object element : allRecords) {
                if (((RecordEntry) element).id == previewId.index()) {
                    found = element;
                    break;
                }
            }
            RecordEntry record2 = (RecordEntry) found;
            // With no matching record, only an empty group is emitted and no alert is shown.
            if (record2 == null) {
                $composer.startReplaceGroup(1274645733);
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(1274645734);
                // The preview visibility state is read here and passed as the alert's final value
                // argument.
                Boolean showPreview = (Boolean) previewVisible.getValue();
                String text2 = PackedInts.stringResource(R.string.record_preview, $composer);
                String text3 = PackedInts.stringResource(R.string.dialog_confirm, $composer);
                boolean confirmInvalid = $composer.changed(previewVisible);
                Object rememberedConfirm = $composer.rememberedValue();
                if (confirmInvalid || rememberedConfirm == empty) {
                    rememberedConfirm = new ScopeBinding(previewVisible, (byte) 9);
                    $composer.updateRememberedValue(rememberedConfirm);
                }
                Resolvable onConfirm = (Resolvable) rememberedConfirm;
                // The confirm button uses the dialog_confirm text and a callback bound to
                // previewVisible. Dismissal uses a second binding to the same state.
                ConfirmButtonConfig confirmAction = new ConfirmButtonConfig(text3, onConfirm, false, null, 28);
                boolean dismissInvalid = $composer.changed(previewVisible);
                Object rememberedDismiss = $composer.rememberedValue();
                if (dismissInvalid || rememberedDismiss == empty) {
                    rememberedDismiss = new ScopeBinding(previewVisible, (byte) 10);
                    $composer.updateRememberedValue(rememberedDismiss);
                }
                // Shifting $dirty left by 9 moves visible's change bits into 0x1c00, its parameter
                // slot in Alert. The preview body is a composable lambda over the matched record.
                Dialogs.Alert(null, (Resolvable) rememberedDismiss, confirmAction, visible, text2, null, null, null, null, null, null, 0.0f, null, null, null, showPreview,
                        ViewHelper.composableLambda(-1122440847, new PreviewContent(record2, (byte) 4), $composer), $composer, $dirty << 9 & 0x1c00, 1572864, 32737);
                $composer.endGroup(false);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // Reached after a full run or a skip. The early returns above leave out this final block.
        RecomposeScope $this$endRestartGroup3 = $composer.endRestartGroup();
        if ($this$endRestartGroup3 != null) {
            $this$endRestartGroup3.block = new RecordHistoryUpdate(visible, $changed, (byte) 4);
        }
    }
}
