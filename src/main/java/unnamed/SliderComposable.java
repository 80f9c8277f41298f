/*
 * The body of a composable lambda that lays out a slider. renderSlider folds the theme holder's
 * change state into the flags, then either skips the group or rebuilds the slider. It remembers a
 * draw step built from the slider state and a callback step built from the steps holder and colour
 * set. Each is recreated only when its inputs change or nothing has been remembered yet. Both
 * steps, together with marks, label, flags and an optional step count, are then passed to
 * SliderPlacer.place.
 */
package unnamed;

import java.util.List;

public final class SliderComposable implements ComposeFunction4 {
    public final SliderState sliderState;
    public final List marks;
    public final boolean enabled;
    public final JobHolder modifier;
    public final SliderColorSet colors;
    public final String label;
    public final byte flags;

    /**
     * The steps parameter is stored in the field named modifier, and flagsInt is truncated to a
     * byte.
     */
    public SliderComposable(SliderState sliderState, List marks, boolean enabled, JobHolder steps, SliderColorSet colors, String label, int flagsInt) {
        this.sliderState = sliderState;
        this.marks = marks;
        this.enabled = enabled;
        this.modifier = steps;
        this.colors = colors;
        this.label = label;
        this.flags = (byte) flagsInt;
    }

    @Override
    public final Object renderSlider(Object rowScope, Object constraints, Object composer, Object changed) {
        ContentScope scope = (ContentScope) rowScope;
        ThemeHolder themeHolder = (ThemeHolder) constraints;
        Composer composer2 = (Composer) composer;
        int changed2 = (Integer) changed;
        
        scope.getClass();
        themeHolder.getClass();
        
        // When none of the bits in 48 are set, 32 or 16 is added depending on
        // composer2.f(themeHolder).
        if ((changed2 & 48) == 0) {
            changed2 |= composer2.f(themeHolder) ? 32 : 16;
        }
        
        if (composer2.U(changed2 & 1, (changed2 & 145) != 144)) {
            SliderState state = this.sliderState;
            boolean changedState = composer2.h(state);
            Object rem = composer2.rememberedValue();
            EmptyMarker empty = ComposerEmpties.EMPTY;
            
            // The slot holds the empty marker on the first composition, so a draw step is always
            // created then.
            if (changedState || rem == empty) {
                SliderDrawLambdas drawLambda = new SliderDrawLambdas(state, (byte) 0);
                composer2.updateRememberedValue(drawLambda);
                rem = drawLambda;
            }
            
            DrawStep drawStep = (DrawStep) rem;
            Modifier modifier = ModifierFactory.drawWith(EmptyModifier.empty, drawStep);
            
            // The thumb is interactive only when the slider is enabled and its state is not fixed.
            boolean thumbEnabled = this.enabled && !state.isFixed();
            
            JobHolder steps = this.modifier;
            boolean changedSteps = composer2.f(steps);
            SliderColorSet colors = this.colors;
            boolean changedColors = composer2.h(colors);
            
            Object colorsRem = composer2.rememberedValue();
            // The callback step is rebuilt when either the steps holder or the colour set reports
            // a change.
            if (changedSteps | changedColors || colorsRem == empty) {
                SliderCallbackLambdas callback = new SliderCallbackLambdas(colors, steps, (byte) 1);
                composer2.updateRememberedValue(callback);
                colorsRem = callback;
            }
            
            DrawStep callbackStep = (DrawStep) colorsRem;
            SliderRange range = colors.range;
            String label = this.label;
            byte flags = this.flags;
            
            Integer fixedValue = state.fixedValue();
            // stepCount carries fixedValue only for a fixed state. Otherwise it is null.
            Integer stepCount = !state.isFixed() ? null : fixedValue;
            
            SliderPlacer.place(modifier, this.marks, thumbEnabled, callbackStep, range, themeHolder, label, flags, colors, stepCount, null, composer2, (changed2 << 12) & 458752, 1024);
        } else {
            composer2.skipToGroupEnd();
        }
        
        return UnitValue.INSTANCE;
    }
}
