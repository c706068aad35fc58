/*
 * EditText that sets its typeface from the fontType XML attribute, mapped to a font asset by Font.
 */
package com.valrara.dermrelief.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.valrara.dermrelief.R;

public class CustomEditText extends AppCompatEditText{


    /**
     * This constructor does not read attributes, so the default typeface is kept.
     */
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context,attrs);
    }

    private void setFont(Context context,AttributeSet attrs){
        if (attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.CustomView);
            // When fontType is absent, the index is -1, which Font maps to no typeface.
            int fontIndex = ta.getInt(R.styleable.CustomView_fontType,-1);
            setCustomTypeface(context,fontIndex);
            ta.recycle();
        }
    }

    /**
     * The font changes only when Font finds a file for the index; otherwise the call does nothing.
     */
    public void setCustomTypeface(Context context,int fontLibIndex) {
        Typeface tf = Font.getFontType(context,fontLibIndex);
        if (tf!=null){
            setTypeface(tf);
        }
    }

}
