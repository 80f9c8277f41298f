/*
 * An rl0 with three behaviours picked by kind. Kind 0 gates on the API level: on 34 or higher with
 * non-null params it wraps a kind 1 instance through zi.n0 and ud1.b, and otherwise it only opens
 * and closes a group. Kind 1 shows q8 content through ud1.a, taking the boolean from its state.
 * Kind 2 combines the incoming insets with source and density into a cached os, builds a modifier
 * chain with 16 as the fourth padding value, and runs body3 inside a column node.
 */
package unnamed;

import android.os.Build;

public final class VersionGatedContent implements rl0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object content;

    /**
     * Builds kind 2, the only kind that reads the receiver passed to e as insets.
     */
    public VersionGatedContent(k10 first, u90 second, up1 third, ay fourth, gn content) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.content = content;
    }

    @Override // unnamed.rl0
    public final Object e(Object receiver, Object composerArg, Object changedArg) {
        za2 unit = za2.a;
        switch (this.kind) {
            case 0: {
                m10 params = (m10) this.first;
                t51 state = (t51) this.second;
                c10 body = (c10) this.content;
                t51 state2 = (t51) this.third;
                t51 state3 = (t51) this.fourth;
                km0 composer = (km0) composerArg;
                int changedFlags = (Integer) changedArg;
                if (composer.U(changedFlags & 1, (changedFlags & 0x11) != 16)) {
                    // Build.VERSION.SDK_INT is checked before params, so params is tested only on
                    // API 34 or higher. The two branches use different d0 keys.
                    if (Build.VERSION.SDK_INT >= 34 && params != null) {
                        composer.d0(1917802132);
                        // state goes into second and params into first, matching the kind 1
                        // constructor's parameter order.
                        ud1.b(null, zi.n0(-944073633, new VersionGatedContent(state, params, body, state2, state3), composer), composer, 48);
                        composer.q(false);
                    } else {
                        composer.d0(1918255724);
                        composer.q(false);
                    }
                } else {
                    composer.X();
                }
                return unit;
            }
            case 1: {
                // second is typed as tx1 so that getValue can be called on it, and its Boolean
                // becomes ud1.a's second argument.
                tx1 visible = (t51) this.second;
                m10 params2 = (m10) this.first;
                c10 body2 = (c10) this.content;
                t51 state4 = (t51) this.third;
                t51 state5 = (t51) this.fourth;
                km0 composer2 = (km0) composerArg;
                int changedFlags2 = (Integer) changedArg;
                if (composer2.U(changedFlags2 & 1, (changedFlags2 & 0x11) != 16)) {
                    ud1.a(null, (Boolean) visible.getValue(), 0, null, false, zi.n0(1551094654, new q8(params2, body2, state4, state5), composer2), composer2, 196608, 29);
                } else {
                    composer2.X();
                }
                return unit;
            }
            default: {
                k10 source = (k10) this.first;
                u90 density = (u90) this.second;
                up1 sizeSpec = (up1) this.third;
                ay sizeOptions = (ay) this.fourth;
                gn body3 = (gn) this.content;
                ic1 insets = (ic1) receiver;
                km0 composer3 = (km0) composerArg;
                int changedFlags3 = (Integer) changedArg;
                // As in the other rl0 bodies here, when bits 6 say nothing about insets, the
                // composer is asked and 4 or 2 is recorded.
                if ((changedFlags3 & 6) == 0) {
                    changedFlags3 |= composer3.f(insets) ? 4 : 2;
                }
                if (composer3.U(changedFlags3 & 1, (changedFlags3 & 0x13) != 18)) {
                    // (changedFlags3 & 0xe) == 4 means insets was marked as changed.
                    // Non-short-circuit | runs both composer checks every time.
                    boolean invalid = (changedFlags3 & 0xe) == 4 | composer3.f(source) | composer3.f(density);
                    Object remembered = composer3.P();
                    if (invalid || remembered == ko.a) {
                        // The getClass calls throw NullPointerException for a null inner or
                        // density before os is built.
                        qs inner = source.a;
                        inner.getClass();
                        density.getClass();
                        remembered = new os(insets, density, inner);
                        composer3.m0(remembered);
                    }
                    ic1 combinedInsets = (ic1) remembered;
                    j31 modifier = r3.z(ga2.P(si.r(cv1.c, sizeSpec, sizeOptions, composer3, 6, 10), combinedInsets), insets);
                    iz ignored = hy.a;
                    j31 paddedModifier = ga2.U(modifier, 0.0F, 0.0F, 0.0F, 16.0F, 7);
                    // The column measure policy comes from cm.a with zs0.d and b2.q, and the node
                    // is built the same way as the rows in the settings demo.
                    em columnMeasurePolicy = cm.a(zs0.d, b2.q, composer3, 0);
                    int hashCode = Long.hashCode(composer3.U);
                    rf1 localMap = composer3.l();
                    j31 materializedModifier = xi.P(composer3, paddedModifier);
                    eo.b.getClass();
                    composer3.g0();
                    if (composer3.T) {
                        composer3.k(lv0.W);
                    } else {
                        composer3.p0();
                    }
                    ud1.A(b2.z, composer3, columnMeasurePolicy);
                    ud1.A(b2.y, composer3, localMap);
                    Integer keyHash = hashCode;
                    ud1.A(b2.A, composer3, keyHash);
                    ud1.v(composer3);
                    ud1.A(b2.x, composer3, materializedModifier);
                    // body3 receives fm.a as its receiver and 6 as changed flags, and q(true) then
                    // closes the column node.
                    body3.e(fm.a, composer3, 6);
                    composer3.q(true);
                } else {
                    composer3.X();
                }
                return unit;
            }
        }
    }

    /**
     * Builds kind 0. Its parameters match kind 1's except that first and second are swapped in
     * order.
     */
    public VersionGatedContent(m10 first, t51 second, c10 content, t51 third, t51 fourth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.content = content;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds kind 1. This is the constructor that kind 0 uses for the content it wraps.
     */
    public VersionGatedContent(t51 second, m10 first, c10 content, t51 third, t51 fourth) {
        this.kind = 1;
        this.second = second;
        this.first = first;
        this.content = content;
        this.third = third;
        this.fourth = fourth;
    }
}
