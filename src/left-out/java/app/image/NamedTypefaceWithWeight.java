/*
 * Typeface loader variant that names a font family together with a numeric weight, and passes 0 to
 * TypefaceLoader.
 */
package app.image;

import app.common.TypefaceLoader;

public final class NamedTypefaceWithWeight extends TypefaceLoader {
   public final String familyName;
   public final int weight;

   public NamedTypefaceWithWeight(String familyName, int weight) {
      super(0);
      this.familyName = familyName;
      this.weight = weight;
   }
}
