/*
 * Holds the demo catalog as static entry lists and renders a search-filtered view of them.
 * filterCatalog walks each group and asks matchesQuery whether an entry's title, page name or
 * intro text contains the trimmed query. An entry whose page is "wheel" can also stand in for the
 * first picker page that matches. Each group with a match becomes a titled section whose card
 * content gets the matched selections and the caller's modifier; if no group matches, a no-matches
 * text is shown. Each branch opens and closes its own composer group, so the group structure stays
 * balanced whichever path runs.
 */
package unnamed;

import com.itos.coui.demo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CatalogItems {
    /**
     * Picker pages that filterCatalog searches when an entry with page "wheel" does not match on
     * its own; the first picker that matches supplies the page the wheel entry opens. The number
     * picker shares the page name "wheel" with a catalog entry, and matchesQuery tells them apart
     * by title resource.
     */
    public static final List pickerItems = ShaderLists.listOf(
        new DemoCatalogEntry[]{
            new DemoCatalogEntry("wheel", R.string.picker_number_title, new CompositionLocal((byte) 23)),
            new DemoCatalogEntry("timepicker", R.string.picker_time_title, new CompositionLocal((byte) 13)),
            new DemoCatalogEntry("countdownpicker", R.string.picker_countdown_title, new CompositionLocal((byte) 15)),
            new DemoCatalogEntry("datepicker", R.string.picker_date_title, new CompositionLocal((byte) 16))
        }
    );

    /**
     * Nested list: when passed to filterCatalog, each inner list becomes one section keyed by its
     * first entry's page, and its entries keep the order given here.
     */
    public static final List catalogGroups = ShaderLists.listOf(
        new List[]{
            ShaderLists.listOf(new DemoCatalogEntry[]{
                new DemoCatalogEntry("switch", R.string.switch_title, new CompositionLocal((byte) 17)),
                new DemoCatalogEntry("segment", R.string.segment_title, new CompositionLocal((byte) 18)),
                new DemoCatalogEntry("sliders", R.string.slider_title, new CompositionLocal((byte) 19)),
                new DemoCatalogEntry("checkbox", R.string.checkbox_title, new CompositionLocal((byte) 20))
            }),
            ShaderLists.listOf(new DemoCatalogEntry[]{
                new DemoCatalogEntry("dialogs", R.string.dialog_title, new CompositionLocal((byte) 21)),
                new DemoCatalogEntry("menu", R.string.menu_title, new CompositionLocal((byte) 22))
            }),
            ShaderLists.listOf(new DemoCatalogEntry[]{
                new DemoCatalogEntry("appbar", R.string.catalog_appbar, new CompositionLocal((byte) 24)),
                new DemoCatalogEntry("search", R.string.catalog_search, new CompositionLocal((byte) 25)),
                new DemoCatalogEntry("navigation", R.string.catalog_navigation, new CompositionLocal((byte) 26)),
                new DemoCatalogEntry("chip", R.string.chip_tab_title, new CompositionLocal((byte) 27)),
                new DemoCatalogEntry("fab", R.string.catalog_fab, new CompositionLocal((byte) 28))
            }),
            ShaderLists.listOf(new DemoCatalogEntry[]{
                new DemoCatalogEntry("wheel", R.string.catalog_wheel, new CompositionLocal((byte) 29)),
                new DemoCatalogEntry("calendar", R.string.picker_calendar_title, new CompositionLocal((byte) 9))
            })
        }
    );

    /**
     * Effect pages, wrapped by unmodifiableList; each effect_ page has its own intro string in
     * matchesQuery.
     */
    public static final List effectItems = ShaderLists.unmodifiableList(
        ShaderLists.listOf(
            new DemoCatalogEntry[]{
                new DemoCatalogEntry("effect_shadow", R.string.shadow_title, new CompositionLocal((byte) 10)),
                new DemoCatalogEntry("effect_fusion", R.string.fusion_title, new CompositionLocal((byte) 11)),
                new DemoCatalogEntry("effect_backdrop", R.string.backdrop_title, new CompositionLocal((byte) 12)),
                new DemoCatalogEntry("effect_material", R.string.material_title, new CompositionLocal((byte) 14))
            }
        )
    );

    /**
     * Renders the filtered catalog. groups is a list of DemoCatalogEntry lists, and modifier is
     * handed to every section's card content. changedFlags and defaultFlags are composer
     * bookkeeping, where bit 8 of defaultFlags means query was not supplied. changed is only
     * passed on to the restart block, and is set to true once the body has run.
     */
    public static final void filterCatalog(List groups, final DrawStep modifier, boolean changed, String query, Composer composer, final int changedFlags, final int defaultFlags) {
        groups.getClass();
        modifier.getClass();
        composer.startRestartGroup(145847291);
        // Builds the dirty mask: groups sets 4 when changed and 2 when not, and modifier sets 32
        // or 16. For example, unchanged groups and modifier with changedFlags 0 give 2 | 16 = 18.
        int dirty = changedFlags | (composer.changed(groups) ? 4 : 2) | (composer.changedInstance(modifier) ? 32 : 16);
        int queryDefault = defaultFlags & 8;
        if (queryDefault != 0) {
            // A defaulted query sets both its changed and unchanged bits (0xd80 holds 0x800 and
            // 0x400), so it masks the same as an unchanged query and never forces the body to run
            // by itself.
            dirty = dirty | 0xd80;
        } else {
            // A supplied query sets 0x800 when it changed and 0x400 when it did not, plus 0x180.
            dirty = dirty | 0x180 | (composer.changed(query) ? 0x800 : 0x400);
        }
        // 0x493 keeps bit 0 and the unchanged bits 2, 0x10, 0x80 and 0x400. These equal 0x492
        // (1170) only when groups, modifier and query are all unchanged and bit 0 is clear; for
        // example, 18 | 0x180 | 0x400 masks to 0x492. Any changed argument makes the second
        // argument true; when shouldExecute declines, the body is skipped with skipToGroupEnd.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (queryDefault != 0) {
                // An omitted query takes its default here, before it is trimmed and matched.
                query = "";
            }
            // Every match below uses this trimmed copy, so leading and trailing spaces in the
            // query are ignored, while the restart block keeps the untrimmed query.
            String trimmed = StringUtils.trim(query).toString();
            composer.startReplaceableGroup(-1574666629);
            Iterator iterator = groups.iterator();
            boolean hasMatches = false;
            while (iterator.hasNext()) {
                final List group = (List) iterator.next();
                composer.startReplaceableGroup(-1574665893);
                final ArrayList matchedItems = new ArrayList<>();
                for (final DemoCatalogEntry entry : (List<DemoCatalogEntry>) group) {
                    CatalogSelection selection = null;
                    // An entry that matches on its own is kept, with its own page as the target.
                    if (matchesQuery(entry, trimmed, composer)) {
                        composer.startReplaceableGroup(-872745522);
                        composer.endReplaceableGroup(false);
                        selection = new CatalogSelection(entry, entry.page);
                    } else {
                        // A wheel entry is kept when one of the picker pages matches the query.
                        if (entry.page.equals("wheel")) {
                            composer.startReplaceableGroup(-1285153489);
                            // Stops at the first matching picker in pickerItems order, so when
                            // several pickers match, the one listed earlier wins.
                            Iterator matchIterator = pickerItems.iterator();
                            DemoCatalogEntry matchedPicker = null;
                            while (matchIterator.hasNext()) {
                                Object next = matchIterator.next();
                                DemoCatalogEntry item = (DemoCatalogEntry) next;
                                if (matchesQuery(item, trimmed, composer)) {
                                    matchedPicker = (DemoCatalogEntry) next;
                                    break;
                                }
                            }
                            if (matchedPicker != null) {
                                // The selection keeps the wheel entry but targets the picker's
                                // page; for example, a match on the countdown picker yields (wheel
                                // entry, "countdownpicker"). When no picker matches, selection
                                // stays null and the entry is dropped.
                                selection = new CatalogSelection(entry, matchedPicker.page);
                            }
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(-1285110462);
                            composer.endReplaceableGroup(false);
                        }
                    }
                    if (selection != null) {
                        matchedItems.add(selection);
                    }
                }
                composer.endReplaceableGroup(false);
                if (!matchedItems.isEmpty()) {
                    composer.startReplaceableGroup(-1446788922);
                    hasMatches = true;
                    // Keys the section by the original group's first page, so a section keeps its
                    // identity even when filtering removes that first entry.
                    composer.startReplaceableGroupWithKey(-1709237242, ((DemoCatalogEntry) ListHelper.first(group)).page);
                    // The card content lambda receives only the matched selections plus the
                    // caller's modifier.
                    UiHelpersKt.GroupTitleSection(null, null, null, null,
                            ShaderLists.rememberLambda(1052195497, new CardContentLambda(matchedItems, modifier, (byte) 3), composer),
                            composer, 196608, 31);
                    composer.endReplaceableGroup(false);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(-1446016278);
                    composer.endReplaceableGroup(false);
                }
            }
            composer.endReplaceableGroup(false);
            if (hasMatches) {
                composer.startReplaceableGroup(-1568740601);
                composer.endReplaceableGroup(false);
            } else {
                // Reached only when no group kept an entry, which includes an empty groups list.
                composer.startReplaceableGroup(-1574629095);
                TextComposable.Text(PackedInts.stringResource(R.string.no_matches, composer),
                        SizeModifiers.width(EmptyModifier.empty, 32.0f),
                        ((ColorScheme) composer.consume(ThemeLocals.localScheme)).colors.secondary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                composer.endReplaceableGroup(false);
            }
            changed = true;
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a scope, it stores a block with the same arguments and flags,
        // so the function can be run again with its original inputs.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new CatalogUpdateBlock(groups, modifier, changed, query, changedFlags, defaultFlags);
        }
    }

    /**
     * Returns true on the first of three checks that passes. First, the title string, the page
     * name or the checkbox "radio" alias contains the query. Otherwise, the page's intro text
     * contains it. Otherwise, for a "wheel" page, the number picker title contains it. All
     * comparisons ignore case.
     */
    public static final boolean matchesQuery(DemoCatalogEntry entry, String query, Composer composer) {
        int titleRes = entry.title;
        String page = entry.page;
        boolean matchesIntro;
        if (!StringUtils.containsIgnoreCase(PackedInts.stringResource(titleRes, composer), query)
                && !StringUtils.containsIgnoreCase(page, query)
                && (!page.equals("checkbox") || !StringUtils.containsIgnoreCase("radio", query))) {
            composer.startReplaceableGroup(-1701389923);
            // Pages not named in the switch below keep this settings intro.
            int introRes = R.string.intro_settings;
            // The number picker's "wheel" entry is handled ahead of the switch and takes
            // intro_numberpicker; the catalog's own "wheel" entry takes intro_wheel below.
            if (page.equals("wheel") && titleRes == R.string.picker_number_title) {
                introRes = R.string.intro_numberpicker;
            } else {
                switch (page) {
                    case "sliders":
                        introRes = R.string.intro_sliders;
                        break;
                    case "effect_fusion":
                        introRes = R.string.intro_effect_fusion;
                        break;
                    case "appbar":
                        introRes = R.string.intro_appbar;
                        break;
                    case "effect_shadow":
                        introRes = R.string.intro_effect_shadow;
                        break;
                    case "search":
                        introRes = R.string.intro_search;
                        break;
                    case "switch":
                        introRes = R.string.intro_switch;
                        break;
                    case "effect_material":
                        introRes = R.string.intro_effect_material;
                        break;
                    case "calendar":
                        introRes = R.string.intro_calendar;
                        break;
                    case "countdownpicker":
                        introRes = R.string.intro_countdownpicker;
                        break;
                    case "fab":
                        introRes = R.string.intro_fab;
                        break;
                    case "chip":
                        introRes = R.string.intro_chip;
                        break;
                    case "menu":
                        introRes = R.string.intro_menu;
                        break;
                    case "wheel":
                        introRes = R.string.intro_wheel;
                        break;
                    case "effect_backdrop":
                        introRes = R.string.intro_effect_backdrop;
                        break;
                    case "datepicker":
                        introRes = R.string.intro_datepicker;
                        break;
                    case "checkbox":
                        introRes = R.string.intro_checkbox;
                        break;
                    case "timepicker":
                        introRes = R.string.intro_timepicker;
                        break;
                    case "dialogs":
                        introRes = R.string.intro_dialogs;
                        break;
                    case "navigation":
                        introRes = R.string.intro_navigation;
                        break;
                    case "segment":
                        introRes = R.string.intro_segment;
                        break;
                }
            }
            // The early branch also sets matchesIntro to true, so below it simply means some check
            // has already passed.
            matchesIntro = StringUtils.containsIgnoreCase(PackedInts.stringResource(introRes, composer), query);
            composer.endReplaceableGroup(false);
        } else {
            composer.startReplaceableGroup(-1203808825);
            composer.endReplaceableGroup(false);
            matchesIntro = true;
        }
        if (matchesIntro) {
            composer.startReplaceableGroup(-1203803648);
            composer.endReplaceableGroup(false);
            return true;
        }
        composer.startReplaceableGroup(-1701388317);
        boolean matchesPicker;
        // A "wheel" page that failed every other check still matches when the number picker title
        // contains the query, so the catalog's wheel entry also turns up for number picker
        // searches.
        if (page.equals("wheel")) {
            composer.startReplaceableGroup(-1701386147);
            matchesPicker = StringUtils.containsIgnoreCase(PackedInts.stringResource(R.string.picker_number_title, composer), query);
            composer.endReplaceableGroup(false);
        } else {
            composer.startReplaceableGroup(-1203361768);
            composer.endReplaceableGroup(false);
            matchesPicker = false;
        }
        composer.endReplaceableGroup(false);
        return matchesPicker;
    }
}
