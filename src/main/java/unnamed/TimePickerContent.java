/*
 * Composes time picker content in one of two forms chosen by the constructor. The row form places
 * an hour and a minute number picker side by side. In 12-hour mode it shows the stored hour on a 1
 * to 12 scale and renders extra group content either before or after the pickers. Change handlers
 * and locale formatters are remembered and rebuilt only when their inputs change. The other form
 * forwards its stored arguments to TimePickers.timePicker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

public final class TimePickerContent implements ScopedSuspendFunction {

    // Selects the picker row body (0) or the whole picker call (1).
    public final byte variant;
    public final boolean is24Hour;
    public final boolean showSeconds;
    /**
     * modifier, items, callback and selection hold different types in each variant, and invoke
     * casts them by variant, so an instance works only with its own constructor's variant.
     */
    public final Object modifier;
    public final String hourLabel;
    public final Object items;
    public final DrawStep formatter;
    public final Object callback;
    public final String minuteLabel;
    public final Object selection;

    /**
     * Row variant: callback holds the Locale, and selection holds the state that is given to both
     * change handlers.
     */
    public TimePickerContent(boolean is24Hour, boolean showSeconds, GroupContent groupContent, ContentState contentState, DrawStep formatter, String hourLabel, Locale locale, String minuteLabel, MutableState mutableState) {
        this.variant = 0;
        this.is24Hour = is24Hour;
        this.showSeconds = showSeconds;
        this.modifier = groupContent;
        this.items = contentState;
        this.formatter = formatter;
        this.hourLabel = hourLabel;
        this.callback = locale;
        this.minuteLabel = minuteLabel;
        this.selection = mutableState;
    }

    /**
     * Forwarding variant: items holds the list, callback the second step and selection the
     * colours.
     */
    public TimePickerContent(Modifier modifier, String hourLabel, String minuteLabel, boolean is24Hour, DrawStep formatter, ArrayList arrayList, DrawStep secondStep, TimePickerColors colors, boolean showSeconds, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.hourLabel = hourLabel;
        this.minuteLabel = minuteLabel;
        this.is24Hour = is24Hour;
        this.formatter = formatter;
        this.items = arrayList;
        this.callback = secondStep;
        this.selection = colors;
        this.showSeconds = showSeconds;
    }

    @Override // unnamed.ScopedSuspendFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                GroupContent groupContent = (GroupContent) this.modifier;
                ContentState contentState = (ContentState) this.items;
                Locale locale = (Locale) this.callback;
                Unit unit = Unit.INSTANCE;
                MutableState mutableState = (MutableState) this.selection;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                Integer changedFlags = 6;
                // When shouldExecute returns false the row is skipped through skipToGroupEnd and
                // Unit is still returned.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Modifier rowModifier = SizeModifiers.padding(ModifierUtils.padding(Sizing.FILL_WIDTH, ActionHandler.dimensions(composer).contentPadding, 16.0f), 0.0f, 12.0f, 1);
                    RowMeasurePolicy measurePolicy = RowLayouts.rowMeasurePolicy(ObjectUtils.START, ActionHandler.CENTER_VERTICALLY, composer, 54);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier materialized = ModifierUtils.materialize(composer, rowModifier);
                    Tracing.INSTANCE.getClass();
                    // The row node is created only while inserting and reused otherwise; the
                    // setters then write its measure policy, locals, key and modifier.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(ComposeLocals.NODE_FACTORY);
                    } else {
                        composer.useNode();
                    }
                    Composables.update(ActionHandler.SET_MEASURE_POLICY, composer, measurePolicy);
                    Composables.update(ActionHandler.SET_LOCALS, composer, localMap);
                    Composables.update(ActionHandler.SET_COMPOSITE_KEY, composer, Integer.valueOf(hashCode));
                    Composables.applyKeyHash(composer);
                    Composables.update(ActionHandler.SET_MODIFIER, composer, materialized);
                    // The group content goes before the pickers only in 12-hour mode with
                    // showSeconds set; otherwise the branch opens an empty group under its own
                    // key.
                    if (is24Hour || !showSeconds) {
                        composer.startReplaceGroup(1246573965);
                    } else {
                        composer.startReplaceGroup(1841327133);
                        groupContent.render(composer, changedFlags);
                    }
                    composer.endGroup(false);
                    EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                    Modifier hourModifier = Sizing.width(emptyModifier, 62.0f);
                    // In 12-hour mode, hour 0 becomes 1 + (11 % 12) = 12, hour 13 becomes 1 + (24
                    // % 12) = 1, and hour 12 stays 12; 24-hour mode shows the hour unchanged.
                    int hour = contentState.hour;
                    // 12-hour mode shows hours 1..12
                    int shownHour = !is24Hour ? 1 + ((hour + 11) % 12) : hour;
                    DrawStep formatter = this.formatter;
                    // The hour handler is rebuilt when the formatter or the mode changes;
                    // otherwise the remembered one is reused.
                    boolean changed = composer.changed(formatter) | composer.changedFlag(is24Hour);
                    Object hourHandler = composer.rememberedValue();
                    EmptyMarker empty = ComposerEmpties.EMPTY;
                    if (changed || hourHandler == empty) {
                        hourHandler = new HourChangeHandler((byte) 1, mutableState, formatter, is24Hour);
                        composer.updateRememberedValue(hourHandler);
                    }
                    DrawStep onHourChange = (DrawStep) hourHandler;
                    // The hour range follows the mode, 0 to 23 or 1 to 12, matching shownHour.
                    StepRange hourRange = is24Hour ? new StepRange(0, 23, 1) : new StepRange(1, 12, 1);
                    boolean changed2 = composer.changed(locale) | composer.changedFlag(false);
                    Object hourFormat = composer.rememberedValue();
                    // The hour formatter is rebuilt only when the locale changes.
                    if (changed2 || hourFormat == empty) {
                        hourFormat = new LocaleFormatter(locale, (byte) 1);
                        composer.updateRememberedValue(hourFormat);
                    }
                    DrawStep hourFormatter = (DrawStep) hourFormat;
                    UiComponents.numberPicker(hourModifier, shownHour, onHourChange, hourRange, this.hourLabel, false, true, false, 0.0f, 0.0f, 0.0f, false, false, 0L, hourFormatter, null, composer, 0, 0, 49056);
                    Modifier minuteModifier = Sizing.width(emptyModifier, 62.0f);
                    int minute = contentState.minute;
                    boolean changed3 = composer.changed(formatter);
                    Object minuteHandler = composer.rememberedValue();
                    // The minute handler depends only on the formatter, and the minute formatter
                    // only on the locale; minutes run 0 to 59 in both modes.
                    if (changed3 || minuteHandler == empty) {
                        minuteHandler = new MinuteChangeHandler(mutableState, formatter, (byte) 0);
                        composer.updateRememberedValue(minuteHandler);
                    }
                    DrawStep onMinuteChange = (DrawStep) minuteHandler;
                    StepRange minuteRange = new StepRange(0, 59, 1);
                    boolean changed4 = composer.changed(locale);
                    Object minuteFormat = composer.rememberedValue();
                    if (changed4 || minuteFormat == empty) {
                        minuteFormat = new LocaleFormatter(locale, (byte) 2);
                        composer.updateRememberedValue(minuteFormat);
                    }
                    DrawStep minuteFormatter = (DrawStep) minuteFormat;
                    UiComponents.numberPicker(minuteModifier, minute, onMinuteChange, minuteRange, this.minuteLabel, false, true, false, 0.0f, 0.0f, 0.0f, false, false, 100L, minuteFormatter, null, composer, 0, 3072, 40864);
                    // The group content goes after the pickers only in 12-hour mode without
                    // showSeconds, so it renders exactly once in 12-hour mode and never in 24-hour
                    // mode.
                    if (is24Hour || showSeconds) {
                        composer.startReplaceGroup(1247402285);
                    } else {
                        composer.startReplaceGroup(1841353853);
                        groupContent.render(composer, changedFlags);
                    }
                    composer.endGroup(false);
                    // Closes the row node opened above.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) this.modifier;
                ArrayList arrayList = (ArrayList) this.items;
                DrawStep drawStep = (DrawStep) this.callback;
                TimePickerColors colors = (TimePickerColors) this.selection;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming flags are only null-checked; fresh flags from updateChangedFlags(1)
                // are passed to timePicker instead.
                int changedFlags = ViewHelper.updateChangedFlags(1);
                TimePickers.timePicker(modifier, this.hourLabel, this.minuteLabel, this.is24Hour, this.formatter, arrayList, drawStep, colors, this.showSeconds, composer3, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
