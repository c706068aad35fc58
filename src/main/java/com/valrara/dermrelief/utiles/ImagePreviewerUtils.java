/*
 * Produces a blurred copy of what a view currently shows, to use as a background. It captures the
 * view's drawing cache, shrinks the capture to 30% per side, and blurs it with RenderScript's
 * built-in blur. The result is wrapped in a BitmapDrawable.
 */
package com.valrara.dermrelief.utiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class ImagePreviewerUtils {

    public static BitmapDrawable getBlurredScreenDrawable(Context ctx,
                                                          View v, String color) {

        Bitmap bmp = takeScreenshot(v);
        Bitmap bitmap = blurBitmap(ctx, bmp);

        // The drawable holds the shrunken bitmap, so it is scaled back up when drawn over the full
        // view.
        return new BitmapDrawable(ctx.getResources(), bitmap);
    }

    private static Bitmap takeScreenshot(View v) {
        v.setDrawingCacheEnabled(true);
        // The cache is copied before caching is turned off because turning it off may free the
        // cached bitmap.
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }


    private static Bitmap blurBitmap(Context ctx, Bitmap src) {
        // Radius for blur:
        final float blurradius = 10;
        // Example: a 1080×1920 capture shrinks to 324×576, which cuts the pixels to blur by about
        // 91%.
        int width = Math.round(src.getWidth() * 0.3f);
        int heigh = Math.round(src.getHeight() * 0.3f);

        // Scale down source image to speed up
        src = Bitmap.createScaledBitmap(src, width, heigh, false);

        Bitmap inputBitmap = src;
        // A copy of the same size receives the blur output, so the input is not overwritten while
        // it is being read.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Create Renderscript:
        RenderScript rs = RenderScript.create(ctx);
        // U8_4 is four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create Allocations with bitmaps, where script will write to directly from memory:
        Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation output = Allocation.createFromBitmap(rs, outputBitmap);

        // The radius is in pixels of the shrunken image, so the blur looks stronger once the image
        // is scaled back up.
        intrinsicBlur.setRadius(blurradius);
        intrinsicBlur.setInput(input);
        intrinsicBlur.forEach(output);

        // Copy script result into bitmap
        output.copyTo(outputBitmap);
        // These objects hold native resources and are destroyed once the result has been copied
        // out.
        input.destroy();
        output.destroy();
        intrinsicBlur.destroy();
        rs.destroy();

        return outputBitmap;
    }
}
