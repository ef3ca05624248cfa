/*
 * Decodes encoded image bytes into an ARGB_8888 bitmap. It first reads only the bounds to pick a
 * sample size, and it returns null when decoding fails.
 */
package com.sytadex.go.weatherex.camera.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageDecoder 
{
    public static Bitmap decodeSampled(byte[] bytes)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        // The width is divided by 1000 and truncated, so 4000 pixels gives 4 and 2500 gives 2;
        // anything under 1000 gives 0, which BitmapFactory treats as 1.
        final float multi = options.outWidth / 1000f;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = (int)multi;
        options.inDither = false;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } 
        catch(OutOfMemoryError ignore) 
        {
            // a failed decode returns null
        } 
        catch(Exception ignore) 
        {
            //do nothing
        }

        return bitmap;
    }
}
