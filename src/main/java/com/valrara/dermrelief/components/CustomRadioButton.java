/*
 * Radio button that picks its typeface from the fontType attribute by way of Font.
 */
package com.valrara.dermrelief.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.valrara.dermrelief.R;

public class CustomRadioButton extends AppCompatRadioButton {


    public CustomRadioButton(Context context) {
        // This delegates with null attributes, so setFont skips reading and the default typeface
        // stays.
        this(context,null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context,attrs);
    }

    private void setFont(Context context, AttributeSet attrs) {
        if (attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.CustomView);
            // A fontType that is absent reads as -1, which leaves the typeface unchanged.
            int fontId = ta.getInt(R.styleable.CustomView_fontType,-1);
            setCustomTypeface(context,fontId);
            ta.recycle();
        }

    }

    /**
     * Can also be called at runtime with a Font index. Unknown indices are ignored because Font
     * returns null for them.
     */
    public void setCustomTypeface(Context context,int fontLibIndex){
       Typeface tf = Font.getFontType(context,fontLibIndex);
        if (tf!=null){
            setTypeface(tf);
        }
    }
}
