package app.resources.fonts.override;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Makes one of Typeface's static faces (DEFAULT, MONOSPACE, SERIF, ...) the font from the app's assets,
 * so that text drawn with that face uses the app's font.
 */
public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, regular);
        } catch (Exception e) {
            Log.e("", "this is error " + e.getMessage());
        }
    }
}
