/*
 * Loads the coui_switch_loading drawable from the given resources and keeps its mutated form, so
 * state changes are not shared with other uses.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.itos.coui.demo.R;

public final class SwitchLoadingDrawable {
	public final Drawable drawable;
	
	public SwitchLoadingDrawable(Resources resources) {
		int ignored = pl1.a;
		Drawable loading = resources.getDrawable(R.drawable.coui_switch_loading, null);
		if (loading == null) {
			qb.l("Required value was null.");
			throw null;
		}
		this.drawable = loading
				.mutate();
	}
}
