/*
 * Renders a paged month calendar as composable functions that drive a composer directly.
 * DatePicker resolves its defaults, checks that the selected date lies within the minimum and
 * maximum dates, and keeps the pager, view model, calendar state and several boolean and index
 * holders in remembered slots. It then lays out a header of two CalendarIconButton calls around a
 * clickable month title and hands the body to MonthHeaderGroup through animatedContent. MonthGrid
 * lays out a weekday header and five or six week rows of DayCell, and MonthHeader derives locale
 * field order, short month names and the selectable month and day bounds for MonthHeaderContent.
 * Each of the five composables opens a restart group, folds every parameter's change state into
 * dirty bits, then runs or skips its body, and finally registers a lambda that calls it again with
 * the same arguments.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.format.DateFormat;

import com.itos.coui.demo.R;

import java.text.DateFormatSymbols;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class CalendarKt {
    /**
     * Cubic easing whose second control point (0.67, 1) mirrors the first (0.33, 0) about the
     * centre (0.5, 0.5), so the curve speeds up and slows down symmetrically.
     */
    public static final CubicEasing STANDARD_EASING = new CubicEasing(0.33f, 0.0f, 0.67f, 1.0f);
    /**
     * Single chevron vector shared by the previous-month and next-month header buttons;
     * CalendarIconButton tells the two apart through its enabled flag rather than through a second
     * icon.
     */
    public static final ImageVector CALENDAR_CHEVRON_ICON;
    /**
     * Shown next to the month title while the pagerScrolling state reads false; DatePicker swaps
     * it for CALENDAR_COLLAPSE_ICON when that state is true.
     */
    public static final ImageVector CALENDAR_EXPAND_ICON;
    public static final ImageVector CALENDAR_COLLAPSE_ICON;

    static {
        // Chevron icon on a 24 by 24 canvas and viewport; the same value repeats for width, height
        // and both viewport sizes, so the path coordinates below are in canvas units.
        IconBuilder iconBuilder = new IconBuilder("CalendarChevron", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
        SolidColor solidColor = new SolidColor(-72057594037927936L);
        ArrayList list = new ArrayList(32);
        // Four nodes draw an open polyline whose corner, near x 7.8, is rounded by a short curve,
        // so its apex points toward the smaller-x side of the box.
        list.add(new MoveNode(13.84f, 5.636f));
        list.add(new LineNode(7.829f, 11.646f));
        list.add(new CurveNode(7.634f, 11.842f, 7.634f, 12.158f, 7.829f, 12.354f));
        list.add(new LineNode(13.84f, 18.364f));
        // Passes the colour together with a 1.4 width and no value in the earlier colour slot,
        // while the two icons below fill that earlier slot and pass width 0.
        IconBuilder.addPath(iconBuilder, list, 0, null, solidColor, 1.4f, 1, 1, 4.0f, 14336);
        CALENDAR_CHEVRON_ICON = iconBuilder.build();
        // The expand and collapse icons use a 16 by 16 canvas, matching the 16-unit icon box that
        // DatePicker places beside the title.
        IconBuilder iconBuilder2 = new IconBuilder("CalendarExpand", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224);
        PathParser pathParser = new PathParser((byte) 24);
        // The parser turns the path string into a node list, which the next line reads back from
        // the parser's nodes field.
        pathParser.parse("M4.1,5.5h7.8a0.6,0.6 0,0 1,0.6 0.6,0.65 0.65,0 0,1 -0.13,0.38L8.58,11.22a0.76 0.76,0 0,1 -1 0.12l-0.11,-0.12L3.63,6.48a0.61 0.61,0 0,1 0.09 -0.85A0.65 0.65,0 0,1,4.1 5.5Z");
        ArrayList nodes = (ArrayList) pathParser.nodes;
        EmptyList emptyList = EmptyList.INSTANCE;
        // If parsing left nodes null, the empty list is used, so building the icon still succeeds
        // with an empty path.
        IconBuilder.addPath(iconBuilder2, nodes != null ? nodes : emptyList, 1, new SolidColor(-72057594037927936L), null, 0.0f, 0, 0, 0.0f, 16372);
        CALENDAR_EXPAND_ICON = iconBuilder2.build();
        IconBuilder iconBuilder3 = new IconBuilder("CalendarCollapse", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224);
        PathParser pathParser2 = new PathParser((byte) 24);
        // Built the same way as the expand icon but from its own path string; DatePicker shows it
        // when the header's expanded state is true.
        pathParser2.parse("M4.1,10.5h7.8a0.6,0.6 0,0 0,0.6 -0.6,0.65 0.65,0 0,0 -0.13,-0.38L8.58,4.78a0.76,0.76 0,0 0,-1 -0.12l-0.11,0.12L3.63,9.52a0.61,0.61 0,0 0,0.09 0.85A0.65,0.65 0,0 0,4.1 10.5Z");
        ArrayList nodes1 = (ArrayList) pathParser2.nodes;
        IconBuilder.addPath(iconBuilder3, nodes1 != null ? nodes1 : emptyList, 1, new SolidColor(-72057594037927936L), null, 0.0f, 0, 0, 0.0f, 16372);
        CALENDAR_COLLAPSE_ICON = iconBuilder3.build();
    }

    /**
     * Draws one 32-wide clickable box holding the chevron icon. DatePicker passes false in enabled
     * for the previous-month button and true for the next-month button, while selected carries
     * whether navigation is possible and alpha carries the spring value. Each of the seven
     * parameters owns a three-bit slot in changed: a zero slot means the caller did not know, so
     * the composer is asked and 4 (different) or 2 (same) shifted into that slot is OR'd in.
     */
    public static final void CalendarIconButton(Modifier modifier, String contentDescription, boolean enabled, boolean selected, CalendarColors colors, float alpha, Resolvable onClick, Composer composer, int changed) {
        composer.startRestartGroup(-1562678791);
        int dirty;
        // Slot zero covers bits 1 to 3, so masks 6, 0x30, 0x180 and so on test each parameter's
        // slot in turn; a non-zero slot means the caller already knew the state and the composer
        // is not asked.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(selected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(colors) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(alpha) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        // Mask 0x92493 keeps bit 0 plus the low "same" bit of all seven slots, and 599186 is that
        // pattern without bit 0, so the body is skipped only when every slot reads "same" and the
        // force bit is clear; one changed parameter, or a forced recomposition, makes it run.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpties.EMPTY;
            // The interaction source is created on first composition via rememberDefault and read
            // back from the slot afterwards, so press state survives recomposition.
            Placement interactionSource = (Placement) (remembered == empty ? HashUtils.rememberDefault(composer) : remembered);
            // Fixed 32 width with default padding, then the clickable outline that receives the
            // LocalView helper, the selected flag, role BoundsSpec(0) and onClick; the trailing 8
            // is a default mask for the call.
            Modifier clickable = UiHelpersKt.clipWithOutline(ComposeSupportKt.applyPadding(Sizing.widthOf(modifier, 32.0f), PaddingValues.Default), interactionSource, (ViewHelper) composer.consume(ViewHelperLocals.LocalView), selected, null, new BoundsSpec(0), onClick, 8);
            // The remembered alpha draw step is rebuilt only when the alpha slot reads "different"
            // (131072) or the slot is still empty; otherwise the earlier ScaleOffset keeps drawing
            // with its captured value.
            int alphaChanged = (0x70000 & dirty) == 131072 ? 1 : 0;
            Object alphaBlock = composer.rememberedValue();
            if (alphaChanged != 0 || alphaBlock == empty) {
                alphaBlock = new ScaleOffset(alpha, (byte) 0);
                composer.updateRememberedValue(alphaBlock);
            }
            Modifier boxModifier = DrawModifiers.drawWithCallback(clickable, (DrawStep) alphaBlock);
            MeasurePolicy measurePolicy = ModifierUtils.boxMeasurePolicy(ActionHandler.ALIGN_CENTER, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope localScope = composer.currentCompositionLocalScope();
            Modifier materialized = Comparisons.materialize(composer, boxModifier);
            // Emits the box layout node: a new node is created only while inserting, otherwise the
            // existing node is reused, and then its measure policy, local scope, key hash and
            // modifier are written in that order, with initNode between the hash and the modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeLocals.NodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(ActionHandler.SET_MEASURE_POLICY, composer, measurePolicy);
            Composables.set(ActionHandler.SET_LOCAL_MAP, composer, localScope);
            Composables.set(ActionHandler.SET_KEY_HASH, composer, Integer.valueOf(hashCode));
            Composables.initNode(composer);
            Composables.set(ActionHandler.SET_MODIFIER, composer, materialized);
            Modifier iconSize = Sizing.widthOf(EmptyModifier.INSTANCE, 24.0f);
            // The icon draw step captures enabled, so it is rebuilt when the enabled slot (0x380)
            // reads "different"; this is how the one chevron vector renders differently for the
            // previous and next buttons.
            int enabledChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object iconBlock = composer.rememberedValue();
            if (enabledChanged != 0 || iconBlock == empty) {
                iconBlock = new PaddingModifier((byte) 0, enabled);
                composer.updateRememberedValue(iconBlock);
            }
            Modifier iconModifier = DrawModifiers.drawWithCallback(iconSize, (DrawStep) iconBlock);
            // The content-description slot (0x70) shifted left by 3 lands in the third slot of
            // setIcon's flags, forwarding whether the description changed, and 0x30 marks the
            // second slot as already known.
            ComposeUtils.setIcon((dirty << 3) & 0x380 | 0x30, 0, colors.contentColor, composer, CALENDAR_CHEVRON_ICON, iconModifier, contentDescription);
            composer.endGroup(true);
        } else {
            // When nothing changed the whole group is skipped, and the previously emitted node and
            // icon stay as they were.
            composer.skipToGroupEnd();
        }
        // The restart scope is null when nothing read state inside the group; otherwise the lambda
        // stored here re-invokes this function with the same arguments and the original changed
        // flags.
        UpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new CalendarIconButtonLambda(modifier, contentDescription, enabled, selected, colors, alpha, onClick, changed);
        }
    }

    /**
     * Derives everything the month header content needs for the displayed month and passes it to
     * MonthHeaderContent inside a 159-tall box. Locale-dependent values (the best date pattern and
     * the short month names) are remembered and recomputed only when the locale slot reads
     * "different". The field order from the pattern is recomputed when the pattern or the layout
     * direction changes. displayedMonthRef is a state holder created once from the first
     * displayedMonth and handed both to MonthHeaderEffect and to the content.
     */
    public static final void MonthHeader(LocalDate displayedMonth, LocalDate minDate, LocalDate maxDate, Locale locale, String modeDescription, String yearDescription, String monthDescription, boolean isYearMode, CalendarColors colors, DrawStep onModeToggle, Composer composer, int changed) {
        composer.startRestartGroup(643607642);
        // All ten parameters are queried unconditionally, each adding its own 2 or 4 value to its
        // slot, so any caller-supplied knowledge in changed is only OR'd in alongside the fresh
        // answers.
        int dirty = changed | (composer.changedInstance(displayedMonth) ? 4 : 2) | (composer.changedInstance(minDate) ? 32 : 16) | (composer.changedInstance(maxDate) ? 256 : 128) | (composer.changed(locale) ? 2048 : 1024) | (composer.changed(modeDescription) ? 16384 : 8192) | (composer.changed(yearDescription) ? 131072 : 65536) | (composer.changed(monthDescription) ? 1048576 : 524288) | (composer.changed(isYearMode) ? 8388608 : 4194304) | (composer.changed(colors) ? 67108864 : 33554432) | (composer.changedInstance(onModeToggle) ? 536870912 : 268435456);
        // Mask 0x12492493 and pattern 306783378 (0x12492492) cover bit 0 and the ten "same" bits,
        // so the body runs unless all ten parameters compare equal and no force bit is set.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            LayoutDirectionHolder direction = (LayoutDirectionHolder) composer.consume(CompositionLocals.LocalLayoutDirection);
            int localeBits = dirty & 0x1c00;
            int localeChanged = localeBits == 2048 ? 1 : 0;
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpties.EMPTY;
            if (localeChanged != 0 || rememberedValue == empty) {
                // Asks Android for the locale's best pattern containing a four-digit year, the
                // full month name and a two-digit day; only the order of its y, M and d letters is
                // used below.
                rememberedValue = DateFormat.getBestDateTimePattern(locale, "yyyyMMMMdd");
                composer.updateRememberedValue(rememberedValue);
            }
            String fullPattern = (String) rememberedValue;
            boolean patternChanged = composer.changed(fullPattern);
            // The field list depends on both the pattern text and the layout direction, so either
            // one changing invalidates the remembered list.
            boolean fieldsInvalid = composer.changed(direction.ordinal()) | patternChanged;
            Object rememberedValue2 = composer.rememberedValue();
            if (fieldsInvalid || rememberedValue2 == empty) {
                // keep only the year, month and day fields, in the locale's order
                Iterable chars = StringUtilsKt.toList(fullPattern);
                ArrayList arrayList = new ArrayList();
                for (Object obj : chars) {
                    // Keeps every y, M and d character, including repeats: a pattern such as "MMMM
                    // dd, yyyy" yields M, M, M, M, d, d, y, y, y, y.
                    if (StringUtilsKt.contains("yMd", (Character) obj)) {
                        arrayList.add(obj);
                    }
                }
                List fields = CollectionsKt.toMutableList(arrayList);
                // In right-to-left layouts the field order is reversed here because the content
                // below is provided with a forced left-to-right direction, so the reversal has to
                // be done by hand. Both branches give a reversed list; lists of more than one
                // element are copied first and then reversed in place.
                if (direction == LayoutDirectionHolder.Rtl) {
                    if (fields.size() <= 1) {
                        fields = CollectionsKt.reversed(fields);
                    } else {
                        fields = CollectionsKt.toList(fields);
                        Collections.reverse(fields);
                    }
                }
                rememberedValue2 = fields;
                composer.updateRememberedValue(rememberedValue2);
            }
            List patternFields = (List) rememberedValue2;
            // Whether the locale's language code equals "zh"; the flag is passed on to the content
            // unchanged.
            boolean isChinese = LaunchHelper.equalsNullable(locale.getLanguage(), "zh");
            int monthsChanged = localeBits == 2048 ? 1 : 0;
            Object rememberedValue3 = composer.rememberedValue();
            if (monthsChanged != 0 || rememberedValue3 == empty) {
                // Short month names for the locale, remembered under the same locale-change test
                // as the pattern above.
                rememberedValue3 = DateFormatSymbols.getInstance(locale).getShortMonths();
                composer.updateRememberedValue(rememberedValue3);
            }
            String[] shortMonths = (String[]) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            // Created only on first composition from the displayedMonth seen then; later values
            // reach it only through MonthHeaderEffect, which is rebuilt whenever the
            // displayedMonth instance changes.
            if (rememberedValue4 == empty) {
                rememberedValue4 = StateHolders.createStateHolder(displayedMonth);
                composer.updateRememberedValue(rememberedValue4);
            }
            MutableState displayedMonthRef = (MutableState) rememberedValue4;
            boolean dateChanged = composer.changedInstance(displayedMonth);
            Object rememberedValue5 = composer.rememberedValue();
            if (dateChanged || rememberedValue5 == empty) {
                rememberedValue5 = new MonthHeaderEffect(displayedMonth, displayedMonthRef, (byte) 0);
                composer.updateRememberedValue(rememberedValue5);
            }
            SizeModifiers.runEffect((Resolvable) rememberedValue5, composer);

            int year = displayedMonth.getYear();
            int month = displayedMonth.getMonthValue();
            // Bounds of the selectable range within the displayed year: months run from minDate's
            // month when the year equals minDate's year (otherwise 1) up to maxDate's month when
            // the year equals maxDate's year (otherwise 12).
            int firstMonth = year == minDate.getYear() ? minDate.getMonthValue() : 1;
            int lastMonth = year == maxDate.getYear() ? maxDate.getMonthValue() : 12;
            // Days are clipped only in the exact boundary months. For example, if minDate is the
            // 15th of March and March of that year is displayed, firstDay is 15 and lastDay is 31;
            // in any other month of that year firstDay is 1.
            int firstDay = year == minDate.getYear() && month == minDate.getMonthValue() ? minDate.getDayOfMonth() : 1;
            // lengthOfMonth accounts for leap years, so a non-boundary February gives 29 or 28.
            int lastDay = year == maxDate.getYear() && month == maxDate.getMonthValue() ? maxDate.getDayOfMonth() : YearMonth.of(year, month).lengthOfMonth();

            // Full-width box 159 tall, backed by the container colour, with a padding value of 16
            // taken by the same call.
            Modifier boxModifier = Comparisons.padding(Sizing.size(Sizing.FILL, 159.0f), colors.containerColor, 16.0f);
            MeasurePolicy measurePolicy = ModifierUtils.boxMeasurePolicy(ActionHandler.ALIGN_TOP_CENTER, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope localScope = composer.currentCompositionLocalScope();
            Modifier materialized = Comparisons.materialize(composer, boxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeLocals.NodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(ActionHandler.SET_MEASURE_POLICY, composer, measurePolicy);
            Composables.set(ActionHandler.SET_LOCAL_MAP, composer, localScope);
            Composables.set(ActionHandler.SET_KEY_HASH, composer, Integer.valueOf(hashCode));
            Composables.initNode(composer);
            Composables.set(ActionHandler.SET_MODIFIER, composer, materialized);
            // Forces left-to-right layout for everything inside, which is why the field list was
            // reversed manually for right-to-left locales; the content lambda captures all the
            // derived values computed above.
            ComposeUtils.provideLocal(CompositionLocals.LocalLayoutDirection.provides(LayoutDirectionHolder.Ltr),
                    ComposeUtils.launchAsync(358530900,
                    new MonthHeaderContent(patternFields, minDate, maxDate, colors, year, onModeToggle, modeDescription, isYearMode, isChinese, locale, firstMonth, lastMonth, month, yearDescription, shortMonths, displayedMonth, firstDay,
                    lastDay, monthDescription, displayedMonthRef), composer), composer, 56);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        UpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MonthHeaderLambda(displayedMonth, minDate, maxDate, locale, modeDescription, yearDescription, monthDescription, isYearMode, colors, onModeToggle, changed);
        }
    }

    /**
     * Draws one day of the grid: an outer clickable box of the given modifier, with an inner
     * 32-wide box that draws the selection layer and the day number. Parameters span two flag
     * words, with ten slots in changed and four in changed1 (font, locale, formatter, onClick).
     * Text colour, the start-date scale and the click handler are each rebuilt only when the slots
     * they depend on read "different".
     */
    public static final void DayCell(Modifier modifier, LocalDate date, boolean isCurrentMonth, boolean isStartDate, boolean isEndDate, CalendarState state, boolean isValid, boolean isToday, CalendarColors colors, long todayColor, FontHolder fontHolder, Locale locale, DateTimeFormatter formatter, Resolvable onClick, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-735373677);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(date) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(isCurrentMonth) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(isStartDate) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isEndDate) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            // The state slot has an extra bit 0x40000: when it is set the state is compared by
            // identity (changedInstance), otherwise by equality. MonthGrid sets that bit, so grid
            // cells compare the shared CalendarState by instance.
            dirty |= ((changed & 0x40000) == 0 ? composer.changed(state) : composer.changedInstance(state)) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(isValid) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(isToday) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(colors) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(todayColor) ? 536870912 : 268435456;
        }
        int dirty1;
        // changed1 follows the same slot layout starting at bit 1, so 6, 0x30, 0x180 and 0xc00
        // cover font, locale, formatter and onClick in that order.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(fontHolder) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            // Written with the test inverted but giving the same result: 32 when the locale
            // differs, 16 when it is the same.
            dirty1 |= !composer.changed(locale) ? 16 : 32;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(formatter) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        // The first word uses the ten-slot mask as in MonthHeader; the second uses 0x493 and 1170
        // (0x492) for its four slots, so a change in either word makes the body run.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (dirty1 & 0x493) != 1170)) {
            Object rememberedValue = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpties.EMPTY;
            // The interaction source is remembered once, and rememberState turns it into a state
            // the selection layer reads; the layer is rebuilt when that state object changes.
            Placement interactionSource = (Placement) (rememberedValue == empty ? HashUtils.rememberDefault(composer) : rememberedValue);
            MutableState rememberState = StateFactory.rememberState(interactionSource, composer, 6);

            // Colour precedence, checked in order: start date, then days outside the shown month,
            // then today, then out-of-range days. A today that falls outside the current month
            // therefore gets the disabled colour, and a start date wins over all the others.
            long textColor = colors.contentColor;
            if (isStartDate) {
                textColor = colors.selectedContentColor;
            } else if (!isCurrentMonth) {
                textColor = colors.disabledColor;
            } else if (isToday) {
                textColor = todayColor;
            } else if (!isValid) {
                // dates outside the allowed range are drawn at half alpha
                textColor = ColorUtils.blend(ColorUtils.alpha(textColor) * 0.5f, textColor);
            }

            // Only the start date follows the shared state's progress; every other cell behaves as
            // if fully settled at 1.
            float progress = isStartDate ? state.progress.floatValue() : 1.0f;
            // Maps progress 0..1 onto scale 0.8..1.0; for example progress 0.5 gives 0.2 × 0.5 +
            // 0.8 = 0.9.
            float scale = 0.2f * progress + 0.8f;
            BoundsSpec role = new BoundsSpec(3);
            int selectedBits = dirty & 0x1c00;
            // The click wrapper captures isStartDate and onClick, so it is rebuilt when either of
            // their slots reads "different" (2048 in its own word).
            int clickChanged = (selectedBits == 2048 ? 1 : 0) | ((dirty1 & 0x1c00) == 2048 ? 1 : 0);
            Object rememberedValue6 = composer.rememberedValue();
            if (clickChanged != 0 || rememberedValue6 == empty) {
                rememberedValue6 = new CellDrawStep(isStartDate, onClick, (byte) 0);
                composer.updateRememberedValue(rememberedValue6);
            }
            // Wraps the caller's modifier with the click behaviour, passing isValid as well, the
            // remembered interaction source, role BoundsSpec(3) and the handler above.
            Modifier clickable = SizeModifiers.applyOptionalModifier(modifier, isStartDate, interactionSource, isValid, role, (Resolvable) rememberedValue6);

            // This step depends on the date and the full-date formatter and is rebuilt when either
            // instance changes; it is attached on top of the click wrapper.
            boolean semanticsChanged = composer.changedInstance(date) | composer.changedInstance(formatter);
            Object rememberedValue10 = composer.rememberedValue();
            if (semanticsChanged || rememberedValue10 == empty) {
                rememberedValue10 = new DayCellLambda(date, formatter, (byte) 9);
                composer.updateRememberedValue(rememberedValue10);
            }
            Modifier semantics = PainterModifiers.onDrawModifier(clickable, false, (DrawStep) rememberedValue10);

            Alignment center = ActionHandler.ALIGN_CENTER;
            MeasurePolicy measurePolicy = ModifierUtils.boxMeasurePolicy(center, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope localScope = composer.currentCompositionLocalScope();
            Modifier materialized = Comparisons.materialize(composer, semantics);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeFactory = ComposeLocals.NodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            SetKey setMeasurePolicy = ActionHandler.SET_MEASURE_POLICY;
            Composables.set(setMeasurePolicy, composer, measurePolicy);
            SetKey setLocalMap = ActionHandler.SET_LOCAL_MAP;
            Composables.set(setLocalMap, composer, localScope);
            SetKey setKeyHash = ActionHandler.SET_KEY_HASH;
            Composables.set(setKeyHash, composer, Integer.valueOf(hashCode));
            Composables.initNode(composer);
            LocalProvider setModifier = ActionHandler.SET_MODIFIER;
            Composables.set(setModifier, composer, materialized);

            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Inner 32-wide box that carries the selection layer; it is nested inside the outer
            // node emitted above, so two groups are closed at the end.
            Modifier cellModifier = Sizing.widthOf(emptyModifier, 32.0f);
            // The layer lambda captures ten values, so it is rebuilt when any of them may have
            // changed: slot tests for todayColor, isStartDate, colors, isEndDate, isValid, isToday
            // and state, and direct composer checks for rememberState, progress and scale. The
            // state slot falls back to an identity check when bit 0x40000 is set.
            boolean layerChanged = (dirty & 0x70000000) == 536870912 | (selectedBits == 2048 | composer.changed(rememberState) | composer.changed(progress)) | composer.changed(scale)
                    | (dirty & 0xe000000) == 67108864 | (dirty & 0xe000) == 16384 | (dirty & 0x380000) == 1048576
                    | ((dirty & 0x70000) == 131072 || (dirty & 0x40000) != 0 && composer.changedInstance(state)) | (dirty & 0x1c00000) == 8388608;
            Object rememberedValue12 = composer.rememberedValue();
            if (layerChanged || rememberedValue12 == empty) {
                rememberedValue12 = new CellLambda(isStartDate, progress, todayColor, scale, colors, isEndDate, isValid, state, isToday, rememberState);
                composer.updateRememberedValue(rememberedValue12);
            }
            // Attaches the remembered layer lambda to the inner box; the lambda sees progress and
            // scale, so the start-date highlight can follow the state's progress.
            Modifier layer = UiHelpersKt.onGestureDrag(cellModifier, (DrawStep) rememberedValue12);
            MeasurePolicy innerPolicy = ModifierUtils.boxMeasurePolicy(center, false);
            int innerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope innerScope = composer.currentCompositionLocalScope();
            Modifier innerMaterialized = Comparisons.materialize(composer, layer);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, innerPolicy);
            Composables.set(setLocalMap, composer, innerScope);
            // setCompoundHash replaces the separate key-hash set and initNode calls that the outer
            // box uses, and comes before the modifier is set.
            HashUtils.setCompoundHash(innerHash, composer, setKeyHash, composer);
            Composables.set(setModifier, composer, innerMaterialized);

            // Formatting with the given locale lets the day number use that locale's digits rather
            // than plain ASCII digits.
            String format = String.format(locale, "%d", Arrays.copyOf(new Object[]{Integer.valueOf(date.getDayOfMonth())}, 1));
            Modifier textModifier;
            // A scaling draw step is applied to the text only while the start date is still short
            // of full progress; once progress reaches 1 the text gets the plain empty modifier.
            if (isStartDate && progress < 1.0f) {
                // The two branches open replaceable groups with different keys so that the
                // remembered ScaleOffset slot belongs only to the scaling branch and is dropped
                // cleanly when the branch flips.
                composer.startReplaceableGroup(1975792387);
                boolean scaleChanged = composer.changed(scale);
                Object rememberedValue13 = composer.rememberedValue();
                if (scaleChanged || rememberedValue13 == empty) {
                    rememberedValue13 = new ScaleOffset(scale, (byte) 1);
                    composer.updateRememberedValue(rememberedValue13);
                }
                textModifier = DrawModifiers.drawWithCallback(emptyModifier, (DrawStep) rememberedValue13);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(895027119);
                composer.endGroup(false);
                textModifier = emptyModifier;
            }

            // Day numbers are 16sp medium weight in the colour chosen above, using the remembered
            // font family passed in as fontHolder.
            long fontSize = TextUnitKt.sp(16);
            FontWeightHolder weight = FontWeightHolder.Medium;
            TextGeometry geometry = new TextGeometry(false);
            DrawModifiers.BasicText(format, textModifier, new Cursor(textColor, fontSize, weight, null, fontHolder, 0L, 0L, 3, 0, 0L, geometry, null, 16220120), null, 0, false, 1, 0, composer, 0x180000, 0x3B8);

            // The first end closes the inner layer box and the second closes the outer clickable
            // box, matching the two startReusableNode calls.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        UpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new DayCellLambdaOuter(modifier, date, isCurrentMonth, isStartDate, isEndDate, state, isValid, isToday, colors, todayColor, fontHolder, locale, formatter, onClick, changed, changed1);
        }
    }

    /**
     * Lays out one month as a column: a 40-tall weekday header row followed by five or six week
     * rows of seven DayCell calls each, all dates taken from a grid that starts on the Sunday on
     * or before the first of the month. Selection, today and range checks are computed per cell
     * here and passed down, and each cell's click handler is remembered so that it calls
     * onDateClick with that cell's date.
     */
    public static final void MonthGrid(YearMonth month, CalendarState state, LocalDate today, LocalDate minDate, LocalDate maxDate, Locale locale, CalendarColors colors, long todayColor, FontHolder fontHolder, DateTimeFormatter formatter, DrawStep onDateClick, Composer composer, int changed) {
        LocalProvider setModifier = ActionHandler.SET_MODIFIER;
        SetKey setKeyHash = ActionHandler.SET_KEY_HASH;
        SetKey setLocalMap = ActionHandler.SET_LOCAL_MAP;
        SetKey setMeasurePolicy = ActionHandler.SET_MEASURE_POLICY;
        ComposeNodeFactory alignTop = ActionHandler.ALIGN_TOP;
        CalendarStyle arrangement = LaunchHelper.ARRANGE_START;

        composer.startRestartGroup(299640245);
        // Nine parameters are queried; fontHolder has no slot in this word, and the tenth slot
        // (formatter) sits at bits 28 to 30.
        int dirty = changed | (composer.changedInstance(month) ? 4 : 2) | (composer.changedInstance(state) ? 32 : 16) | (composer.changedInstance(today) ? 256 : 128) | (composer.changedInstance(minDate) ? 2048 : 1024) | (composer.changedInstance(maxDate) ? 16384 : 8192) | (composer.changed(locale) ? 131072 : 65536) | (composer.changed(colors) ? 1048576 : 524288) | (composer.changed(todayColor) ? 8388608 : 4194304) | (composer.changedInstance(formatter) ? 536870912 : 268435456);
        int dirty1;
        // onDateClick is tracked alone in a second word: 4 when the instance differs, 2 when it is
        // the same.
        if (composer.changedInstance(onDateClick)) {
            dirty1 = 4;
        } else {
            dirty1 = 2;
        }
        // The body runs when any of the nine tracked parameters or onDateClick differs, or when
        // the force bit is set.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            // the grid starts on the Sunday on or before the first of the month
            int leadingDays = month.atDay(1).getDayOfWeek().getValue() % 7;
            // DayOfWeek numbers Monday 1 through Sunday 7, so the modulo makes Sunday 0. A month
            // starting on a Wednesday (3) gets three leading days and the grid begins on the
            // preceding Sunday.
            LocalDate firstDayOfGrid = month.atDay(1).minusDays(leadingDays);
            // Rows needed: a 31-day month starting on a Friday needs 31 + 5 = 36 cells, more than
            // 35, so six rows; a 28-day February starting on a Sunday needs exactly 28 and gets
            // five.
            boolean is6Rows = month.lengthOfMonth() + leadingDays > 35;

            // Outer column filling the available space, with a padding value of 16 and 0 given to
            // the same call, stacking the header row and the week rows from the top.
            Modifier columnModifier = SizeModifiers.paddingOf(Sizing.FILL_BOTH, 16.0f, 0.0f, 2);
            ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(LaunchHelper.ARRANGE_TOP, ActionHandler.ALIGN_START, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope compositionScope = composer.currentCompositionLocalScope();
            Modifier materialized = Comparisons.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeFactory = ComposeLocals.NodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, columnPolicy);
            Composables.set(setLocalMap, composer, compositionScope);
            HashUtils.setCompoundHash(hashCode, composer, setKeyHash, composer);
            Composables.set(setModifier, composer, materialized);

            // Header row 40 tall, with its children laid out from the start.
            Modifier headerRow = Sizing.size(Sizing.FILL, 40.0f);
            RowMeasurePolicy headerPolicy = Rows.rowMeasurePolicy(arrangement, alignTop, composer, 0);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            CompositionScope compositionScope2 = composer.currentCompositionLocalScope();
            Modifier headerMaterialized = Comparisons.materialize(composer, headerRow);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, headerPolicy);
            Composables.set(setLocalMap, composer, compositionScope2);
            HashUtils.setCompoundHash(hashCode2, composer, setKeyHash, composer);
            Composables.set(setModifier, composer, headerMaterialized);

            composer.startReplaceableGroup(-640219216);
            // Weekday labels come from the first seven grid dates, so the header begins on Sunday
            // in every locale and matches the column order of the week rows below.
            for (int day = 0; day < 7; day++) {
                LocalDate weekday = firstDayOfGrid.plusDays(day);
                // Each label box takes weight 1 of the row and fills its parent, so the seven
                // columns share the width equally, as the day cells do.
                Modifier weekdayModifier = new ClipSpec(1.0f, true).then(Sizing.FILL_PARENT);
                MeasurePolicy weekdayPolicy = ModifierUtils.boxMeasurePolicy(ActionHandler.ALIGN_CENTER, false);
                int weekdayHash = Long.hashCode(composer.compoundKeyHash);
                CompositionScope weekdayScope = composer.currentCompositionLocalScope();
                Modifier weekdayMaterialized = Comparisons.materialize(composer, weekdayModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Composables.set(setMeasurePolicy, composer, weekdayPolicy);
                Composables.set(setLocalMap, composer, weekdayScope);
                HashUtils.setCompoundHash(weekdayHash, composer, setKeyHash, composer);
                Composables.set(setModifier, composer, weekdayMaterialized);

                // NARROW names are the shortest forms, often a single letter, shown 14sp medium in
                // the weekday colour.
                String shortName = weekday.getDayOfWeek().getDisplayName(TextStyle.NARROW, locale);
                long fontSize = TextUnitKt.sp(14);
                FontWeightHolder weight = FontWeightHolder.Medium;
                TextGeometry geometry = new TextGeometry(false);
                long weekdayColor = colors.weekdayColor;
                DrawModifiers.BasicText(shortName, (Modifier) null, new Cursor(weekdayColor, fontSize, weight, null, fontHolder, 0L, 0L, 3, 0, 0L, geometry, null, 16220120), null, 0, false, 1, 0, composer, 0x180000, 0x3BA);
                composer.endGroup(true);
            }
            // Closes the replaceable group around the label loop, then the header row node.
            composer.endGroup(false);
            composer.endGroup(true);

            composer.startReplaceableGroup(1418858201);
            // Five rows are 48 tall and six rows are 40 tall, so the grid keeps the same total
            // height either way: 5 × 48 = 6 × 40 = 240.
            int weeks = is6Rows ? 6 : 5;
            for (int week = 0; week < weeks; week++) {
                Modifier weekRow = Sizing.size(Sizing.FILL, is6Rows ? 40.0f : 48.0f);
                RowMeasurePolicy weekPolicy = Rows.rowMeasurePolicy(arrangement, alignTop, composer, 0);
                int weekHash = Long.hashCode(composer.compoundKeyHash);
                CompositionScope weekScope = composer.currentCompositionLocalScope();
                Modifier weekMaterialized = Comparisons.materialize(composer, weekRow);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                Composables.set(setMeasurePolicy, composer, weekPolicy);
                Composables.set(setLocalMap, composer, weekScope);
                HashUtils.setCompoundHash(weekHash, composer, setKeyHash, composer);
                Composables.set(setModifier, composer, weekMaterialized);

                composer.startReplaceableGroup(-653311645);
                for (int dayOfWeek = 0; dayOfWeek < 7; dayOfWeek++) {
                    // The cell date counts straight through the grid from firstDayOfGrid, so
                    // leading and trailing cells belong to the neighbouring months.
                    LocalDate cellDate = firstDayOfGrid.plusDays(week * 7 + dayOfWeek);
                    // Compares only the month number, not the year; the grid spans at most 42
                    // consecutive days, so a neighbouring month can never share the displayed
                    // month's number.
                    boolean isCurrentMonth = cellDate.getMonthValue() == month.getMonthValue();
                    // Both ends are inclusive: a cell dated exactly minDate or maxDate is valid.
                    boolean isValid = cellDate.compareTo(minDate) >= 0 && cellDate.compareTo(maxDate) <= 0;
                    Modifier cellModifier = new ClipSpec(1.0f, true).then(Sizing.FILL_PARENT);

                    // Start, end and today are only flagged for dates inside the shown month, so
                    // the neighbouring-month cells that repeat those dates never show the
                    // highlight.
                    boolean isStartDate = isCurrentMonth && cellDate.equals(state.selectedStart.getValue());
                    boolean isEndDate = isCurrentMonth && cellDate.equals(state.selectedEnd.getValue());
                    boolean isToday = isCurrentMonth && cellDate.equals(today);

                    // The per-cell handler is rebuilt when onDateClick's slot reads "different"
                    // (4) or the cell date is a new instance.
                    boolean clickChanged = (dirty1 & 0xe) == 4 | composer.changedInstance(cellDate);
                    Object rememberedValue = composer.rememberedValue();
                    if (clickChanged || rememberedValue == ComposerEmpties.EMPTY) {
                        rememberedValue = new DayClickLambda(onDateClick, cellDate, (byte) 9);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Resolvable onClick = (Resolvable) rememberedValue;
                    // Re-packs this function's dirty slots into DayCell's layout: state (bits 4–6)
                    // shifted left by 12 lands in DayCell's slot at 0x70000, colors and todayColor
                    // shifted left by 6 land at 0xe000000 and 0x70000000, and 0x40000 requests the
                    // identity comparison for state. In the second word, 6 fills the font slot so
                    // DayCell does not ask about it, locale shifted right by 12 lands at 0x70, and
                    // formatter shifted right by 21 lands at 0x380. For example, a state slot of
                    // 32 becomes 131072, which DayCell reads as "different".
                    int shifted = dirty << 6;
                    DayCell(cellModifier, cellDate, isCurrentMonth, isStartDate, isEndDate, state, isValid, isToday, colors, todayColor, fontHolder, locale, formatter, onClick, composer,
                            0x40000 | dirty << 12 & 0x70000 | shifted & 0xe000000 | shifted & 0x70000000,
                            6 | dirty >> 12 & 0x70 | dirty >> 21 & 0x380);
                }
                composer.endGroup(false);
                composer.endGroup(true);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        UpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the original changed word; onDateClick is passed through
            // as-is.
            scope.updateBlock = new MonthGridLambda(month, state, today, minDate, maxDate, locale, colors, todayColor, fontHolder, formatter, onDateClick, changed);
        }
    }

    /**
     * Top-level picker. It resolves defaults for any colour, description, date or modifier left
     * out, checks the range, then builds the pager, view model and calendar state. It launches the
     * effects that keep the displayed page, the selection and the animations in step, and lays out
     * a header of previous button, clickable title with expand icon, and next button above
     * animated content. The final values of the optional arguments are kept in the outer* locals
     * so that the restart lambda passes the resolved values back, not the originals.
     */
    public static final void DatePicker(Modifier modifier, LocalDate selectedDate, DrawStep onDateChange, boolean isDark, long accentColor, String previousMonthDescription, String nextMonthDescription, String changeModeDescription, String yearDescription, String monthDescription, String dayDescription, LocalDate minDate, LocalDate maxDate, LocalDate today, CalendarColors colors, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-711723429);
        // The modifier slot is forced to 6 without querying, and only selectedDate, onDateChange
        // and isDark are compared here.
        int flags = changed | 6 | (composer.changedInstance(selectedDate) ? 32 : 16);
        boolean callbackChanged = composer.changedInstance(onDateChange);
        // 0x12492000 writes "same" into slots 4 to 9 (accentColor and the five description strings
        // before dayDescription), so those slots are not compared and do not by themselves make
        // the body run.
        int dirty = flags | (callbackChanged ? 256 : 128) | (composer.changed(isDark) ? 2048 : 1024) | 0x12492000;
        int dirty1;
        // In the second word, dayDescription gets "same" (2) when unknown and today gets 0x400
        // ("same"); only minDate and maxDate are actually compared.
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | 2;
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(minDate) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(maxDate) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= 0x400;
        }
        String outerDayDesc;
        String outerYearDesc;
        String outerMonthDesc;
        LocalDate outerToday;
        long outerColor;
        String outerNextDesc;
        Modifier outerModifier;
        CalendarColors outerColors;
        String outerModeDesc;
        String outerPrevDesc;
        // The colors slot (0x6000) is marked "same" just for this test when the caller left it
        // unknown, then the combined words are checked with the usual masks.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378 || (((changed1 & 0x6000) == 0 ? dirty1 | 0x2000 : dirty1) & 0x2493) != 9362)) {
            composer.startDefaults();
            Modifier emptyModifier = EmptyModifier.INSTANCE;
            String yearText;
            String monthText;
            String dayText;
            LocalDate todayValue;
            // When a forced recomposition arrives while the composer is not skipping, the
            // default-computing block is skipped and every argument is taken as given, so defaults
            // computed earlier are not recomputed.
            if ((changed & 1) != 0 && !composer.skipping()) {
                composer.skipToGroupEnd();
                outerModifier = modifier;
                outerNextDesc = nextMonthDescription;
                outerModeDesc = changeModeDescription;
                yearText = yearDescription;
                monthText = monthDescription;
                dayText = dayDescription;
                todayValue = today;
                outerColors = colors;
                outerPrevDesc = previousMonthDescription;
            } else {
                // Only the arguments the caller left out (null, or the unspecified colour 16L) get
                // their defaults.
                accentColor = accentColor != 16L ? accentColor : ActionHandler.colorScheme(isDark, composer, dirty >> 9 & 0xe | 0x30).accentColor;
                // Each description falls back to its picker string resource only when null, so an
                // empty string supplied by the caller is kept as is.
                outerPrevDesc = previousMonthDescription != null ? previousMonthDescription : ReadingFilter.stringResource(R.string.coui_picker_calendar_previous_month, composer);
                outerNextDesc = nextMonthDescription != null ? nextMonthDescription : ReadingFilter.stringResource(R.string.coui_picker_calendar_next_month, composer);
                outerModeDesc = changeModeDescription != null ? changeModeDescription : ReadingFilter.stringResource(R.string.coui_picker_calendar_change_mode, composer);
                yearText = yearDescription != null ? yearDescription : ReadingFilter.stringResource(R.string.coui_picker_calendar_year, composer);
                monthText = monthDescription != null ? monthDescription : ReadingFilter.stringResource(R.string.coui_picker_calendar_month, composer);
                dayText = dayDescription != null ? dayDescription : ReadingFilter.stringResource(R.string.coui_picker_calendar_day, composer);
                // When today is null it is read from the system clock on this composition; the
                // restart lambda then passes that resolved date back, so it stays fixed on later
                // restarts.
                todayValue = today != null ? today : LocalDate.now();
                // Recomputes the same colorScheme flags as the accent default above: the isDark
                // slot (bits 10–12) shifted right by 9 becomes colorScheme's first slot, with 0x30
                // OR'd in for its second.
                ColorScheme colors1 = ActionHandler.colorScheme(isDark, composer, ((dirty & 0x80001fff) >> 9 & 0xe | 0x30) & 0xe | 0x30);
                long schemeContent = colors1.contentColor;
                // Default palette derived from the scheme: content, secondary content, content
                // blended at 0.4, content blended at 0.3 in dark or 0.26 in light, a fixed packed
                // colour chosen by isDark, the container colour and the on-primary colour.
                outerColors = colors != null ? colors : new CalendarColors(schemeContent, colors1.secondaryContentColor, ColorUtils.blend(0.4f, schemeContent), ColorUtils.blend(isDark ? 0.3f : 0.26f, colors1.contentColor),
                        (long) (isDark ? 2138075248 : 2144391376) << 32, colors1.containerColor, colors1.onPrimaryColor);
                outerModifier = modifier != null ? modifier : emptyModifier;
            }
            composer.endDefaults();
            // Requires minDate ≤ maxDate and minDate ≤ selectedDate ≤ maxDate; otherwise it
            // reports an illegal argument and returns before building anything.
            if (minDate.compareTo(maxDate) > 0 || selectedDate.compareTo(maxDate) > 0 || selectedDate.compareTo(minDate) < 0) {
                Logger.illegalArgument("Failed requirement.");
                return;
            }

            // Uses the first locale of the current configuration for every formatter and name
            // below.
            Locale locale = ((Configuration) composer.consume(LocalConfiguration.KEY)).getLocales().get(0);
            Object rememberedFont = composer.rememberedValue();
            EmptyMarker empty = ComposerEmpties.EMPTY;
            // The font family is built once from the "sans-serif-medium" typeface at style 0 and
            // reused for the title and the cells.
            if (rememberedFont == empty) {
                Typeface typeface = Typeface.create("sans-serif-medium", 0);
                TypefaceHolder typefaceHolder = new TypefaceHolder(typeface, (byte) 4);
                rememberedFont = new FontFamilyImpl(typefaceHolder);
                composer.updateRememberedValue(rememberedFont);
            }
            FontHolder fontHolder = (FontHolder) rememberedFont;
            YearMonth minMonth = YearMonth.from(minDate);
            ChronoUnit monthsUnit = ChronoUnit.MONTHS;
            // Number of month pages from minDate's month to maxDate's month inclusive; for
            // example, minDate in March and maxDate in October of the following year gives 19 + 1
            // = 20 pages.
            int pageCount = (int) (monthsUnit.between(minMonth, YearMonth.from(maxDate)) + 1L);
            // Zero-based index of the selected month; a selected date in minDate's own month gives
            // page 0.
            int initialPage = (int) monthsUnit.between(minMonth, YearMonth.from(selectedDate));
            boolean pageCountChanged = composer.changed(pageCount);
            Object actualValue = composer.rememberedValue();
            if (pageCountChanged || actualValue == empty) {
                // The page-count supplier is a lambda over the captured count, rebuilt when
                // pageCount changes, so readers always get the count from the latest composition.
                actualValue = (Resolvable) () -> Integer.valueOf(pageCount);
                composer.updateRememberedValue(actualValue);
            }
            Resolvable pageCountResolvable = (Resolvable) actualValue;
            PagePosition pagePosition = PagerDefaults.DEFAULT_POSITION;

            Object[] viewModelArgs = new Object[0];
            ViewModelKey viewModelKey = CalendarViewModel.SAVER;
            // The view model initializer is rebuilt when the initial page or the count supplier
            // changes, and rememberViewModel creates the view model with the SAVER key from the
            // remembered initializer.
            boolean pagerChanged = composer.changed(initialPage) | composer.changed(0.0f) | composer.changed(pageCountResolvable);
            Object viewModel = composer.rememberedValue();
            if (pagerChanged || viewModel == empty) {
                viewModel = new PagerInitializer(initialPage, pageCountResolvable);
                composer.updateRememberedValue(viewModel);
            }
            CalendarViewModel calendarViewModel = (CalendarViewModel) Composables.rememberViewModel(viewModelArgs, viewModelKey, (Resolvable) viewModel, composer, 0);
            // The latest count supplier is written into the view model's selectedPage state on
            // every run of the body.
            calendarViewModel.selectedPage.setValue(pageCountResolvable);

            Object coroutineScope = composer.rememberedValue();
            if (coroutineScope == empty) {
                coroutineScope = SizeModifiers.rememberCoroutineScope(composer);
                composer.updateRememberedValue(coroutineScope);
            }
            AsyncScope asyncScope = (AsyncScope) coroutineScope;
            float fontScale = ((Density) composer.consume(CompositionLocals.LocalDensity)).getFontScale();

            // Two separate index holders are each seeded once from the view model's itemCount on
            // first composition. The first feeds the PagerState callback and the content; the
            // second drives the displayed month and the header buttons.
            Object itemIndexer2 = composer.rememberedValue();
            if (itemIndexer2 == empty) {
                int itemCount = calendarViewModel.itemCount();
                ItemIndexer indexer = new ItemIndexer(itemCount);
                composer.updateRememberedValue(indexer);
                itemIndexer2 = indexer;
            }
            ItemIndexer itemIndexer1 = (ItemIndexer) itemIndexer2;

            Object itemIndexer = composer.rememberedValue();
            if (itemIndexer == empty) {
                int itemCount = calendarViewModel.itemCount();
                ItemIndexer indexer = new ItemIndexer(itemCount);
                composer.updateRememberedValue(indexer);
                itemIndexer = indexer;
            }
            ItemIndexer itemIndexer2b = (ItemIndexer) itemIndexer;

            boolean flingChanged = composer.changed(calendarViewModel) | composer.changed(fontScale);
            Object pagerStateObj = composer.rememberedValue();
            // The PagerState is rebuilt when the view model or the font scale changes; its
            // callback writes into the first index holder.
            if (flingChanged || pagerStateObj == empty) {
                pagerStateObj = new PagerState(calendarViewModel, fontScale, new PageCallback(itemIndexer1, (byte) 0));
                composer.updateRememberedValue(pagerStateObj);
            }
            PagerState pagerState2 = (PagerState) pagerStateObj;

            Object[] derivedKeys = new Object[0];
            Object derivedStateObj = composer.rememberedValue();
            if (derivedStateObj == empty) {
                derivedStateObj = new SpringPositionLambda((byte) 12);
                composer.updateRememberedValue(derivedStateObj);
            }
            // Derived state with no keys, created once; its boolean value is read below as
            // pagerScrolling and expanded, disabling both arrows and switching the title and icon
            // to the accent colour when true.
            MutableState pagerScrolling = (MutableState) Composables.rememberDerived(derivedKeys, (Resolvable) derivedStateObj, composer, 48);

            Object showYearMode = composer.rememberedValue();
            if (showYearMode == empty) {
                // Year-mode flag, starting false; while true the title shows the selected date's
                // month instead of the paged month.
                showYearMode = StateHolders.createStateHolder(Boolean.FALSE);
                composer.updateRememberedValue(showYearMode);
            }
            MutableState showYearModeState = (MutableState) showYearMode;

            Object isJumpingToToday = composer.rememberedValue();
            if (isJumpingToToday == empty) {
                // Starts false; its value keys the animated content and is passed to the scrolling
                // and page-jump effects.
                isJumpingToToday = StateHolders.createStateHolder(Boolean.FALSE);
                composer.updateRememberedValue(isJumpingToToday);
            }
            MutableState isJumpingToTodayState = (MutableState) isJumpingToToday;

            Object journeyIntentionStart = composer.rememberedValue();
            if (journeyIntentionStart == empty) {
                // Two index holders starting at 0, shared by the sync effect, the title toggle and
                // the page-jump effect.
                journeyIntentionStart = new ItemIndexer(0);
                composer.updateRememberedValue(journeyIntentionStart);
            }
            ItemIndexer intentionStart = (ItemIndexer) journeyIntentionStart;

            Object journeyIntentionEnd = composer.rememberedValue();
            if (journeyIntentionEnd == empty) {
                journeyIntentionEnd = new ItemIndexer(0);
                composer.updateRememberedValue(journeyIntentionEnd);
            }
            ItemIndexer intentionEnd = (ItemIndexer) journeyIntentionEnd;

            Object monthRowState = composer.rememberedValue();
            if (monthRowState == empty) {
                // Holds null until one of the effects or the content writes into it; the sync
                // effect, the title toggle and the content all read and write this same holder.
                monthRowState = StateHolders.createStateHolder(null);
                composer.updateRememberedValue(monthRowState);
            }
            MutableState monthRef = (MutableState) monthRowState;

            boolean scopeChanged = composer.changed(asyncScope);
            Object calendarState = composer.rememberedValue();
            if (scopeChanged || calendarState == empty) {
                // The calendar state is recreated when the coroutine scope changes and is seeded
                // with the selectedDate seen at that time.
                calendarState = new CalendarState(asyncScope, selectedDate);
                composer.updateRememberedValue(calendarState);
            }
            CalendarState calendarState1 = (CalendarState) calendarState;

            boolean stateChanged = composer.changedInstance(calendarState1);
            Object effectState1 = composer.rememberedValue();
            if (stateChanged || effectState1 == empty) {
                effectState1 = new EffectLambda(calendarState1, (byte) 12);
                composer.updateRememberedValue(effectState1);
            }
            // Runs EffectLambda keyed on the calendar state instance, so it restarts when a new
            // CalendarState is created.
            SizeModifiers.runEffectWith(calendarState1, (DrawStep) effectState1, composer);

            boolean syncChanged = composer.changed(pagerScrolling) | composer.changedInstance(calendarState1) | composer.changedInstance(selectedDate);
            Object effectState2 = composer.rememberedValue();
            if (syncChanged || effectState2 == empty) {
                // Sync effect capturing the calendar state, selectedDate, pagerScrolling, the jump
                // flag, both intention indexes and monthRef; it is rebuilt when pagerScrolling,
                // the state or the selectedDate instance changes.
                effectState2 = new DatePickerEffect(calendarState1, selectedDate, pagerScrolling, isJumpingToTodayState, intentionEnd, intentionStart, monthRef);
                composer.updateRememberedValue(effectState2);
            }
            SizeModifiers.runEffect((Resolvable) effectState2, composer);

            // The paged month is minDate's month plus the second index holder; index 4 shows the
            // month four months after minDate's month.
            YearMonth displayedMonth = minMonth.plusMonths(itemIndexer2b.intValue());
            long contentColor = outerColors.contentColor;
            long iconColor = outerColors.secondaryContentColor;

            boolean localeChanged = composer.changed(locale);
            Object formatterObj = composer.rememberedValue();
            if (localeChanged || formatterObj == empty) {
                // Month-and-year title formatter built from the locale's best pattern for the full
                // month name and year, rebuilt only on locale change.
                formatterObj = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(locale, "MMMMy"), locale);
                composer.updateRememberedValue(formatterObj);
            }
            DateTimeFormatter monthFormatter = (DateTimeFormatter) formatterObj;

            boolean localeChanged2 = composer.changed(locale);
            Object fullFormatter = composer.rememberedValue();
            if (localeChanged2 || fullFormatter == empty) {
                // Full-length localized date formatter, passed to the content for per-date text.
                fullFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(locale);
                composer.updateRememberedValue(fullFormatter);
            }
            DateTimeFormatter fullDateFormatter = (DateTimeFormatter) fullFormatter;

            Object springPos = composer.rememberedValue();
            if (springPos == empty) {
                // Animatable starting at 1.0 with a 0.01 threshold, remembered once; its value
                // becomes the arrows' alpha argument.
                springPos = SizeModifiers.animatable(1.0f, 0.01f);
                composer.updateRememberedValue(springPos);
            }
            SpringPosition springPosition = (SpringPosition) springPos;

            // The current boolean of the derived state keys the next effect, so the effect
            // restarts each time that value flips.
            Boolean isEnabled = toBoolean(pagerScrolling);
            boolean scrollingChanged = composer.changed(pagerScrolling);
            Object scrollingEffect = composer.rememberedValue();
            if (scrollingChanged || scrollingEffect == empty) {
                scrollingEffect = new DerivedLambda(pagerScrolling, isJumpingToTodayState, null, (byte) 6);
                composer.updateRememberedValue(scrollingEffect);
            }
            // Keyed effect over the derived state and the jump flag, rebuilt when the derived
            // state object changes.
            SizeModifiers.runEffectKeyed((Function2) scrollingEffect, composer, isEnabled);

            Boolean shouldJump = (Boolean) pagerScrolling.getValue();
            boolean springChanged = composer.changedInstance(springPosition) | composer.changed(pagerScrolling);
            Object yearJump = composer.rememberedValue();
            if (springChanged || yearJump == empty) {
                yearJump = new DerivedLambda(springPosition, pagerScrolling, null, (byte) 7);
                composer.updateRememberedValue(yearJump);
            }
            // Second keyed effect on the same boolean, driving the spring animatable; the spring
            // value is read back when the arrow alphas are computed.
            SizeModifiers.runEffectKeyed((Function2) yearJump, composer, shouldJump);

            // The page-jump effect restarts when any of these six keys changes: selectedDate,
            // minDate, maxDate, or the current values of the scrolling, jump and year-mode states.
            Object[] monthGridKeys = new Object[6];
            monthGridKeys[0] = selectedDate;
            monthGridKeys[1] = minDate;
            monthGridKeys[2] = maxDate;
            Boolean scrollingValue = (Boolean) pagerScrolling.getValue();
            Boolean jumpingValue = (Boolean) isJumpingToTodayState.getValue();
            Boolean yearModeValue = (Boolean) showYearModeState.getValue();
            monthGridKeys[3] = scrollingValue;
            monthGridKeys[4] = jumpingValue;
            monthGridKeys[5] = yearModeValue;

            // The effect body itself is rebuilt only when pagerScrolling, minMonth, selectedDate
            // or the view model change; a change in the key array alone restarts the same body.
            boolean jumpChanged = composer.changed(pagerScrolling) | composer.changedInstance(minMonth) | composer.changedInstance(selectedDate) | composer.changed(calendarViewModel);
            Object pageJump = composer.rememberedValue();
            if (jumpChanged || pageJump == empty) {
                pageJump = new GroupLambda(selectedDate, calendarViewModel, pagerScrolling, isJumpingToTodayState, minMonth, itemIndexer2b, showYearModeState, null);
                composer.updateRememberedValue(pageJump);
            }
            SizeModifiers.runMultiKeyEffect(monthGridKeys, (Function2) pageJump, composer);

            // Restarted whenever the view model's scrolling flag flips; HandlerLambda receives the
            // second index holder, which drives the displayed month and the arrows.
            Boolean pagerReached = calendarViewModel.scrollInfo.isScrolling();
            boolean viewModelChanged = composer.changed(calendarViewModel);
            Object pageChange = composer.rememberedValue();
            if (viewModelChanged || pageChange == empty) {
                pageChange = new HandlerLambda(calendarViewModel, itemIndexer2b, null);
                composer.updateRememberedValue(pageChange);
            }
            SizeModifiers.runEffectKeyed((Function2) pageChange, composer, pagerReached);

            SizeDimension fillWidth = Sizing.FILL;
            // Outer column using the caller's modifier at full width, with a padding value of 16,
            // holding the header and the animated content.
            Modifier columnModifier = SizeModifiers.paddingOf(outerModifier.then(fillWidth), 0.0f, 16.0f, 1);
            ColumnMeasurePolicy columnPolicy = Columns.columnMeasurePolicy(LaunchHelper.ARRANGE_TOP, ActionHandler.ALIGN_START, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionScope columnScope = composer.currentCompositionLocalScope();
            Modifier columnMaterialized = Comparisons.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeConstructor nodeFactory = ComposeLocals.NodeFactory;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            SetKey setMeasurePolicy = ActionHandler.SET_MEASURE_POLICY;
            Composables.set(setMeasurePolicy, composer, columnPolicy);
            SetKey setLocalMap = ActionHandler.SET_LOCAL_MAP;
            Composables.set(setLocalMap, composer, columnScope);
            SetKey setKeyHash = ActionHandler.SET_KEY_HASH;
            Composables.set(setKeyHash, composer, Integer.valueOf(hashCode));
            Composables.initNode(composer);
            LocalProvider setModifier = ActionHandler.SET_MODIFIER;
            Composables.set(setModifier, composer, columnMaterialized);

            // Header box 32 tall at full width, with a padding value of 24 given to the same call;
            // the three header children are aligned inside it at start, centre and end.
            Modifier headerModifier = Sizing.size(SizeModifiers.paddingOf(fillWidth, 24.0f, 0.0f, 2), 32.0f);
            MeasurePolicy headerPolicy = ModifierUtils.boxMeasurePolicy(ActionHandler.ALIGN_TOP_CENTER, false);
            int headerHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope headerScope = composer.currentCompositionLocalScope();
            Modifier headerMaterialized = Comparisons.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, headerPolicy);
            Composables.set(setLocalMap, composer, headerScope);
            HashUtils.setCompoundHash(headerHash, composer, setKeyHash, composer);
            Composables.set(setModifier, composer, headerMaterialized);

            Alignment centerStart = ActionHandler.ALIGN_CENTER_START;
            Arrangement boxScope = Arrangement.INSTANCE;
            Modifier previousModifier = boxScope.align(emptyModifier, centerStart);
            // The previous arrow works only when the header is not expanded and the page is past
            // the first; on page 0 it is disabled.
            boolean isEnabled1 = !(Boolean) pagerScrolling.getValue() && itemIndexer2b.intValue() > 0;
            // On page 0 the arrow's alpha argument is 0, otherwise it follows the spring value.
            float rot = itemIndexer2b.intValue() > 0 ? ((Number) springPosition.value()).floatValue() : 0.0f;
            boolean previousChanged = composer.changedInstance(asyncScope) | composer.changed(calendarViewModel);
            Object onPagePrevious = composer.rememberedValue();
            if (previousChanged || onPagePrevious == empty) {
                onPagePrevious = new NavigationLambda(asyncScope, calendarViewModel, itemIndexer2b, (byte) 2);
                composer.updateRememberedValue(onPagePrevious);
            }
            // 384 marks the enabled slot of CalendarIconButton as already known, since the literal
            // false never changes.
            CalendarIconButton(previousModifier, outerPrevDesc, false, isEnabled1, outerColors, rot, (Resolvable) onPagePrevious, composer, 384);

            // While expanded or in year mode the title shows the selected date's month; otherwise
            // it shows the paged month.
            YearMonth titleMonth = ((Boolean) pagerScrolling.getValue()).booleanValue() || ((Boolean) showYearModeState.getValue()).booleanValue()
                    ? YearMonth.from(selectedDate) : displayedMonth;
            Object placement = composer.rememberedValue();
            Placement placement1 = (Placement) (placement == empty ? HashUtils.rememberDefault(composer) : placement);
            Alignment center = ActionHandler.ALIGN_CENTER;
            Modifier titleAlign = boxScope.align(emptyModifier, center);
            BoundsSpec role = new BoundsSpec(0);
            boolean toggleChanged = composer.changed(pagerScrolling) | composer.changedInstance(minMonth) | composer.changedInstance(selectedDate);
            Object modeToggle = composer.rememberedValue();
            if (toggleChanged || modeToggle == empty) {
                // The title click handler shares the DatePickerEffect type with the sync effect
                // but captures a different set of values: selectedDate, the derived state, the
                // year-mode flag, monthRef, minMonth, the second index and the start intention.
                modeToggle = new DatePickerEffect(selectedDate, pagerScrolling, showYearModeState, monthRef, minMonth, itemIndexer2b, intentionStart);
                composer.updateRememberedValue(modeToggle);
            }
            // The centred title row becomes clickable through its own remembered interaction
            // source, with role BoundsSpec(0) and the toggle above.
            Modifier titleClickable = UiHelpersKt.clipWithOutline(titleAlign, placement1, null, false, null, role, (Resolvable) modeToggle, 12);
            boolean descriptionChanged = composer.changed(outerModeDesc);
            Object modeString = composer.rememberedValue();
            if (descriptionChanged || modeString == empty) {
                modeString = new TooltipLambda(outerModeDesc, (byte) 0);
                composer.updateRememberedValue(modeString);
            }
            // Attaches a step built from the change-mode description, rebuilt only when that text
            // changes.
            Modifier titleSemantics = PainterModifiers.onDrawModifier(titleClickable, false, (DrawStep) modeString);
            RowMeasurePolicy titlePolicy = Rows.rowMeasurePolicy(LaunchHelper.ARRANGE_CENTER, ActionHandler.ALIGN_CENTER_VERTICALLY, composer, 54);
            int titleHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope titleScope = composer.currentCompositionLocalScope();
            Modifier titleMaterialized = Comparisons.materialize(composer, titleSemantics);
            composer.startReusableNode();
            ReadableState expanded = pagerScrolling;
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, titlePolicy);
            Composables.set(setLocalMap, composer, titleScope);
            HashUtils.setCompoundHash(titleHash, composer, setKeyHash, composer);
            Composables.set(setModifier, composer, titleMaterialized);

            // Formats the first day of the title month with the month-and-year formatter; the day
            // value does not appear in the pattern used.
            String title = monthFormatter.format(titleMonth.atDay(1));
            long fontSize = TextUnitKt.sp(16);
            FontWeightHolder weight = FontWeightHolder.Medium;
            TextGeometry geometry = new TextGeometry(false);
            // The title switches to the accent colour while expanded and uses the plain content
            // colour otherwise.
            long titleColor = ((Boolean) expanded.getValue()).booleanValue() ? accentColor : contentColor;
            DrawModifiers.BasicText(title, (Modifier) null, new Cursor(titleColor, fontSize, weight, null, fontHolder, 0L, 0L, 0, 0, 0L, geometry, null, 16252888), null, 0, false, 2, 0, composer, 0x180000, 0x3BA);

            Modifier iconBox = Sizing.widthOf(emptyModifier, 16.0f);
            MeasurePolicy iconPolicy = ModifierUtils.boxMeasurePolicy(center, false);
            int iconHash = Long.hashCode(composer.compoundKeyHash);
            CompositionScope iconScope = composer.currentCompositionLocalScope();
            Modifier iconMaterialized = Comparisons.materialize(composer, iconBox);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composables.set(setMeasurePolicy, composer, iconPolicy);
            Composables.set(setLocalMap, composer, iconScope);
            HashUtils.setCompoundHash(iconHash, composer, setKeyHash, composer);
            Composables.set(setModifier, composer, iconMaterialized);

            Modifier iconModifier = Sizing.widthOf(emptyModifier, 16.0f);
            // The expand or collapse vector is chosen from the same expanded state and tinted
            // accent or secondary, so the title and icon change together.
            ImageVector vector = ((Boolean) expanded.getValue()).booleanValue() ? CALENDAR_COLLAPSE_ICON : CALENDAR_EXPAND_ICON;
            ComposeUtils.setIcon(390, 0, ((Boolean) expanded.getValue()).booleanValue() ? accentColor : iconColor, composer, vector, iconModifier, null);
            composer.endGroup(true);
            composer.endGroup(true);

            Modifier nextModifier = boxScope.align(emptyModifier, ActionHandler.ALIGN_CENTER_END);
            // The next arrow mirrors the previous one: it is disabled while expanded or on the
            // last page. For example, with 20 pages it stops at index 19.
            boolean isEnabled2 = !(Boolean) expanded.getValue() && itemIndexer2b.intValue() < pageCount - 1;
            // On the last page the alpha argument is 0; the handler below is rebuilt when the
            // scope, the page count or the view model changes.
            float rot2 = itemIndexer2b.intValue() < pageCount - 1 ? ((Number) springPosition.value()).floatValue() : 0.0f;
            boolean nextChanged = composer.changedInstance(asyncScope) | composer.changed(pageCount) | composer.changed(calendarViewModel);
            Object onPageNext = composer.rememberedValue();
            if (nextChanged || onPageNext == empty) {
                onPageNext = new NavigationLambdaNext(asyncScope, pageCount, calendarViewModel, itemIndexer2b);
                composer.updateRememberedValue(onPageNext);
            }
            // Passes true in enabled, which sets this chevron apart from the previous arrow's
            // false.
            CalendarIconButton(nextModifier, outerNextDesc, true, isEnabled2, outerColors, rot2, (Resolvable) onPageNext, composer, 384);

            // Closes the header box, so the animated content below becomes the column's second
            // child.
            composer.endGroup(true);

            // The jump flag is the target state of the animated content, so flipping it animates
            // between two renderings of MonthHeaderGroup.
            Boolean showPicker = (Boolean) isJumpingToTodayState.getValue();
            Object semantics2 = composer.rememberedValue();
            if (semantics2 == empty) {
                semantics2 = new LambdaRecord((byte) 25);
                composer.updateRememberedValue(semantics2);
            }
            outerYearDesc = yearText;
            outerMonthDesc = monthText;
            outerDayDesc = dayText;
            outerToday = todayValue;
            outerColor = accentColor;
            // The label string is passed as given; the content lambda captures the resolved
            // descriptions, colours, today, the formatters, both index holders, the pager state
            // and monthRef. It is launched through launchAsync with flag word 1597872.
            AccessibilityHelper.animatedContent(showPicker, fillWidth, (DrawStep) semantics2, null, "\u5e74\u6708\u5207\u6362", null,
                    ComposeUtils.launchAsync(-1779805420,
                    new MonthHeaderGroup(selectedDate, minDate, maxDate, locale, yearText, monthText, dayText, isDark, outerColors, onDateChange, calendarViewModel, pagerState2, itemIndexer1, minMonth,
                    calendarState1, todayValue, accentColor, fontHolder, fullDateFormatter, monthRef), composer), composer, 1597872);
            composer.endGroup(true);
        } else {
            // On a skip the restart lambda needs values, so the original arguments are copied into
            // the outer* locals unchanged.
            composer.skipToGroupEnd();
            outerModifier = modifier;
            outerColor = accentColor;
            outerPrevDesc = previousMonthDescription;
            outerNextDesc = nextMonthDescription;
            outerModeDesc = changeModeDescription;
            outerYearDesc = yearDescription;
            outerMonthDesc = monthDescription;
            outerDayDesc = dayDescription;
            outerToday = today;
            outerColors = colors;
        }
        UpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda passes back the resolved values (for example the computed accent
            // colour instead of the 16L marker) together with the original flag words.
            scope.updateBlock = new DatePickerLambda(outerModifier, selectedDate, onDateChange, isDark, outerColor, outerPrevDesc, outerNextDesc, outerModeDesc, outerYearDesc, outerMonthDesc, outerDayDesc, minDate, maxDate, outerToday, outerColors, changed, changed1);
        }
    }

    /**
     * Reads a boolean state by unboxing its value; a state holding null would make the unboxing
     * throw NullPointerException.
     */
    public static final boolean toBoolean(MutableState state) {
        return (Boolean) state.getValue();
    }
}
