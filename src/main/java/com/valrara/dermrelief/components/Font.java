/*
 * Maps integer font indices to font files under the assets' fonts folder and loads them as
 * Typeface objects. These are the indices the custom views read from their fontType attribute.
 * getPath turns an index into a file name, and getFontType prefixes "fonts/" and loads that file
 * from the AssetManager. An index outside 0 to 19 has no file, so getFontType returns null and
 * callers keep their current typeface. Nothing is cached, so each call loads the asset again.
 */
package com.valrara.dermrelief.components;

import android.content.Context;
import android.graphics.Typeface;

public class Font{

    /**
     * The indices run from 0 to 19 without gaps, and each has exactly one case in getPath. Adding
     * a font needs a new constant plus a matching case, or the new index resolves to null.
     */
    public static final int SF_UI_Text_REGULAR = 0;
    public static final int SF_UI_Text_BOLD = 1;
    public static final int SF_UI_Text_SEMI_BOLD = 2;
    public static final int SF_UI_Text_LIGHT = 3;
    public static final int SF_UI_DISPLAY_SEMI_BOLD = 4;
    public static final int SF_UI_Text_MEDIUM = 5;
    public static final int SF_UI_Display_BOLD = 6;
    public static final int SF_UI_Display_Black = 7;
    public static final int SF_UI_Display_Light = 8;
    public static final int SF_UI_Display_Heavy = 9;
    public static final int SF_UI_Display_Medium = 10;
    public static final int SF_UI_Display_Regular = 11;
    public static final int SF_Pro_Display_Bold = 12;
    public static final int SF_Pro_Display_Medium = 13;
    public static final int SF_Pro_Text_Bold = 14;
    public static final int ROBOTO_Medium = 15;
    public static final int SF_Pro_Text_Medium = 16;
    public static final int SF_Pro_Text_Semi_Bold = 17;
    public static final int ROBOTO_BOLD = 18;
    public static final int ROBOTO_REGULAR = 19;

    public Font() {}

    /**
     * Returns the asset file name for an index, or null for an index with no case, such as the -1
     * the views pass when fontType is absent. For example, index 15 gives "Roboto-Medium.ttf".
     */
    private static String getPath(int fontidx){
        String fontString = null;
        switch (fontidx) {
            case SF_UI_Text_REGULAR:
                fontString = "SF-UI-Text-Regular.otf";
                break;
            case SF_UI_Text_BOLD:
                fontString = "SF-UI-Text-Bold.otf";
                break;
            case SF_UI_Text_SEMI_BOLD:
                fontString = "SF-UI-Text-Semibold.otf";
                break;
            case SF_UI_Text_LIGHT:
                fontString = "SF-UI-Text-Light.otf";
                break;
            case SF_UI_DISPLAY_SEMI_BOLD:
                fontString = "SF-UI-Display-Semibold.otf";
                break;
            case SF_UI_Text_MEDIUM:
                fontString = "SF-UI-Text-Medium.otf";
                break;
            case SF_UI_Display_BOLD:
                fontString = "SF-UI-Display-Bold.otf";
                break;
            case SF_UI_Display_Black:
                fontString = "SF-UI-Display-Black.otf";
                break;
            case SF_UI_Display_Light:
                fontString = "SF-UI-Display-Light.otf";
                break;
            case SF_UI_Display_Heavy:
                fontString = "SF-UI-Display-Heavy.otf";
                break;
            case SF_UI_Display_Medium:
                fontString = "SF-UI-Display-Medium.otf";
                break;
            case SF_UI_Display_Regular:
                fontString = "SF-UI-Display-Regular.otf";
                break;
            case SF_Pro_Display_Bold:
                fontString = "SF-Pro-Display-Bold.otf";
                break;
            case SF_Pro_Display_Medium:
                fontString = "SF-Pro-Display-Medium.otf";
                break;
            case SF_Pro_Text_Bold:
                fontString = "SF-Pro-Text-Bold.otf";
                break;
            // The three Roboto entries end in .ttf while every other entry ends in .otf. The name
            // must match the asset file exactly, extension included.
            case ROBOTO_Medium:
                fontString = "Roboto-Medium.ttf";
                break;
            case SF_Pro_Text_Medium:
                fontString = "SF-Pro-Text-Medium.otf";
                break;
            case SF_Pro_Text_Semi_Bold:
                fontString = "SF-Pro-Text-Semibold.otf";
                break;
            case ROBOTO_BOLD:
                fontString = "Roboto-Bold.ttf";
                break;
            case ROBOTO_REGULAR:
                fontString = "Roboto-Regular.ttf";
                break;
        }
        return fontString;
    }

    /**
     * For example, index 1 resolves to "fonts/SF-UI-Text-Bold.otf" inside the app's assets.
     * Typeface.createFromAsset throws if that file is not present there.
     */
    public static Typeface getFontType(Context context,int index){
        String path = Font.getPath(index);
        // Unknown indices return here, so createFromAsset is never given a null name.
        if (path == null)
            return null;
        return Typeface.createFromAsset(context.getAssets(),"fonts/"+path);
    }

}
