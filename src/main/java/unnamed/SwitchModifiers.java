/*
 * Builds Compose modifiers for the parts of a switch: the whole switch, thumb, track and offset.
 * Each one reads checked or pressed state from SwitchParams and mirrors it into a ValueHolder
 * through rememberSwitchState. It then caches a drawer in the composer's remembered slots,
 * rebuilds the drawer only when an input changes, and attaches it with UiHelpersKt.onGestureDrag.
 * switchModifier can also create an ElevationHolder and tie it to the host View through effects
 * and to touches through a pointer-input handler. Remembered slots are read in call order, so each
 * method must make the same calls in the same order on every composition unless they are wrapped
 * in keyed groups.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class SwitchModifiers {
	/**
	 * Created once in the static block and shared by every argb call.
	 */
	public static final ArgbEvaluator argbEvaluator;

	// Interpolates from transparent to endColor and packs the result into the upper 32 bits.
	public static final long argb(float fraction, int endColor) {
		// The fraction is clamped to [0, 1] first, so 1.5 yields endColor and any value at or
		// below 0 yields 0.
		Object evaluated = SwitchModifiers.argbEvaluator.evaluate(Utils.coerceIn(fraction, 0.0f, 1.0f), (Integer) 0, (Integer) endColor);
		// getClass throws NullPointerException if the evaluator returned null, before unboxing is
		// attempted.
		evaluated.getClass();
		// The int is sign-extended to long, but the shift pushes those extra bits out. The result
		// is the 32-bit colour in the upper half with zero in the lower half.
		return ((long) ((Integer) evaluated).intValue()) << 32;
	}

	/**
	 * Bits of defaults override arguments: 8 forces z3 true, 16 turns the elevation holder off, and
	 * 32 forces z5 false. Bits of changedFlags carry the caller's change state for each parameter.
	 */
	public static final Modifier switchModifier(Modifier modifier, boolean z, SwitchParams switchParams, boolean z2, boolean z3, boolean z4, Composer composer, int changedFlags, int defaults) {
		// Both getClass calls reject null arguments with NullPointerException before any composer
		// work.
		modifier.getClass();
		switchParams.getClass();
		if ((defaults & 8) != 0) {
			z3 = true;
		}
		// The holder is enabled (1) unless bit 16 of defaults is set.
		int i3 = (defaults & 16) != 0 ? 0 : 1;
		boolean z5 = (defaults & 32) != 0 ? false : z4;
		// The shift moves switchParams' change bits down to bits 1 to 3, which is what the & 14
		// keeps for the state readers.
		int paramChanges = changedFlags >> 6;
		BlurRadius checkedState = ShaderLists.rememberCheckedState(switchParams, composer, paramChanges & 14);
		BlurRadius pressedState = Comparisons.rememberPressedState(switchParams, composer, paramChanges & 14);
		UnitState unitStateRememberMutableState = AnimationStates.rememberMutableState(switchParams, composer, paramChanges & 14);
		// This is true only when z2 is set and either the checked state is true or z5 forces it.
		// When z2 is false, the state is false whatever the params say.
		ValueHolder checkedSwitchState = rememberSwitchState(z2 && (((Boolean) checkedState.getValue()).booleanValue() || z5), composer);
		ValueHolder pressedSwitchState = rememberSwitchState(z2 && ((Boolean) pressedState.getValue()).booleanValue(), composer);
		ValueHolder heldSwitchState = null;
		EmptyMarker empty = Composers.EMPTY;
		ElevationHolder elevationHolder = null;
		// A holder exists only when bit 16 is clear and z3 is true. The empty group with its own
		// key keeps the group structure the same shape on the other branch.
		if (i3 == 0 || !z3) {
			composer.startReplaceableGroup(-371095046);
			composer.endGroup(false);
		} else {
			composer.startReplaceableGroup(-371131873);
			Object rememberedHolder = composer.rememberedValue();
			// The holder is created once and then reused, because no input keys it.
			if (rememberedHolder == empty) {
				rememberedHolder = new ElevationHolder();
				composer.updateRememberedValue(rememberedHolder);
			}
			composer.endGroup(false);
			elevationHolder = (ElevationHolder) rememberedHolder;
		}
		if (elevationHolder != null) {
			composer.startReplaceableGroup(-371047770);
			boolean changed = composer.changedInstance(elevationHolder);
			// z2 counts as changed when its bits in changedFlags say so. The composer is asked only
			// when those bits do not already settle it.
			boolean effectChanged = (((changedFlags & 7168) ^ 3072) > 2048 && composer.changed(z2) || (changedFlags & 3072) == 2048) | changed | composer.changed(unitStateRememberMutableState);
			Object rememberedEffect = composer.rememberedValue();
			// The effect is rebuilt when z2, the holder instance or the mutable state changes, and
			// then registered with Effects.sideEffect.
			if (effectChanged || rememberedEffect == empty) {
				ElevationEffect elevationEffect = new ElevationEffect(elevationHolder, z2, unitStateRememberMutableState);
				composer.updateRememberedValue(elevationEffect);
				rememberedEffect = elevationEffect;
			}
			Effects.sideEffect((Resolvable) rememberedEffect, composer);
			View view = (View) composer.consume(ViewLocals.LocalView);
			boolean z6 = composer.changedInstance(elevationHolder) | composer.changedInstance(view);
			Object rememberedViewEffect = composer.rememberedValue();
			// A new view effect is made when the holder or the host View instance changes.
			// disposableEffect is keyed on both.
			if (z6 || rememberedViewEffect == empty) {
				rememberedViewEffect = new ViewElevationEffect(view, elevationHolder, (byte) 24);
				composer.updateRememberedValue(rememberedViewEffect);
			}
			Effects.disposableEffect(elevationHolder, view, (DrawStep) rememberedViewEffect, composer);
			composer.endGroup(false);
		} else {
			composer.startReplaceableGroup(-370562465);
			composer.endGroup(false);
		}
		// Without a holder, heldSwitchState comes from z2, the mutable state and z3. With a holder
		// it stays null and is passed to the drawer as null. rememberSwitchState uses remembered
		// slots and runs on only one branch, so it sits inside its own keyed group.
		if (elevationHolder == null) {
			composer.startReplaceableGroup(-1120330948);
			heldSwitchState = rememberSwitchState(z2 && ((Boolean) unitStateRememberMutableState.getValue()).booleanValue() && z3, composer);
		} else {
			composer.startReplaceableGroup(-370460166);
		}
		composer.endGroup(false);
		Modifier pointerModifier = ModifierCompanion.INSTANCE;
		// Pointer input is attached only when a holder exists and z2 is set. Otherwise
		// pointerModifier stays ModifierCompanion.INSTANCE.
		if (elevationHolder != null && z2) {
			composer.startReplaceableGroup(-1120326066);
			boolean holderChanged = composer.changedInstance(elevationHolder);
			Object rememberedHandler = composer.rememberedValue();
			if (holderChanged || rememberedHandler == empty) {
				rememberedHandler = new ElevationPointerHandler(elevationHolder, (byte) 2);
				composer.updateRememberedValue(rememberedHandler);
			}
			pointerModifier = PointerInputKt.pointerInputWithKey(pointerModifier, elevationHolder, (PointerInputEventHandler) rememberedHandler);
			composer.endGroup(false);
		} else {
			composer.startReplaceableGroup(-1120301717);
			composer.endGroup(false);
		}
		// The optional modifier is applied with z2, and the pointer modifier is chained after it.
		Modifier switchModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, z2).then(pointerModifier);
		// Any changed input rebuilds the drawer, including a new holder instance or z per its bits
		// in changedFlags. Otherwise the remembered drawer is reused.
		boolean z7 = composer.changed(checkedSwitchState) | (((changedFlags & 112) ^ 48) > 32 && composer.changed(z) || (changedFlags & 48) == 32) | composer.changed(pressedSwitchState) | composer.changedInstance(elevationHolder) | composer.changed(heldSwitchState);
		Object rememberedDrawer = composer.rememberedValue();
		if (z7 || rememberedDrawer == empty) {
			SwitchDrawer switchDrawer = new SwitchDrawer(checkedSwitchState, z, pressedSwitchState, elevationHolder, heldSwitchState);
			composer.updateRememberedValue(switchDrawer);
			rememberedDrawer = switchDrawer;
		}
		return UiHelpersKt.onGestureDrag(switchModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Draws from the checked state alone. The bits for switchParams are read from changedFlags as in
	 * switchModifier.
	 */
	public static final Modifier thumbModifier(Modifier modifier, boolean z, SwitchParams switchParams, Composer composer, int changedFlags) {
		// The same null checks as in switchModifier.
		modifier.getClass();
		switchParams.getClass();
		// The checked state is not gated by any flag here. applyOptionalModifier is always passed
		// true.
		ValueHolder checkedSwitchState = rememberSwitchState(((Boolean) ShaderLists.rememberCheckedState(switchParams, composer, (changedFlags >> 6) & 14).getValue()).booleanValue(), composer);
		Modifier thumbModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, true);
		// The drawer is rebuilt when the checked holder changes or z counts as changed. With
		// changedFlags & 48 == 32, z counts as changed without asking the composer.
		boolean z2 = composer.changed(checkedSwitchState) | (((changedFlags & 112) ^ 48) > 32 && composer.changed(z) || (changedFlags & 48) == 32);
		Object rememberedDrawer = composer.rememberedValue();
		if (z2 || rememberedDrawer == Composers.EMPTY) {
			ThumbContentDrawer thumbContentDrawer = new ThumbContentDrawer(checkedSwitchState, z, (byte) 1);
			composer.updateRememberedValue(thumbContentDrawer);
			rememberedDrawer = thumbContentDrawer;
		}
		return UiHelpersKt.onGestureDrag(thumbModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Mirrors checked and pressed state without any gating flag. It also rebuilds its drawer when
	 * the pixel size changes.
	 */
	public static final Modifier trackModifier(Modifier modifier, boolean z, SwitchParams switchParams, Composer composer, int changedFlags) {
		modifier.getClass();
		switchParams.getClass();
		int paramChanges = changedFlags >> 6;
		BlurRadius checkedState = ShaderLists.rememberCheckedState(switchParams, composer, paramChanges & 14);
		BlurRadius pressedState = Comparisons.rememberPressedState(switchParams, composer, paramChanges & 14);
		ValueHolder checkedSwitchState = rememberSwitchState(((Boolean) checkedState.getValue()).booleanValue(), composer);
		ValueHolder pressedSwitchState = rememberSwitchState(((Boolean) pressedState.getValue()).booleanValue(), composer);
		// 8 is converted to pixels with the current Density. If the density changes, the value
		// changes and the drawer below is rebuilt.
		float px = ((Density) composer.consume(DensityLocals.LocalDensity)).toPx(8.0f);
		Modifier trackModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, true);
		boolean z2 = composer.changed(px) | composer.changed(checkedSwitchState) | (((changedFlags & 112) ^ 48) > 32 && composer.changed(z) || (changedFlags & 48) == 32) | composer.changed(pressedSwitchState);
		Object rememberedDrawer = composer.rememberedValue();
		if (z2 || rememberedDrawer == Composers.EMPTY) {
			TrackDrawer trackDrawer = new TrackDrawer(px, checkedSwitchState, z, pressedSwitchState);
			composer.updateRememberedValue(trackDrawer);
			rememberedDrawer = trackDrawer;
		}
		return UiHelpersKt.onGestureDrag(trackModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Like trackModifier, but z2 gates both states and the optional modifier, and there is no
	 * pixel size.
	 */
	public static final Modifier offsetModifier(Modifier modifier, boolean z, SwitchParams switchParams, boolean z2, Composer composer, int changedFlags) {
		modifier.getClass();
		switchParams.getClass();
		int paramChanges = changedFlags >> 6;
		BlurRadius checkedState = ShaderLists.rememberCheckedState(switchParams, composer, paramChanges & 14);
		BlurRadius pressedState = Comparisons.rememberPressedState(switchParams, composer, paramChanges & 14);
		// When z2 is false, both holders receive false whatever the params say.
		ValueHolder checkedSwitchState = rememberSwitchState(z2 && ((Boolean) checkedState.getValue()).booleanValue(), composer);
		ValueHolder pressedSwitchState = rememberSwitchState(z2 && ((Boolean) pressedState.getValue()).booleanValue(), composer);
		Modifier offsetModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, z2);
		boolean z3 = composer.changed(checkedSwitchState) | (((changedFlags & 112) ^ 48) > 32 && composer.changed(z) || (changedFlags & 48) == 32) | composer.changed(pressedSwitchState);
		Object rememberedDrawer = composer.rememberedValue();
		if (z3 || rememberedDrawer == Composers.EMPTY) {
			OffsetDrawer offsetDrawer = new OffsetDrawer(checkedSwitchState, z, pressedSwitchState);
			composer.updateRememberedValue(offsetDrawer);
			rememberedDrawer = offsetDrawer;
		}
		return UiHelpersKt.onGestureDrag(offsetModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Uses three remembered slots in a fixed order: the updater, which is created once; the state
	 * effect; and the observer. Callers must call this the same number of times and in the same
	 * order on each composition.
	 */
	public static final ValueHolder rememberSwitchState(boolean value, Composer composer) {
		Object rememberedUpdater = composer.rememberedValue();
		EmptyMarker empty = Composers.EMPTY;
		if (rememberedUpdater == empty) {
			rememberedUpdater = new ViewUpdater();
			composer.updateRememberedValue(rememberedUpdater);
		}
		ViewUpdater viewUpdater = (ViewUpdater) rememberedUpdater;
		boolean effectChanged = composer.changedInstance(viewUpdater) | composer.changed(value);
		Object rememberedEffect = composer.rememberedValue();
		// The effect is rebuilt whenever value changes, so it always holds the current value.
		if (effectChanged || rememberedEffect == empty) {
			ViewStateEffect viewStateEffect = new ViewStateEffect(viewUpdater, value, (byte) 4);
			composer.updateRememberedValue(viewStateEffect);
			rememberedEffect = viewStateEffect;
		}
		Effects.sideEffect((Resolvable) rememberedEffect, composer);
		boolean updaterChanged = composer.changedInstance(viewUpdater);
		Object rememberedObserver = composer.rememberedValue();
		// The observer depends only on the updater instance, so it is built once while the updater
		// stays the same.
		if (updaterChanged || rememberedObserver == empty) {
			ViewObserver viewObserver = new ViewObserver(viewUpdater, (byte) 0);
			composer.updateRememberedValue(viewObserver);
			rememberedObserver = viewObserver;
		}
		// This disposable effect is keyed on the updater alone.
		Effects.disposableEffect(viewUpdater, (DrawStep) rememberedObserver, composer);
		return viewUpdater.holder;
	}

	static {
		// Runs once when the class is loaded, before argb can use the evaluator.
		argbEvaluator = new ArgbEvaluator();
	}
}
