/*
 * Holds a ContourGlowEffect config alongside a paint holder and a RenderEffect, which stay null
 * until assigned.
 */
package unnamed;

import android.graphics.RenderEffect;

public final class RenderEffectState {

    public final ContourGlowEffect config;

    public PaintHolder paint;

    public RenderEffect renderEffect;

    public RenderEffectState(ContourGlowEffect config) {
        this.config = config;
    }
}
