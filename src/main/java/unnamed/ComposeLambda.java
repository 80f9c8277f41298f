/*
 * Runs one of thirteen numbered behaviours, or a default, picked by the variant byte, each using
 * the single captured object and the three invoke arguments. Most branches are composable bodies:
 * they read remembered values from the SlotComposer with nextSlot, build and store new ones with
 * updateValue when the slot holds ComposerConstants.EMPTY or a watched input changed, then render
 * UI or return a modifier. Branches 2 and 11 apply a text selection and return a Boolean. Branches
 * 1, 8, 9 and 10 forward an error or pointer position, release a lock or call close, and return
 * the shared unit value.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.itos.coui.demo.R;

public final class ComposeLambda implements TriFunction {
    /**
     * Chooses the switch branch in invoke: 0 to 12 each have a case, and any other value runs the
     * magnifier-modifier default.
     */
    public final byte variant;
    /**
     * The one object the chosen branch casts and uses; its required type depends on variant, so a
     * mismatched pair fails with ClassCastException inside invoke.
     */
    public final Object captured;

    /**
     * Fixes variant 9, so invoke clears this lock's owner and releases it; only the lock is kept
     * as captured.
     */
    public ComposeLambda(OwnedLock lock, LockWaiter waiter) {
        variant = 9;
        captured = lock;
    }

    /**
     * Used for all other variants; the caller must pair each variant with a captured object of the
     * type that branch casts to.
     */
    public ComposeLambda(Object captured, byte variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        byte variant = this.variant;
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        EmptyMarker empty = ComposerConstants.EMPTY;
        // Starts true; only the selection branches 2 and 11 ever set it to false.
        boolean result = true;
        za2 unit = za2.a;
        Object captured = this.captured;
        switch (variant) {
            case 0: {
                SlotContent content = (SlotContent) captured;
                PressSource source = (PressSource) first;
                SlotComposer composer = (SlotComposer) second;
                // Slots are read in a fixed sequence, and EMPTY marks a slot not yet written, so
                // the scope and the press handler are built on the first pass and reused on later
                // ones.
                Object scopeSlot = composer.nextSlot();
                if (scopeSlot == empty) {
                    scopeSlot = SizeModifiers.rememberScope(composer);
                    composer.updateValue(scopeSlot);
                }
                TaskScope scope = (TaskScope) scopeSlot;
                Object handlerSlot = composer.nextSlot();
                if (handlerSlot == empty) {
                    handlerSlot = new PressHandler(source, scope);
                    composer.updateValue(handlerSlot);
                }
                PressHandler handler = (PressHandler) handlerSlot;
                content.render(handler, new PressCallback(handler), composer, 6);
                return unit;
            }
            case 1: {
                ErrorSink sink = (ErrorSink) captured;
                Throwable error = (Throwable) first;
                sink.onError(error);
                return unit;
            }
            case 2: {
                SelectionController controller = (SelectionController) captured;
                int start = (Integer) first;
                int end = (Integer) second;
                boolean isPreview = (Boolean) third;
                // Offsets are checked only for committed changes, never for previews.
                if (!isPreview) {
                    controller.offsetChecker.check(start);
                }
                if (!isPreview) {
                    controller.offsetChecker.check(end);
                }
                if (controller.editable) {
                    // The selection packs start in the upper 32 bits and end in the lower 32: (3L
                    // << 32) | 7 decodes to start 3, end 7, so a request for 3..7 changes nothing
                    // and returns false.
                    long selection = controller.textValue.selection;
                    if (start != (int) (selection >> 32) || end != (int) (0xffffffffL & selection)) {
                        int min = Math.min(start, end);
                        HandleState none = HandleState.None;
                        // Both ends must lie within 0..text length; for the five-character
                        // "hello", a request of 2..6 hides the handles, resets their state and
                        // returns false.
                        if (min >= 0 && Math.max(start, end) <= controller.textValue.annotated.text.length()) {
                            // A committed non-empty range shows the toolbar; a preview or a
                            // collapsed cursor hides the handles and sets their state to None
                            // instead.
                            if (!isPreview && start != end) {
                                controller.manager.showToolbar(true);
                            } else {
                                SelectionManager manager = controller.manager;
                                manager.setHandlesVisible(false);
                                manager.setHandleState(none);
                            }
                            // The new value keeps the current annotated text and replaces only the
                            // range.
                            controller.state.onValueChange.invoke(
                                    new EditValue(controller.textValue.annotated, ComposeHelpers.textRange(start, end), null));
                        } else {
                            SelectionManager manager = controller.manager;
                            manager.setHandlesVisible(false);
                            manager.setHandleState(none);
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                } else {
                    // Text that is not editable rejects every request with false.
                    result = false;
                }
                return result;
            }
            case 3: {
                FloatState radius = (FloatState) captured;
                SlotComposer composer = (SlotComposer) second;
                int changed = (Integer) third;
                // Skip test shared by the UI branches: changed = 16 gives (16 & 0x11) == 16, so
                // the second argument is false, while 0 or 17 make it true. When shouldExecute
                // returns false, skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String label = ComposeHelpers.stringResource(R.string.blur_radius, composer);
                    float value = radius.getFloatValue();
                    boolean radiusChanged = composer.changed(radius);
                    Object setterSlot = composer.nextSlot();
                    // The setter is rebuilt whenever the radius state reports a change, so the
                    // slider never writes through a setter made for an older state.
                    if (radiusChanged || setterSlot == empty) {
                        setterSlot = new FloatSetter(radius, (byte) 1);
                        composer.updateValue(setterSlot);
                    }
                    // The slider covers 0 to 80 and shows the current radius rounded to a whole
                    // number as its value text.
                    SliderRow.show(null, label, value, (DrawStep) setterSlot,
                            String.valueOf(UiHelpersKt.roundToInt(radius.getFloatValue())), new FloatRange(0.0F, 80.0F), 0,
                            false, false, null, composer, 0, 8097);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                ListDemoState state = (ListDemoState) captured;
                SlotComposer composer = (SlotComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    ListDemo.show(null, state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ThemeSettings settings = (ThemeSettings) captured;
                SlotComposer composer = (SlotComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String label = ComposeHelpers.stringResource(R.string.material_theme_toggle, composer);
                    boolean enabled = (Boolean) settings.themeState.getValue();
                    boolean settingsChanged = composer.changed(settings);
                    Object toggleSlot = composer.nextSlot();
                    if (settingsChanged || toggleSlot == empty) {
                        // The toggle is a bound reference to settings' materialTheme(boolean),
                        // rebuilt when settings changes.
                        MethodRef toggle = new MethodRef(1, settings, ThemeSettings.class, "materialTheme", "materialTheme(Z)V", 0, (byte) 1);
                        composer.updateValue(toggle);
                        toggleSlot = toggle;
                    }
                    SettingRows.switchRow(null, label, enabled, (DrawStep) (CallableRef) toggleSlot, null, false, false, null, false,
                            composer, 0, 1009);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                IntState selected = (IntState) captured;
                SlotComposer composer = (SlotComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String firstLabel = ComposeHelpers.stringResource(R.string.radio_first, composer);
                    // Row one is checked when the value is 0 and row two when it is 1; any other
                    // value leaves both unchecked. Setter variants 2 and 3 give each row its own
                    // action.
                    boolean isFirst = selected.getIntValue() == 0;
                    boolean firstChanged = composer.changed(selected);
                    Object firstSlot = composer.nextSlot();
                    if (firstChanged || firstSlot == empty) {
                        firstSlot = new IntSetter(selected, (byte) 2);
                        composer.updateValue(firstSlot);
                    }
                    SettingRows.radioRow(null, firstLabel, isFirst, (Action) firstSlot, false, composer, 0, 113);
                    UiHelpersKt.divider(null, 0.0F, 0.0F, 0L, composer, 0, 15);
                    String secondLabel = ComposeHelpers.stringResource(R.string.radio_second, composer);
                    boolean isSecond = selected.getIntValue() == 1;
                    boolean secondChanged = composer.changed(selected);
                    Object secondSlot = composer.nextSlot();
                    if (secondChanged || secondSlot == empty) {
                        secondSlot = new IntSetter(selected, (byte) 3);
                        composer.updateValue(secondSlot);
                    }
                    SettingRows.radioRow(null, secondLabel, isSecond, (Action) secondSlot, false, composer, 0, 113);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                String description = (String) captured;
                SlotComposer composer = (SlotComposer) second;
                int changed = (Integer) third;
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Shows the back-filled drawable at 24 units, passing the captured string as
                    // the description.
                    IconView.show(384, 8, 0L, composer, ElementHelpers.loadPainter(R.drawable.coui_back_filled, composer),
                            Sizes.size(modifier, 24.0F), description);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                DrawStep callback = (DrawStep) captured;
                PointerSample current = (PointerSample) second;
                // Only the second argument's packed position is used; it is wrapped in a
                // PositionValue for the callback, and the first and third arguments are ignored.
                long position = current.position;
                callback.invoke(new PositionValue(position));
                return unit;
            }
            case 9: {
                OwnedLock lock = (OwnedLock) captured;
                // The owner field is cleared before release, so the lock no longer carries an
                // owner once it is freed.
                OwnedLock.OWNER.set(lock, null);
                lock.release(null);
                return unit;
            }
            case 10: {
                Closer closer = (Closer) captured;
                closer.close();
                return unit;
            }
            case 11: {
                TextSelectionState state = (TextSelectionState) captured;
                int start = (Integer) first;
                int end = (Integer) second;
                boolean isPreview = (Boolean) third;
                EditState textState = state.textState;
                TextSnapshot snapshot;
                // A preview reads the undo state's current snapshot; a committed change takes a
                // fresh snapshot. The chosen snapshot supplies both the text length and the
                // current selection.
                if (isPreview) {
                    snapshot = textState.undoState.current();
                } else {
                    snapshot = textState.snapshot();
                }
                long selection = snapshot.selection;
                // Unlike branch 2, an unchanged selection still returns true; false comes only
                // from a disabled state or an end outside 0..text length.
                if (state.enabled && Math.min(start, end) >= 0 && Math.max(start, end) <= snapshot.text.length()) {
                    if (start != (int) (selection >> 32) || end != (int) (0xffffffffL & selection)) {
                        long range = ComposeHelpers.textRange(start, end);
                        // A committed non-empty range puts the toolbar in Selection mode; a
                        // preview or a collapsed cursor sets it to None.
                        if (!isPreview && start != end) {
                            state.toolbar.setMode(ToolbarMode.Selection);
                        } else {
                            state.toolbar.setMode(ToolbarMode.None);
                        }
                        EditState target = state.textState;
                        // Previews go to the preview selection, so only committed requests replace
                        // the real selection.
                        if (isPreview) {
                            target.setPreviewSelection(range);
                        } else {
                            target.setSelection(range);
                        }
                    }
                } else {
                    result = false;
                }
                return result;
            }
            case 12: {
                GestureCallback callback = (GestureCallback) captured;
                SlotComposer composer = (SlotComposer) second;
                // startGroup and endGroup must stay paired around every slot read, so the fixed
                // group key keeps these slot positions aligned between passes.
                composer.startGroup(-102778667);
                Object scopeSlot = composer.nextSlot();
                if (scopeSlot == empty) {
                    scopeSlot = SizeModifiers.rememberScope(composer);
                    composer.updateValue(scopeSlot);
                }
                TaskScope scope = (TaskScope) scopeSlot;
                Object stateSlot = composer.nextSlot();
                if (stateSlot == empty) {
                    // Drag state starts holding null.
                    stateSlot = ComposeUtils.createStateHolder(null);
                    composer.updateValue(stateSlot);
                }
                StateRef dragState = (StateRef) stateSlot;
                // The updated reference follows the newest callback passed in.
                StateRef latestCallback = ComposeUtils.rememberUpdated(callback, composer);
                boolean keyChanged = composer.changed(null);
                Object clearerSlot = composer.nextSlot();
                if (keyChanged || clearerSlot == empty) {
                    // The clearer is registered through effect and is rebuilt when the null key
                    // reports a change.
                    clearerSlot = new StateClearer(dragState, (byte) 2);
                    composer.updateValue(clearerSlot);
                }
                SizeModifiers.effect(null, (DrawStep) clearerSlot, composer);
                // The non-short-circuit | evaluates all three changed calls on every pass,
                // whatever the earlier ones return.
                boolean inputsChanged = composer.changedInstance(scope) | composer.changed(null) | composer.changed(latestCallback);
                Object handlerSlot = composer.nextSlot();
                if (inputsChanged || handlerSlot == empty) {
                    // A new DragHandler is built only when the scope instance, the null key or the
                    // callback reference reports a change.
                    handlerSlot = new DragHandler(scope, dragState, latestCallback);
                    composer.updateValue(handlerSlot);
                }
                // The returned modifier adds pointer input driven by the remembered handler.
                UiModifier pointerModifier = PointerInputs.pointerInput(modifier, null, (PointerInputEventHandler) handlerSlot);
                composer.endGroup(false);
                return pointerModifier;
            }
            default: {
                SelectionManager manager = (SelectionManager) captured;
                UiModifier base = (UiModifier) first;
                SlotComposer composer = (SlotComposer) second;
                composer.startGroup(1980580247);
                // Reads the current density from the composition local.
                DensityInfo density = (DensityInfo) composer.consume(Locals.DENSITY);
                Object sizeSlot = composer.nextSlot();
                if (sizeSlot == empty) {
                    // Size state starts at IntSizeValue(0L) until the updater writes a real size.
                    sizeSlot = ComposeUtils.createStateHolder(new IntSizeValue(0L));
                    composer.updateValue(sizeSlot);
                }
                StateRef size = (StateRef) sizeSlot;
                boolean managerChanged = composer.changedInstance(manager);
                Object centerSlot = composer.nextSlot();
                if (managerChanged || centerSlot == empty) {
                    // Rebuilt when the manager is a different instance, since changedInstance
                    // compares references.
                    centerSlot = new SelectionDrag(manager, size, (byte) 8);
                    composer.updateValue(centerSlot);
                }
                Action center = (Action) centerSlot;
                boolean densityChanged = composer.changed(density);
                Object updaterSlot = composer.nextSlot();
                if (densityChanged || updaterSlot == empty) {
                    // Rebuilt when density changes, so the updater never keeps an outdated
                    // density.
                    updaterSlot = new SizeUpdater(density, size, (byte) 0);
                    composer.updateValue(updaterSlot);
                }
                DrawStep onSize = (DrawStep) updaterSlot;
                // Attaches a MagnifierElement built from the centre action and the size updater to
                // the given base modifier.
                UiModifier composed = ModifierHelpers.composed(base, new MagnifierElement(center, onSize, (byte) 6));
                composer.endGroup(false);
                return composed;
            }
        }
    }
}
