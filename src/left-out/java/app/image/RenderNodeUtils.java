/*
 * Static helpers for opening an image asset through a ContentResolver, creating and sizing a
 * RenderNode, and setting a trace counter.
 */
package app.image;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Trace;

import java.io.FileNotFoundException;

public abstract class RenderNodeUtils {
   public static AssetFileDescriptor openAssetFile(ContentResolver resolver, Uri uri, Bundle options) throws FileNotFoundException {
      // The MIME filter limits the request to image types, and no cancellation signal is passed.
      return resolver.openTypedAssetFile(uri, "image/*", options, null);
   }

   public static RenderNode createRenderNode() {
      return new RenderNode("AndroidEdgeEffectOverscrollEffect");
   }

   public static void setNodePosition(RenderNode node, int width, int height) {
      // Left and top are 0, so width and height become the right and bottom edges.
      node.setPosition(0, 0, width, height);
   }

   public static void setTraceCounter(long value, String name) {
      // The arguments are given in the reverse of this method's parameter order.
      Trace.setCounter(name, value);
   }
}
