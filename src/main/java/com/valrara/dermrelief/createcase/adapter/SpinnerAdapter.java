/*
 * Feeds a Spinner from a list of DropDownData or String items, with an optional header item placed
 * first. The closed spinner and the open list both show a DropDownData item by its name and a
 * String by its toString. They use separate layouts, and each must contain
 * tv_single_spinner_drop_down_text. getCount and getItem read the adapter's own list rather than
 * the one given to ArrayAdapter, because the two differ once a header is added.
 */
package com.valrara.dermrelief.createcase.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.ArrayList;

public class SpinnerAdapter<T> extends ArrayAdapter<T> {

    private LayoutInflater mLayoutInflater;
    private Context context;
    private DropDownData headerItem;
    private ArrayList<T> mDropDownValues;

    public SpinnerAdapter(Context context, ArrayList<T> mDropDownValues, DropDownData headerItem) {
        super(context, R.layout.single_spinner_item, mDropDownValues);
        this.context = context;
        this.headerItem = headerItem;
        this.mDropDownValues = mDropDownValues;
        // For example, values [A, B] with header H become [H, A, B] and getCount is 3. The
        // caller's list, which ArrayAdapter also holds, is left empty.
        if (this.headerItem != null) {
            this.mDropDownValues = setDropDownValues();
        }

        mLayoutInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner uses single_spinner_item, while the open list uses
        // single_spinner_drop_down.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder viewHolder;
        // A new row gets its text view cached in a holder kept as the view's tag; a reused row
        // reads that holder back.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.single_spinner_drop_down, parent, false);
            viewHolder = new DropDownViewHolder();
            viewHolder.tv_single_spinner_drop_down_text = (CustomTextView) convertView.findViewById(R.id.tv_single_spinner_drop_down_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DropDownViewHolder) convertView.getTag();
        }


        if (mDropDownValues.get(position) instanceof DropDownData) {
            DropDownData dropDownData = (DropDownData) mDropDownValues.get(position);
            viewHolder.tv_single_spinner_drop_down_text.setText(dropDownData.getName());
        } else if (mDropDownValues.get(position) instanceof String) {
            viewHolder.tv_single_spinner_drop_down_text.setText(mDropDownValues.get(position).toString());
        }

        return convertView;

    }


    private View getCustomView(int position, View convertView, ViewGroup parent) {
        DropDownViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.single_spinner_item, parent, false);
            viewHolder = new DropDownViewHolder();
            viewHolder.tv_single_spinner_drop_down_text = (CustomTextView) convertView.findViewById(R.id.tv_single_spinner_drop_down_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DropDownViewHolder) convertView.getTag();
        }

        if (mDropDownValues.get(position) instanceof DropDownData) {
            DropDownData dropDownData = (DropDownData) mDropDownValues.get(position);
            viewHolder.tv_single_spinner_drop_down_text.setText(dropDownData.getName());
        } else if (mDropDownValues.get(position) instanceof String) {
            viewHolder.tv_single_spinner_drop_down_text.setText(mDropDownValues.get(position).toString());
        }

        return convertView;

    }

    @Override
    public int getCount() {
        return mDropDownValues.size();
    }

    @Override
    public T getItem(int position) {
        // Reads this adapter's own list, header included, as getCount does.
        return mDropDownValues.get(position);
    }


    /**
     * Caches the one text view, so findViewById runs only when a row is first inflated.
     */
    static class DropDownViewHolder {

        CustomTextView tv_single_spinner_drop_down_text;
    }


    /**
     * The header is cast to T without a check, so with T as String the list can hold a
     * DropDownData header, which the instanceof checks in the view methods still show by name. The
     * values are copied before the caller's list is cleared, because the other order would lose
     * them.
     */
    private ArrayList<T> setDropDownValues() {
        ArrayList<T> dropDownValues = new ArrayList<>();
        dropDownValues.add((T) headerItem);
        dropDownValues.addAll(mDropDownValues);
        mDropDownValues.clear();
        return dropDownValues;
    }
}
