/*
 * Builds a panel whose height and blur follow a progress fraction held in params. It first works
 * out the space left after the padding, registers an f82 effect keyed on enabled, params and that
 * space, and shows a q72 layer through ud1.a. When progress.b() is true and the full height in
 * params.d is positive, it derives the current height, a blur radius and rounded corners. Each is
 * cached through the composer's P and m0 slots, and all of them go with the stored callbacks into
 * a g82 block shown by a second ud1.a call. A null params.a is reported through qb.l and makes e
 * return null.
 */
package unnamed;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/**
 * Holds the panel's inputs, each final and set once by the constructor, so that e can pass them on
 * to q72 and g82.
 */
public final class BlurredPanel implements rl0 {
    public final gn colors;
    public final ql0 content;
    public final boolean enabled;
    public final bl0 onChanged;
    public final boolean checked;
    public final ml0 onClick;
    public final bl0 onLongClick;
    public final String label;
    public final String description;
    public final oj0 shapeSpec;
    public final boolean clip;
    public final bl0 onFocus;
    public final ql0 trailing;
    public final m10 params;
    public final float padding;

    public BlurredPanel(boolean enabled, m10 params, float padding, gn colors, ql0 content, boolean clip, bl0 onChanged, String label, ml0 onClick, bl0 onLongClick, String description, oj0 shapeSpec, boolean checked, bl0 onFocus, ql0 trailing) {
        this.enabled = enabled;
        this.params = params;
        this.padding = padding;
        this.colors = colors;
        this.content = content;
        this.clip = clip;
        this.onChanged = onChanged;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.description = description;
        this.shapeSpec = shapeSpec;
        this.checked = checked;
        this.onFocus = onFocus;
        this.trailing = trailing;
    }

    @Override // unnamed.rl0
    public final Object e(Object scopeArg, Object composerArg, Object changedArg) {
        cf scope = (cf) scopeArg;
        km0 composer = (km0) composerArg;
        int changedFlags = (Integer) changedArg;
        // When bits 6 of changedFlags carry nothing about scope, the composer is asked whether
        // scope changed, and 4 is recorded if it did or 2 if not.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.f(scope) ? 4 : 2;
        }
        boolean rtl = true;
        // The body runs only when U allows it. Its second argument is true unless the bits under
        // 0x13 equal exactly 18. When U refuses, X is called and nothing is emitted.
        if (composer.U(changedFlags & 1, (changedFlags & 0x13) != 18)) {
            u90 density = (u90) composer.j(xo.i);
            int maxSize = jp.h(scope.b);
            float padding = this.padding;
            // The space left after subtracting the padding converted by g0 is clamped at zero. For
            // example, maxSize 300 with padding converting to 320 gives remaining -20 and
            // available 0.
            int remaining = maxSize - density.g0(padding);
            float available = remaining < 0 ? 0 : remaining;
            boolean enabled = this.enabled;
            boolean enabledChanged = composer.g(enabled);
            m10 params = this.params;
            // Using | rather than || means all three composer checks run on every pass, so the
            // sequence of composer calls stays the same even when the first check already reports
            // a change.
            boolean invalid = enabledChanged | composer.f(params) | composer.c(available);
            Object effect = composer.P();
            jo emptyMarker = ko.a;
            // The remembered f82 is rebuilt only when one of its inputs changed or the slot still
            // holds the empty marker ko.a.
            if (invalid || effect == emptyMarker) {
                effect = new f82(enabled, params, available);
                composer.m0(effect);
            }
            ga2.y((bl0) effect, composer);
            ud1.a(null, enabled, 0, null, false, zi.n0(-1517293291, new q72(params, this.colors, (byte) 2), composer), composer, 221184, 13);
            nu shaderSet = params.a;
            ae1 heightState = params.d;
            zy progress = params.b;
            // shaderSet is required. A null value is reported through qb.l, and e then returns
            // null instead of za2.a.
            if (shaderSet == null) {
                qb.l("Required value was null.");
                return null;
            }
            // Without a true progress.b() and a positive full height, the else branch only opens
            // and closes a group under a different key and emits nothing.
            if (progress.b() && heightState.g() > 0.0F) {
                composer.d0(-31251510);
                Object local = composer.j(z82.b);
                if (local == null) {
                    qb.l("Required value was null.");
                    return null;
                }
                nu1 localValue = (nu1) local;
                // rtl starts as true and is cleared here unless the layout direction read from
                // xo.o is Rtl.
                if (composer.j(xo.o) != uu0.Rtl) {
                    rtl = false;
                }
                float fullHeight = heightState.g();
                float minHeight = density.g0(40.0F);
                float fraction = ((ae1) progress.g).g();
                // Height moves from minHeight up to fullHeight in step with fraction. For example,
                // fullHeight 400, minHeight 100 and fraction 0.5 give 250. Math.max keeps the
                // result at or above minHeight when fullHeight is smaller than minHeight or
                // fraction is negative.
                float height = Math.max(minHeight, (fullHeight - minHeight) * fraction + minHeight);
                // Blur peaks at 30 in the middle of the transition and fades out towards both ends.
                float blurRadius = Math.max(0.0F, 1.0F - Math.abs(1.0F - fraction - 0.5F) * 2.0F) * 30.0F;
                Object stateHolder = composer.P();
                // The mutable state is created once with ef1.D(null) and kept for later passes,
                // and it goes to g82 as its last argument.
                if (stateHolder == emptyMarker) {
                    stateHolder = ef1.D(null);
                    composer.m0(stateHolder);
                }
                t51 mutableState = (t51) stateHolder;
                // The cached blur is keyed on the radius. For example, fraction 0.25 gives 1 -
                // 0.25 * 2 = 0.5 and a radius of 15, while fraction 0 or 1 gives 0.
                boolean radiusChanged = composer.c(blurRadius);
                Object blur = composer.P();
                if (radiusChanged || blur == emptyMarker) {
                    q6 blurEffect;
                    // A zero radius builds no RenderEffect and stores null, so g82 receives a null
                    // blur at both ends of the transition.
                    if (blurRadius > 0.0F) {
                        RenderEffect renderEffect = RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.DECAL);
                        blurEffect = new q6(renderEffect);
                    } else {
                        blurEffect = null;
                    }
                    composer.m0(blurEffect);
                    blur = blurEffect;
                }
                dl1 blurredEffect = (dl1) blur;
                boolean densityChanged = composer.f(density);
                Object corners = composer.P();
                if (densityChanged || corners == emptyMarker) {
                    // The corner radius is 120 divided by density.b(), so a b() of 3 gives 40 on
                    // every corner. It is recomputed only when density changes.
                    float radius = 120.0F / density.b() + 0.0F;
                    corners = new pu0(radius, radius, radius, radius);
                    composer.m0(corners);
                }
                pu0 cornerShape = (pu0) corners;
                j31 modifier = ga2.U(g31.d, 0.0F, 0.0F, padding, 0.0F, 11);
                Object block = composer.P();
                // The s3 block depends on no inputs, so it is built once and then reused.
                if (block == emptyMarker) {
                    block = new s3((byte) 21);
                    composer.m0(block);
                }
                bl0 layerBlock = (bl0) block;
                g82 panelContent = new g82(height, minHeight, rtl, localValue, enabled, params, fraction, cornerShape, this.content, fullHeight, this.clip, blurredEffect, this.onChanged, shaderSet, this.label, this.onClick, this.onLongClick, this.description, this.shapeSpec, this.checked, this.onFocus, this.trailing, mutableState);
                ud1.a(modifier.R(new gl1(localValue, layerBlock, 1.0F)), enabled, 0, null, false, zi.n0(1989088065, panelContent, composer), composer, 221184, 12);
                // Closes the group opened by d0(-31251510).
                composer.q(false);
            } else {
                composer.d0(-26511858);
                composer.q(false);
            }
        } else {
            composer.X();
        }
        return za2.a;
    }
}
