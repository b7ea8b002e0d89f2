/*
 * Typeface loader variant that holds only a font family name and passes 0 to TypefaceLoader.
 */
package app.image;

import app.common.TypefaceLoader;

public final class TypefaceByName extends TypefaceLoader {
   public final String familyName;

   public TypefaceByName(String familyName) {
      super(0);
      this.familyName = familyName;
   }
}
