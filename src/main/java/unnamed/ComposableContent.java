/*
 * Supplies three composable bodies from one class, chosen by the kind byte that each constructor
 * sets. Kind 0 shows a picker whose items come from CatalogItems.pickerItems, with the entry that
 * matches the selected page marked. Kind 1 maps a page string to the demo content for that page.
 * Kind 2 shows a search toolbar. invoke receives a scope, a Composer and an Integer of change
 * flags; each branch first asks composer.U and then either emits its content or calls X().
 * Callbacks that capture the two MutableState fields are fetched from the composer with P and are
 * only replaced through m0 when needed.
 */
package unnamed;

import com.itos.coui.demo.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ComposableContent implements ComposeLambda2 {
    /**
     * Set to 0, 1 or 2 by the constructors. invoke's switch sends every value other than 0 and 1
     * to the search toolbar branch, so a new kind needs its own case ahead of default.
     */
    public final byte kind;
    /**
     * A String for kinds 0 and 1 (picker input or page key) or a SearchInputState for kind 2.
     * invoke casts it according to kind, so a mismatched pairing fails with ClassCastException.
     */
    public final Object input;
    /**
     * Kind 0 wraps it in the selection callback. Kind 1 reads it as a Boolean for the "fab" page
     * only. Kind 2 hands it to SearchHandler together with valueA.
     */
    public final MutableState valueB;
    /**
     * Kind 0 reads it as a Boolean for the picker and wraps it in the callback passed alongside.
     * Kind 1 holds the ShapeHolder for the "fab" page. Kind 2 hands it to SearchHandler.
     */
    public final MutableState valueA;
    /**
     * Kind 0 feeds it to ViewHelper.resolveTheme, kind 1 to most per-page calls (not "fab" or
     * "about"), and kind 2 to ToolbarHelper.n.
     */
    public final boolean flag;
    /**
     * The selected page String for kind 0, a Resolvable forwarded only to the MiscUtilsKt.c pages
     * for kind 1, or SearchOptions for kind 2.
     */
    public final Object extra;

    /**
     * Kind 2 variant: input holds the search state and extra holds the search options.
     */
    public ComposableContent(SearchInputState searchState, SearchOptions searchOptions, boolean flag, MutableState valueA, MutableState valueB) {
        this.kind = 2;
        this.input = searchState;
        this.extra = searchOptions;
        this.flag = flag;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    /**
     * Kind 0 variant: input is passed to PickerComposables.d after the title, and extra is the
     * page whose item is marked.
     */
    public ComposableContent(String input, MutableState valueA, MutableState valueB, boolean flag, String extra) {
        this.kind = (byte) 0;
        this.input = input;
        this.valueA = valueA;
        this.valueB = valueB;
        this.flag = flag;
        this.extra = extra;
    }

    /**
     * Kind 1 variant: input is the page key matched in invoke's string switch, and extra is
     * forwarded to the MiscUtilsKt.c pages.
     */
    public ComposableContent(String input, boolean flag, Resolvable extra, MutableState valueA, MutableState valueB) {
        this.kind = (byte) 1;
        this.input = input;
        this.flag = flag;
        this.extra = extra;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    /**
     * Each branch casts scope, composerArg and changedArg to the types it expects. scope is only
     * touched through getClass(), which throws NullPointerException for null, so a null scope
     * fails before anything is emitted. All branches fall through to return UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        boolean flag = this.flag;
        UnitValue unitValue = UnitValue.INSTANCE;
        EmptyMarker emptyMarker = ComposerEmpties.a;
        MutableState mutableState = this.valueB;
        MutableState mutableState2 = this.valueA;
        Object extra = this.extra;
        Object input = this.input;
        switch (kind) {
            case 0:
                String pickerInput = (String) input;
                String selectedPage = (String) extra;
                RowScope rowScope = (RowScope) scope;
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                rowScope.getClass();
                // The second argument is false only when (flags & 17) == 16. When U returns
                // false, the body is skipped and X() is called in its place.
                if (composer.U(1 & flags, (flags & 17) != 16)) {
                    String title = ReadingFilter.B(R.string.picker_type, composer);
                    boolean booleanValue = ((Boolean) mutableState2.getValue()).booleanValue();
                    // The toggle callback is rebuilt only when composer.f reports that
                    // mutableState2 (valueA) changed or when P returns the empty marker; otherwise
                    // the object from P is reused. A newly built one is passed to m0.
                    boolean changed = composer.f(mutableState2);
                    Object callback = composer.P();
                    if (changed || callback == emptyMarker) {
                        callback = new LambdaWrapper(mutableState2, (byte) 28);
                        composer.m0(callback);
                    }
                    DrawStep drawStep = (DrawStep) callback;
                    composer.d0(1368705030);
                    Iterable iterable = CatalogItems.pickerItems;
                    // Builds one ListItem per catalog entry in the iteration order of
                    // CatalogItems.pickerItems, between d0 and the matching q(false). For example,
                    // with selectedPage "chip" only the entry whose page equals "chip" gets true
                    // as the fourth argument. A null or unknown selectedPage leaves every item
                    // false, since String.equals(null) is false.
                    ArrayList arrayList = new ArrayList<>(CollectionUtils.mapToList(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        DemoCatalogEntry demoCatalogEntry = (DemoCatalogEntry) it.next();
                        arrayList.add(new ListItem(demoCatalogEntry.page, ReadingFilter.B(demoCatalogEntry.title, composer), null, demoCatalogEntry.page.equals(selectedPage), null, false, null, null, 500));
                    }
                    composer.q(false);
                    // Same reuse rule as the toggle callback, applied to mutableState (valueB)
                    // with LambdaWrapper kind 29.
                    boolean selectChanged = composer.f(mutableState);
                    Object selectCallback = composer.P();
                    if (selectChanged || selectCallback == emptyMarker) {
                        selectCallback = new LambdaWrapper(mutableState, (byte) 29);
                        composer.m0(selectCallback);
                    }
                    // The theme argument is recomputed from flag through ViewHelper.resolveTheme
                    // on every run; it is not held in the composer.
                    PickerComposables.d(null, title, pickerInput, booleanValue, drawStep, arrayList, (DrawStep) selectCallback, ViewHelper.resolveTheme(flag, composer), false, composer, 0);
                    break;
                } else {
                    composer.X();
                    break;
                }
            case 1:
                String page = (String) input;
                Resolvable resolvable = (Resolvable) extra;
                RowScope rowScope2 = (RowScope) scope;
                Composer composer2 = (Composer) composerArg;
                int flags2 = (Integer) changedArg;
                rowScope2.getClass();
                // Same skip test as the picker branch: when U returns false, X() runs instead of
                // any page content.
                if (composer2.U(flags2 & 1, (flags2 & 17) != 16)) {
                    // This is the Java string-switch shape: the hash picks a candidate case and
                    // equals confirms it, because distinct strings can share a hash. A failed
                    // confirmation opens and closes the same empty group as default.
                    switch (page.hashCode()) {
                        case -2119261262:
                            if (page.equals("sliders")) {
                                // Pages that share a renderer also share its d0 key. sliders,
                                // switch, menu, checkbox and dialogs go to MiscUtilsKt.c.
                                // calendar, countdownpicker, wheel, datepicker and timepicker go
                                // to SizeModifiers.v. appbar, search and navigation go to
                                // UiHelpersKt.c.
                                composer2.d0(-1972377518);
                                MiscUtilsKt.c(page, flag, resolvable, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -1657374094:
                            if (page.equals("effect_fusion")) {
                                composer2.d0(-1972361694);
                                RecordPanelKt.c(flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -1411071406:
                            if (page.equals("appbar")) {
                                composer2.d0(-1972347198);
                                UiHelpersKt.c(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -1297741938:
                            if (page.equals("effect_shadow")) {
                                composer2.d0(-1972369783);
                                // effect_shadow and effect_material differ only in the title
                                // string, the n0 key and the ShadowDemo kind (1 versus 2) that is
                                // wrapped as content.
                                UiHelpersKt.i(null, ReadingFilter.B(R.string.shadow_title, composer2), null, null, ViewHelper.n0(-1204339193, new ShadowDemo((byte) 1, flag), composer2), composer2, 196608, 29);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -906336856:
                            if (page.equals("search")) {
                                composer2.d0(-1972347198);
                                UiHelpersKt.c(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -889473228:
                            if (page.equals("switch")) {
                                composer2.d0(-1972377518);
                                MiscUtilsKt.c(page, flag, resolvable, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -534048747:
                            if (page.equals("effect_material")) {
                                composer2.d0(-1972359508);
                                UiHelpersKt.i(null, ReadingFilter.B(R.string.material_title, composer2), null, null, ViewHelper.n0(-1546018107, new ShadowDemo((byte) 2, flag), composer2), composer2, 196608, 29);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -178324674:
                            if (page.equals("calendar")) {
                                composer2.d0(-1972349693);
                                SizeModifiers.v(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case -152619521:
                            if (page.equals("countdownpicker")) {
                                composer2.d0(-1972349693);
                                SizeModifiers.v(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 101127:
                            if (page.equals("fab")) {
                                composer2.d0(-1972345475);
                                // Only this page uses the two state fields: valueA supplies the
                                // ShapeHolder and valueB a Boolean. Each is paired with a
                                // MutableStateAction (kinds 5 and 4) that is rebuilt under the
                                // same change-or-empty rule as elsewhere.
                                ShapeHolder shapeHolder = (ShapeHolder) mutableState2.getValue();
                                boolean shapeChanged = composer2.f(mutableState2);
                                Object shapeCallback = composer2.P();
                                if (shapeChanged || shapeCallback == emptyMarker) {
                                    shapeCallback = new MutableStateAction(mutableState2, (byte) 5);
                                    composer2.m0(shapeCallback);
                                }
                                DrawStep drawStep2 = (DrawStep) shapeCallback;
                                boolean visible = ((Boolean) mutableState.getValue()).booleanValue();
                                boolean visibleChanged = composer2.f(mutableState);
                                Object visibleCallback = composer2.P();
                                if (visibleChanged || visibleCallback == emptyMarker) {
                                    visibleCallback = new MutableStateAction(mutableState, (byte) 4);
                                    composer2.m0(visibleCallback);
                                }
                                UiHelpersKt.g(shapeHolder, drawStep2, visible, (DrawStep) visibleCallback, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 3052620:
                            if (page.equals("chip")) {
                                composer2.d0(-1972375395);
                                MiscUtilsKt.b(flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 3347807:
                            if (page.equals("menu")) {
                                composer2.d0(-1972377518);
                                MiscUtilsKt.c(page, flag, resolvable, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 92611469:
                            if (page.equals("about")) {
                                // about emits two calls inside one group, and neither call
                                // receives page, flag or the Resolvable.
                                composer2.d0(-1012987717);
                                AboutScreen.c(null, composer2, 0);
                                UiHelpersKt.i(null, null, null, null, ToolbarHelper.j, composer2, 196608, 31);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 113097563:
                            if (page.equals("wheel")) {
                                composer2.d0(-1972349693);
                                SizeModifiers.v(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1288311620:
                            if (page.equals("effect_backdrop")) {
                                composer2.d0(-1972371716);
                                LaunchHelper.a(flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1351679420:
                            if (page.equals("datepicker")) {
                                composer2.d0(-1972349693);
                                SizeModifiers.v(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1536891843:
                            if (page.equals("checkbox")) {
                                composer2.d0(-1972377518);
                                MiscUtilsKt.c(page, flag, resolvable, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1612926363:
                            if (page.equals("timepicker")) {
                                composer2.d0(-1972349693);
                                SizeModifiers.v(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1655024683:
                            if (page.equals("dialogs")) {
                                composer2.d0(-1972377518);
                                MiscUtilsKt.c(page, flag, resolvable, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1862666772:
                            if (page.equals("navigation")) {
                                composer2.d0(-1972347198);
                                UiHelpersKt.c(page, flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        case 1973722931:
                            if (page.equals("segment")) {
                                composer2.d0(-1972373818);
                                Comparisons.e(flag, composer2, 0);
                                composer2.q(false);
                                break;
                            }
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                        // Unknown page keys render nothing but still open and close a group, so
                        // every miss produces the same group structure.
                        default:
                            composer2.d0(-1012638440);
                            composer2.q(false);
                            break;
                    }
                } else {
                    composer2.X();
                }
                break;
            default:
                SearchInputState searchState = (SearchInputState) input;
                SearchOptions searchOptions = (SearchOptions) extra;
                ToolbarScope toolbarScope = (ToolbarScope) scope;
                Composer composer3 = (Composer) composerArg;
                int flags3 = (Integer) changedArg;
                toolbarScope.getClass();
                if (composer3.U(1 & flags3, (flags3 & 17) != 16)) {
                    // Unlike the other callbacks, the search handler has no composer.f check. It
                    // is created only when P returns the empty marker, and it is not replaced when
                    // the state objects differ.
                    Object searchAction = composer3.P();
                    if (searchAction == emptyMarker) {
                        searchAction = new SearchHandler(mutableState2, mutableState, (byte) 1);
                        composer3.m0(searchAction);
                    }
                    // this.flag holds the same value as the local flag read at the top.
                    ToolbarHelper.n(null, searchState, searchOptions, (Resolvable) searchAction, ReadingFilter.B(R.string.search_toolbar, composer3), this.flag, composer3, 3072, 1);
                    break;
                } else {
                    composer3.X();
                    break;
                }
        }
        return unitValue;
    }
}
