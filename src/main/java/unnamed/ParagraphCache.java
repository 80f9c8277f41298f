/*
 * Lays out text paragraphs and caches the results for one font resolver, density and layout
 * direction. createParagraph turns a bitmask of defaults into layout options and hands off to
 * createParagraphCached. That method looks up a ParagraphKey built from all layout inputs and
 * reuses a cached layout unless its intrinsics are stale. Otherwise it measures and lays out the
 * text and stores the result. The cache is absent, a single slot or an LRU, fixed at construction.
 */
package unnamed;

public final class ParagraphCache {
   public final FontFamilyResolver fontFamilyResolver;
   public final Density density;
   public final LayoutDirection layoutDirection;
   public final CacheSlot cache;

   public ParagraphCache(FontFamilyResolver fontFamilyResolver, Density density, LayoutDirection layoutDirection, int maxSize) {
      this.fontFamilyResolver = fontFamilyResolver;
      this.density = density;
      this.layoutDirection = layoutDirection;
      CacheSlot cache = null;
      // maxSize 0 or below disables caching. A maxSize of 1 uses the slot's lastKey and lastValue
      // fields, and larger values back the slot with an LruCache of that size.
      if (maxSize > 0) {
         CacheSlot slot = new CacheSlot();
         LruCache lru;
         if (maxSize == 1) {
            lru = null;
         } else {
            lru = new LruCache(maxSize);
         }

         slot.lru = lru;
         cache = slot;
      }

      this.cache = cache;
   }

   public static ParagraphResult createParagraph(ParagraphCache paragraphCache, String text, Cursor style, int maxLines, long constraints, int defaults) {
      int overflow;
      // Each set bit picks the default for one option. Example: defaults 20 sets bits 4 and 16,
      // giving overflow 1, softWrap false, unlimited lines and the passed constraints.
      if ((defaults & 4) != 0) {
         overflow = 1;
      } else {
         overflow = 2;
      }

      boolean softWrap;
      if ((defaults & 8) != 0) {
         softWrap = true;
      } else {
         softWrap = false;
      }

      int lines;
      if ((defaults & 16) != 0) {
         lines = Integer.MAX_VALUE;
      } else {
         lines = maxLines;
      }

      long layoutConstraints;
      if ((defaults & 32) != 0) {
         layoutConstraints = PackedSizes.packConstraints(0, 0, 0, 0, 15);
      } else {
         layoutConstraints = constraints;
      }

      LayoutDirection layoutDirection = paragraphCache.layoutDirection;
      Density density = paragraphCache.density;
      FontFamilyResolver fontFamilyResolver = paragraphCache.fontFamilyResolver;
      paragraphCache.getClass();
      // Passes 32 as the mask, so bit 4 is clear and the overflow chosen here is kept.
      return createParagraphCached(paragraphCache, new AnnotatedText(text), style, overflow, softWrap, lines, layoutConstraints, layoutDirection, density, fontFamilyResolver, 32);
   }

   public static ParagraphResult createParagraphCached(ParagraphCache paragraphCache, AnnotatedText text, Cursor style, int overflow, boolean softWrap, int maxLines, long constraints, LayoutDirection layoutDirection, Density density, FontFamilyResolver fontFamilyResolver, int defaults) {
      int singleLine = 1;
      if ((defaults & 4) != 0) {
         overflow = 1;
      }

      CacheSlot cache = paragraphCache.cache;
      TextStyle placeholders = TextStyle.DEFAULT;
      ParagraphParams params = new ParagraphParams(text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection, fontFamilyResolver, constraints);
      ParagraphResult cached = null;
      LruCache lru;
      ParagraphResult result;
      if (cache != null) {
         ParagraphKey key = new ParagraphKey(params);
         lru = (LruCache)cache.lru;
         if (lru != null) {
            result = (ParagraphResult)lru.get(key);
         } else {
            result = cached;
            if (LaunchHelper.equalsNullable((ParagraphKey)cache.lastKey, key)) {
               result = (ParagraphResult)cache.lastValue;
            }
         }

         cached = result;
         if (result != null) {
            // A hit whose intrinsics report stale is discarded, which forces a fresh layout below.
            if (result.layout.intrinsics.isStale()) {
               cached = null;
            }
         }
      }

      label52: {
         if (cached != null) {
            TextLayout layout = cached.layout;
            int width = (int)(float)Math.ceil(layout.width);
            int height = (int)(float)Math.ceil(layout.height);
            // The size is packed with the rounded-up width in the high 32 bits and the rounded-up
            // height in the low 32 bits, then bounded by the constraints.
            long size = (long)width << 32 | (long)height & 4294967295L;
            result = new ParagraphResult(params, layout, PackedSizes.packBounds(constraints, size));
         } else {
            Cursor resolvedStyle = Composables.withLayoutDirection(style, layoutDirection);
            ParagraphIntrinsics intrinsics = new ParagraphIntrinsics(text, density, fontFamilyResolver, resolvedStyle, placeholders, softWrap);
            int minWidth = Constraints.minWidth(constraints);
            int maxWidth;
            // The width is unbounded when the constraints have no bounded width, or when soft wrap
            // is off and overflow is not 2, 4 or 5.
            if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !Constraints.hasBoundedWidth(constraints)) {
               maxWidth = Integer.MAX_VALUE;
            } else {
               maxWidth = Constraints.maxWidth(constraints);
            }

            int lines;
            // Soft wrap off with overflow 2, 4 or 5 forces a single line.
            if (softWrap || overflow != 2 && overflow != 4 && overflow != 5) {
               lines = maxLines;
            } else {
               lines = singleLine;
            }

            int width;
            // When min and max differ, the rounded-up max intrinsic width is clamped into that
            // range.
            if (minWidth != maxWidth) {
               // Example: a max intrinsic width of 120.3 rounds up to 121 and, with bounds 0 and
               // 100, becomes 100.
               width = ComposeUtils.coerceInInt((int)(float)Math.ceil(intrinsics.getMaxIntrinsicWidth()), minWidth, maxWidth);
            } else {
               width = maxWidth;
            }

            long layoutConstraints = SizeBounds.clampSize(0, width, 0, Constraints.maxHeight(constraints));
            TextLayout layout = new TextLayout(intrinsics, layoutConstraints, lines, overflow);
            int layoutWidth = (int)(float)Math.ceil(layout.width);
            int layoutHeight = (int)(float)Math.ceil(layout.height);
            long size = (long)layoutWidth << 32 | (long)layoutHeight & 4294967295L;
            result = new ParagraphResult(params, layout, PackedSizes.packBounds(constraints, size));
            if (cache != null) {
               lru = (LruCache)cache.lru;
               if (lru != null) {
                  // After an LRU put, the labelled break skips the single-slot write.
                  lru.put(new ParagraphKey(params), result);
                  break label52;
               }

               cache.lastKey = new ParagraphKey(params);
               cache.lastValue = result;
            }
         }
      }

      return result;
   }
}
