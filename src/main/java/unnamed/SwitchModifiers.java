package unnamed;

import android.animation.ArgbEvaluator;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * Switch modifiers that cache their drawer with the composer and rebuild it only when one of its
 * inputs changes.
 */
public abstract class SwitchModifiers {
	public static final ArgbEvaluator argbEvaluator;

	// Interpolates from transparent to endColor and packs the result into the upper 32 bits.
	public static final long argb(float fraction, int endColor) {
		// The fraction is clamped to 0..1, so values outside that range give exactly the start or
		// end color.
		Object evaluated = SwitchModifiers.argbEvaluator.evaluate(Utils.coerceIn(fraction, 0.0f, 1.0f), (Integer) 0, (Integer) endColor);
		// Throws NullPointerException if the evaluator returned null.
		evaluated.getClass();
		// Example: an evaluated color 0xFF102030 becomes 0xFF102030_00000000, so the low 32 bits
		// are always zero.
		return ((long) ((Integer) evaluated).intValue()) << 32;
	}

	/**
	 * Bits of i2 override arguments: 8 forces z3 true, 16 turns the elevation holder off, and 32
	 * forces z5 false. Bits of i carry the caller's change state for each parameter.
	 */
	public static final Modifier switchModifier(Modifier modifier, boolean z, SwitchParams switchParams, boolean z2, boolean z3, boolean z4, Composer composer, int i, int i2) {
		modifier.getClass();
		switchParams.getClass();
		if ((i2 & 8) != 0) {
			z3 = true;
		}
		int i3 = (i2 & 16) != 0 ? 0 : 1;
		boolean z5 = (i2 & 32) != 0 ? false : z4;
		// Shifts the change bits that belong to switchParams down to the position the remember
		// helpers read.
		int i4 = i >> 6;
		BlurRadius blurRadiusRememberCheckedState = ShaderLists.rememberCheckedState(switchParams, composer, i4 & 14);
		BlurRadius blurRadiusRememberPressedState = Comparisons.rememberPressedState(switchParams, composer, i4 & 14);
		UnitState unitStateRememberMutableState = AnimationStates.rememberMutableState(switchParams, composer, i4 & 14);
		// Each state is held only while z2 is true. The checked look also shows when z5 is set.
		ValueHolder switchStateRememberSwitchState = rememberSwitchState(z2 && (((Boolean) blurRadiusRememberCheckedState.getValue()).booleanValue() || z5), composer);
		ValueHolder valueHolderRememberSwitchState = rememberSwitchState(z2 && ((Boolean) blurRadiusRememberPressedState.getValue()).booleanValue(), composer);
		ValueHolder valueHolderRememberSwitchState3 = null;
		EmptyMarker empty = Composers.EMPTY;
		ElevationHolder elevationHolder = null;
		// Every branch opens a group with its own key and closes it, even when empty, so stored
		// values stay aligned when the branch taken flips between compositions.
		if (i3 == 0 || !z3) {
			composer.startReplaceableGroup(-371095046);
			composer.endGroup(false);
		} else {
			composer.startReplaceableGroup(-371131873);
			Object rememberedHolder = composer.rememberedValue();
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
			// z2 counts as changed when its bits in i say so. The composer is asked only when
			// those bits do not already settle it.
			boolean effectChanged = (((i & 7168) ^ 3072) > 2048 && composer.changed(z2) || (i & 3072) == 2048) | changed | composer.changed(unitStateRememberMutableState);
			Object rememberedEffect = composer.rememberedValue();
			if (effectChanged || rememberedEffect == empty) {
				ElevationEffect elevationEffect = new ElevationEffect(elevationHolder, z2, unitStateRememberMutableState);
				composer.updateRememberedValue(elevationEffect);
				rememberedEffect = elevationEffect;
			}
			// Rebuilt whenever the holder, z2 or the mutable state changes, so the effect always
			// sees current values.
			Effects.sideEffect((Resolvable) rememberedEffect, composer);
			View view = (View) composer.consume(ViewLocals.LocalView);
			Composer composer2 = composer;
			boolean z6 = composer2.changedInstance(elevationHolder) | composer2.changedInstance(view);
			Object rememberedViewEffect = composer2.rememberedValue();
			if (z6 || rememberedViewEffect == empty) {
				rememberedViewEffect = new ViewElevationEffect(view, elevationHolder, (byte) 24);
				composer2.updateRememberedValue(rememberedViewEffect);
			}
			// Keyed on the holder and the view, so it is disposed and restarted when either one is
			// replaced.
			Effects.disposableEffect(elevationHolder, view, (DrawStep) rememberedViewEffect, composer2);
			composer2.endGroup(false);
		} else {
			composer.startReplaceableGroup(-370562465);
			composer.endGroup(false);
		}
		// The third state exists only without an elevation holder. Otherwise it stays null and the
		// drawer receives null.
		if (elevationHolder == null) {
			composer.startReplaceableGroup(-1120330948);
			valueHolderRememberSwitchState3 = rememberSwitchState(z2 && ((Boolean) unitStateRememberMutableState.getValue()).booleanValue() && z3, composer);
		} else {
			composer.startReplaceableGroup(-370460166);
		}
		composer.endGroup(false);
		Modifier modifierPointerInputWithKey = ModifierCompanion.INSTANCE;
		// Pointer input is attached only with a holder and while z2 is true. Otherwise the plain
		// companion modifier is chained.
		if (elevationHolder != null && z2) {
			composer.startReplaceableGroup(-1120326066);
			Composer composer3 = composer;
			boolean zChanged = composer3.changedInstance(elevationHolder);
			Object rememberedHandler = composer3.rememberedValue();
			if (zChanged || rememberedHandler == empty) {
				rememberedHandler = new ElevationPointerHandler(elevationHolder, (byte) 2);
				composer3.updateRememberedValue(rememberedHandler);
			}
			modifierPointerInputWithKey = PointerInputKt.pointerInputWithKey(modifierPointerInputWithKey, elevationHolder, (PointerInputEventHandler) rememberedHandler);
			composer3.endGroup(false);
		} else {
			composer.startReplaceableGroup(-1120301717);
			composer.endGroup(false);
		}
		Modifier switchModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, z2).then(modifierPointerInputWithKey);
		Composer composer4 = composer;
		// Any changed input rebuilds the drawer, including a new holder instance or z per its bits
		// in i. Otherwise the remembered drawer is reused.
		boolean z7 = composer4.changed(switchStateRememberSwitchState) | (((i & 112) ^ 48) > 32 && composer4.changed(z) || (i & 48) == 32) | composer4.changed(valueHolderRememberSwitchState) | composer4.changedInstance(elevationHolder) | composer4.changed(valueHolderRememberSwitchState3);
		Object rememberedDrawer = composer4.rememberedValue();
		if (z7 || rememberedDrawer == empty) {
			SwitchDrawer switchDrawer2 = new SwitchDrawer(switchStateRememberSwitchState, z, valueHolderRememberSwitchState, elevationHolder, valueHolderRememberSwitchState3);
			composer4.updateRememberedValue(switchDrawer2);
			rememberedDrawer = switchDrawer2;
		}
		return UiHelpersKt.onGestureDrag(switchModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Draws from the checked state alone. The bits for switchParams are read from i as in
	 * switchModifier.
	 */
	public static final Modifier thumbModifier(Modifier modifier, boolean z, SwitchParams switchParams, Composer composer, int i) {
		modifier.getClass();
		switchParams.getClass();
		ValueHolder switchStateRememberSwitchState = rememberSwitchState(((Boolean) ShaderLists.rememberCheckedState(switchParams, composer, (i >> 6) & 14).getValue()).booleanValue(), composer);
		Modifier thumbModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, true);
		Composer composer2 = composer;
		boolean z2 = composer2.changed(switchStateRememberSwitchState) | (((i & 112) ^ 48) > 32 && composer2.changed(z) || (i & 48) == 32);
		Object rememberedDrawer = composer2.rememberedValue();
		if (z2 || rememberedDrawer == Composers.EMPTY) {
			ThumbContentDrawer thumbContentDrawer2 = new ThumbContentDrawer(switchStateRememberSwitchState, z, (byte) 1);
			composer2.updateRememberedValue(thumbContentDrawer2);
			rememberedDrawer = thumbContentDrawer2;
		}
		return UiHelpersKt.onGestureDrag(thumbModifier, (DrawStep) rememberedDrawer);
	}

	public static final Modifier trackModifier(Modifier modifier, boolean z, SwitchParams switchParams, Composer composer, int i) {
		modifier.getClass();
		switchParams.getClass();
		int i2 = i >> 6;
		BlurRadius blurRadiusRememberCheckedState = ShaderLists.rememberCheckedState(switchParams, composer, i2 & 14);
		BlurRadius blurRadiusRememberPressedState = Comparisons.rememberPressedState(switchParams, composer, i2 & 14);
		ValueHolder switchStateRememberSwitchState = rememberSwitchState(((Boolean) blurRadiusRememberCheckedState.getValue()).booleanValue(), composer);
		ValueHolder switchStateRememberSwitchState2 = rememberSwitchState(((Boolean) blurRadiusRememberPressedState.getValue()).booleanValue(), composer);
		// Eight units converted to pixels. It is part of the change check, so a density change
		// rebuilds the drawer.
		float px = ((Density) composer.consume(DensityLocals.LocalDensity)).toPx(8.0f);
		Modifier trackModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, true);
		Composer composer2 = composer;
		boolean z2 = composer2.changed(px) | composer2.changed(switchStateRememberSwitchState) | (((i & 112) ^ 48) > 32 && composer2.changed(z) || (i & 48) == 32) | composer2.changed(switchStateRememberSwitchState2);
		Object rememberedDrawer = composer2.rememberedValue();
		if (z2 || rememberedDrawer == Composers.EMPTY) {
			TrackDrawer trackDrawer = new TrackDrawer(px, switchStateRememberSwitchState, z, switchStateRememberSwitchState2);
			composer2.updateRememberedValue(trackDrawer);
			rememberedDrawer = trackDrawer;
		}
		return UiHelpersKt.onGestureDrag(trackModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Like trackModifier, but z2 gates both states and the optional modifier.
	 */
	public static final Modifier offsetModifier(Modifier modifier, boolean z, SwitchParams switchParams, boolean z2, Composer composer, int i) {
		modifier.getClass();
		switchParams.getClass();
		int i2 = i >> 6;
		BlurRadius blurRadiusRememberCheckedState = ShaderLists.rememberCheckedState(switchParams, composer, i2 & 14);
		BlurRadius blurRadiusRememberPressedState = Comparisons.rememberPressedState(switchParams, composer, i2 & 14);
		ValueHolder switchStateRememberSwitchState = rememberSwitchState(z2 && ((Boolean) blurRadiusRememberCheckedState.getValue()).booleanValue(), composer);
		ValueHolder switchStateRememberSwitchState2 = rememberSwitchState(z2 && ((Boolean) blurRadiusRememberPressedState.getValue()).booleanValue(), composer);
		Modifier offsetModifier = DemoUtils.applyOptionalModifier(modifier, switchParams, z2);
		Composer composer2 = composer;
		boolean z3 = composer2.changed(switchStateRememberSwitchState) | (((i & 112) ^ 48) > 32 && composer2.changed(z) || (i & 48) == 32) | composer2.changed(switchStateRememberSwitchState2);
		Object rememberedDrawer = composer2.rememberedValue();
		if (z3 || rememberedDrawer == Composers.EMPTY) {
			OffsetDrawer offsetDrawer2 = new OffsetDrawer(switchStateRememberSwitchState, z, switchStateRememberSwitchState2);
			composer2.updateRememberedValue(offsetDrawer2);
			rememberedDrawer = offsetDrawer2;
		}
		return UiHelpersKt.onGestureDrag(offsetModifier, (DrawStep) rememberedDrawer);
	}

	/**
	 * Remembers one ViewUpdater, pushes value into it after composition, and keeps an observer
	 * registered while the updater stays in composition. Each call takes three remembered slots in
	 * a fixed order, so calls must not be skipped conditionally outside a group.
	 */
	public static final ValueHolder rememberSwitchState(boolean value, Composer composer) {
		Object rememberedUpdater = composer.rememberedValue();
		EmptyMarker empty = Composers.EMPTY;
		if (rememberedUpdater == empty) {
			rememberedUpdater = new ViewUpdater();
			composer.updateRememberedValue(rememberedUpdater);
		}
		ViewUpdater viewUpdater = (ViewUpdater) rememberedUpdater;
		Composer composer2 = composer;
		boolean zChanged = composer2.changedInstance(viewUpdater) | composer2.changed(value);
		Object rememberedEffect = composer2.rememberedValue();
		// The same effect object is reused until value or the updater changes.
		if (zChanged || rememberedEffect == empty) {
			ViewStateEffect viewStateEffect = new ViewStateEffect(viewUpdater, value, (byte) 4);
			composer2.updateRememberedValue(viewStateEffect);
			rememberedEffect = viewStateEffect;
		}
		Effects.sideEffect((Resolvable) rememberedEffect, composer);
		boolean zChanged2 = composer.changedInstance(viewUpdater);
		Object rememberedObserver = composer.rememberedValue();
		if (zChanged2 || rememberedObserver == empty) {
			ViewObserver viewObserver = new ViewObserver(viewUpdater, (byte) 0);
			composer.updateRememberedValue(viewObserver);
			rememberedObserver = viewObserver;
		}
		Effects.disposableEffect(viewUpdater, (DrawStep) rememberedObserver, composer);
		return viewUpdater.holder;
	}

	static {
		// One evaluator is shared by every call to argb.
		ArgbEvaluator argbEvaluator2 = new ArgbEvaluator();
		argbEvaluator = argbEvaluator2;
	}
}
