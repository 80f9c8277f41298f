/*
 * Renders one of seven toggle rows chosen by kind, all driven by the shared boolean state. Kinds 0
 * and 1 build a padded row node by hand: they open it, create it or call p0 depending on
 * composer.T, and set the measure policy, local map, hash and modifier before showing a text
 * resource and a control bound to the state. Kinds 2, 3, 5 and the default each show a single vh.k
 * row, and kind 4 shows three vh.f rows separated by q11.f. Toggle callbacks are cached through P
 * and m0.
 */
package unnamed;

import com.itos.coui.demo.R;

/**
 * kind selects the branch in e. state supplies the current checked value and is captured by each
 * rebuilt callback.
 */
public final class SettingsDemoContent implements rl0 {
    public final byte kind;
    public final t51 state;

    public SettingsDemoContent(t51 state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // unnamed.rl0
    public final Object e(Object scope, Object composerArg, Object changedArg) {
        l80 nodeFactory = lv0.W;
        za2 unit = za2.a;
        jo emptyMarker = ko.a;
        t51 mutableState = this.state;
        switch (this.kind) {
            case 0: {
                km0 composer = (km0) composerArg;
                int flags = (Integer) changedArg;
                // Every branch skips its body when U returns false, calling X and returning za2.a.
                // The second argument is false only when the bits under 0x11 equal 16.
                if (!composer.U(flags & 1, (flags & 0x11) != 16)) {
                    composer.X();
                    return unit;
                }
                // Row padding of 16 by 8; kind 1 uses 16 by 12 instead.
                j31 paddedModifier = ga2.R(cv1.a, 16.0F, 8.0F);
                ge alignment = b2.o;
                mn1 rowMeasurePolicy = ln1.a(zs0.f, alignment, composer, 54);
                // The composer's U value is hashed before the node opens and is later written into
                // it through setHash.
                int hashCode = Long.hashCode(composer.U);
                rf1 localMap = composer.l();
                j31 materializedModifier = xi.P(composer, paddedModifier);
                eo.b.getClass();
                composer.g0();
                // When T is true the node is created from nodeFactory through k, otherwise p0 is
                // called. The setters that follow run in both cases.
                if (composer.T) {
                    composer.k(nodeFactory);
                } else {
                    composer.p0();
                }
                // The setters run in a fixed order: measure policy, local map, hash, then ud1.v,
                // and the modifier last.
                bo setMeasurePolicy = b2.z;
                ud1.A(setMeasurePolicy, composer, rowMeasurePolicy);
                bo setLocalMap = b2.y;
                ud1.A(setLocalMap, composer, localMap);
                Integer hash = hashCode;
                bo setHash = b2.A;
                ud1.A(setHash, composer, hash);
                ud1.v(composer);
                z2 setModifier = b2.x;
                ud1.A(setModifier, composer, materializedModifier);
                m52.b(ld1.B(R.string.checkbox_standalone, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                g31 emptyModifier = g31.d;
                // ag2.I is applied to this 48-sized box, not to the 24-sized control drawn inside
                // it.
                j31 boxModifier = cv1.g(emptyModifier, 48.0F);
                boolean checked = (Boolean) mutableState.getValue();
                Object rememberedSource = composer.P();
                // The interaction source comes from the slot, or is created through j2.i when the
                // slot holds the empty marker.
                y41 interactionSource = (y41) (rememberedSource == emptyMarker ? j2.i(composer) : rememberedSource);
                bn1 role = new bn1(1);
                boolean changed = composer.f(mutableState);
                Object onToggle = composer.P();
                // The m60 callback with tag 2 is rebuilt whenever the state object changes, so it
                // always captures the current state.
                if (changed || onToggle == emptyMarker) {
                    onToggle = new m60(mutableState, (byte) 2);
                    composer.m0(onToggle);
                }
                // checked is read once per call, so the toggle modifier reflects the state at
                // this call.
                j31 toggleModifier = ag2.I(boxModifier, checked, interactionSource, true, role, (ml0) onToggle);
                x11 boxMeasurePolicy = we.c(b2.i, false);
                int hashCode2 = Long.hashCode(composer.U);
                rf1 localMap2 = composer.l();
                j31 materializedModifier2 = xi.P(composer, toggleModifier);
                composer.g0();
                if (composer.T) {
                    composer.k(nodeFactory);
                } else {
                    composer.p0();
                }
                ud1.A(setMeasurePolicy, composer, boxMeasurePolicy);
                ud1.A(setLocalMap, composer, localMap2);
                // Writes hashCode2 through setHash in a single call, in place of the boxing and
                // ud1.A step used for the outer row.
                j2.s(hashCode2, composer, setHash, composer);
                ud1.A(setModifier, composer, materializedModifier2);
                ej.a(cv1.g(emptyModifier, 24.0F), (Boolean) mutableState.getValue(), false, null, null, null, composer, 6, 60);
                // The two q(true) calls close the inner box node and then the outer row, the
                // reverse of the order they were opened.
                composer.q(true);
                composer.q(true);
                return unit;
            }
            case 1: {
                km0 composer2 = (km0) composerArg;
                int flags2 = (Integer) changedArg;
                if (!composer2.U(flags2 & 1, (flags2 & 0x11) != 16)) {
                    composer2.X();
                    return unit;
                }
                j31 paddedModifier2 = ga2.R(cv1.a, 16.0F, 12.0F);
                ge alignment2 = b2.o;
                mn1 rowMeasurePolicy2 = ln1.a(zs0.f, alignment2, composer2, 54);
                int hashCode3 = Long.hashCode(composer2.U);
                rf1 localMap3 = composer2.l();
                j31 materializedModifier3 = xi.P(composer2, paddedModifier2);
                eo.b.getClass();
                composer2.g0();
                if (composer2.T) {
                    composer2.k(nodeFactory);
                } else {
                    composer2.p0();
                }
                ud1.A(b2.z, composer2, rowMeasurePolicy2);
                ud1.A(b2.y, composer2, localMap3);
                Integer hash2 = hashCode3;
                ud1.A(b2.A, composer2, hash2);
                ud1.v(composer2);
                ud1.A(b2.x, composer2, materializedModifier3);
                m52.b(ld1.B(R.string.switch_standalone, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                boolean checked2 = (Boolean) mutableState.getValue();
                boolean changed2 = composer2.f(mutableState);
                Object onToggle2 = composer2.P();
                if (changed2 || onToggle2 == emptyMarker) {
                    onToggle2 = new m60(mutableState, (byte) 9);
                    composer2.m0(onToggle2);
                }
                // ef1.b receives the checked value and an m60 callback tagged 9, where kind 0 uses
                // tag 2.
                ef1.b(null, checked2, (ml0) onToggle2, false, null, false, null, null, false, null, false, composer2, 0, 2041);
                // This branch opens only one node, so a single q(true) closes it.
                composer2.q(true);
                return unit;
            }
            case 2: {
                km0 composer3 = (km0) composerArg;
                int flags3 = (Integer) changedArg;
                if (!composer3.U(flags3 & 1, (flags3 & 0x11) != 16)) {
                    composer3.X();
                    return unit;
                }
                // Kinds 2, 3 and 5 share this shape and differ only in the string resource and the
                // callback's class and tag.
                String title = ld1.B(R.string.dialog_material, composer3);
                boolean checked = (Boolean) mutableState.getValue();
                boolean changed3 = composer3.f(mutableState);
                Object onToggle3 = composer3.P();
                if (changed3 || onToggle3 == emptyMarker) {
                    // An n7 callback tagged 24; kind 3 uses 27, and kind 5 uses an m60 tagged 3.
                    onToggle3 = new n7(mutableState, (byte) 24);
                    composer3.m0(onToggle3);
                }
                vh.k(null, title, checked, (ml0) onToggle3, null, false, false, null, false, composer3, 0, 1009);
                return unit;
            }
            case 3: {
                km0 composer4 = (km0) composerArg;
                int flags4 = (Integer) changedArg;
                if (!composer4.U(flags4 & 1, (flags4 & 0x11) != 16)) {
                    composer4.X();
                    return unit;
                }
                String title2 = ld1.B(R.string.settings_time_24, composer4);
                boolean checked2 = (Boolean) mutableState.getValue();
                boolean changed4 = composer4.f(mutableState);
                Object onToggle4 = composer4.P();
                if (changed4 || onToggle4 == emptyMarker) {
                    onToggle4 = new n7(mutableState, (byte) 27);
                    composer4.m0(onToggle4);
                }
                vh.k(null, title2, checked2, (ml0) onToggle4, null, false, false, null, false, composer4, 0, 1009);
                return unit;
            }
            case 4: {
                km0 composer5 = (km0) composerArg;
                int flags5 = (Integer) changedArg;
                if (!composer5.U(flags5 & 1, (flags5 & 0x11) != 16)) {
                    composer5.X();
                    return unit;
                }
                String title3 = ld1.B(R.string.checkbox_toggle, composer5);
                boolean checked3 = (Boolean) mutableState.getValue();
                boolean changed5 = composer5.f(mutableState);
                Object onToggle5 = composer5.P();
                if (changed5 || onToggle5 == emptyMarker) {
                    onToggle5 = new m60(mutableState, (byte) 1);
                    composer5.m0(onToggle5);
                }
                // The live row takes the state's value and an m60 callback tagged 1, and its
                // changed flags are 0.
                vh.f(null, title3, checked3, (ml0) onToggle5, false, null, composer5, 0, 113);
                q11.f(null, 0.0F, 0.0F, 0L, composer5, 0, 15);
                String title4 = ld1.B(R.string.checkbox_disabled, composer5);
                Object onToggle6 = composer5.P();
                // The two fixed rows show true and false respectively and use co callbacks that
                // capture no state. These depend on no inputs, so each is built once, and their
                // rows pass 200064 as changed flags.
                if (onToggle6 == emptyMarker) {
                    onToggle6 = new co((byte) 25);
                    composer5.m0(onToggle6);
                }
                vh.f(null, title4, true, (ml0) onToggle6, false, null, composer5, 200064, 81);
                q11.f(null, 0.0F, 0.0F, 0L, composer5, 0, 15);
                String title5 = ld1.B(R.string.checkbox_disabled_unchecked, composer5);
                Object onToggle7 = composer5.P();
                if (onToggle7 == emptyMarker) {
                    onToggle7 = new co((byte) 26);
                    composer5.m0(onToggle7);
                }
                vh.f(null, title5, false, (ml0) onToggle7, false, null, composer5, 200064, 81);
                return unit;
            }
            case 5: {
                km0 composer6 = (km0) composerArg;
                int flags6 = (Integer) changedArg;
                if (!composer6.U(flags6 & 1, (flags6 & 0x11) != 16)) {
                    composer6.X();
                    return unit;
                }
                String title6 = ld1.B(R.string.enable_controls, composer6);
                boolean checked4 = (Boolean) mutableState.getValue();
                boolean changed6 = composer6.f(mutableState);
                Object onToggle8 = composer6.P();
                if (changed6 || onToggle8 == emptyMarker) {
                    onToggle8 = new m60(mutableState, (byte) 3);
                    composer6.m0(onToggle8);
                }
                vh.k(null, title6, checked4, (ml0) onToggle8, null, false, false, null, false, composer6, 0, 1009);
                return unit;
            }
            default: {
                km0 composer7 = (km0) composerArg;
                int flags7 = (Integer) changedArg;
                if (!composer7.U(flags7 & 1, (flags7 & 0x11) != 16)) {
                    composer7.X();
                    return unit;
                }
                String title7 = ld1.B(R.string.search_enabled, composer7);
                boolean checked5 = (Boolean) mutableState.getValue();
                // Unlike the other kinds, this callback is not keyed on the state. It is built
                // only when the slot is empty and is kept even if a different state object arrives
                // later, and the row passes 3072 as changed flags.
                Object onToggle9 = composer7.P();
                if (onToggle9 == emptyMarker) {
                    onToggle9 = new m60(mutableState, (byte) 15);
                    composer7.m0(onToggle9);
                }
                vh.k(null, title7, checked5, (ml0) onToggle9, null, false, false, null, false, composer7, 3072, 1009);
                return unit;
            }
        }
    }
}
