/*
 * Pairs a reusable Android Path with a long cache key.
 */
package unnamed;

import android.graphics.Path;

public final class CachedPath {
   public Path path;
   public long cacheKey;
}
