/*
 * Converts one image source object into a BodyContent through Fetch. The variant fixed at
 * construction decides which cast and conversion apply. Uri, File, okio Path and String sources
 * become a URI string or a path. A resource id is first checked against the Context's resources
 * and gives null when the id is unknown.
 */
package app.mapping;

import image.options.ImageOptions;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.File;

import okio.Path;

import app.image.extras.Fetch;
import app.image.extras.BodyContent;

public final class ImageSourceMapper {
    // Selects the kind of data this mapper converts: Uri, File, Path, resource id or String
    public final int variant;

    public ImageSourceMapper(int variant) {
        this.variant = variant;
    }

    /**
     * obj is cast by variant, so an object of the wrong type for the variant throws
     * ClassCastException. imageOptions is read only for resource ids.
     */
    public final BodyContent map(Object obj, ImageOptions imageOptions) {
        switch (this.variant) {
            case 0:
                return Fetch.fromUriString(((Uri) obj).toString());
            case 1:
                return Fetch.fromPath(((File) obj).getPath());
            case 2:
                return Fetch.fromPath(((Path) obj).toString());
            case 3: {
                int intValue = ((Number) obj).intValue();
                Context context = imageOptions.context;
                try {
                    if (context.getResources().getResourceEntryName(intValue) == null) {
                        return null;
                    }
                } catch (Resources.NotFoundException unused) {
                    return null;
                }
                return Fetch.fromUriString("android.resource://" + context.getPackageName() + "/" + intValue);
            }
            // Every variant other than 0 to 3, including negative values, treats obj as a String.
            default:
                return Fetch.fromUriString((String) obj);
        }
    }
}
