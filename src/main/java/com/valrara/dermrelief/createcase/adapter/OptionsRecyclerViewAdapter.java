/*
 * Shows DropDownData options as checkbox rows. When the free-text flag is set, it adds one extra
 * row at the end holding a notes field, which is visible only while an option whose name contains
 * "Other" is checked. A tap on a row or its checkbox goes to the onItemSelectedListener with the
 * inverted checked state; the adapter does not change the data itself, so the caller updates the
 * list and rebinds. Text typed in the notes row is copied into mAdditionalNotes on every change,
 * for the caller to read back.
 */
package com.valrara.dermrelief.createcase.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomEditText;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.ArrayList;

public class OptionsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private onItemSelectedListener mOnItemSelectedListener;
    private ArrayList<DropDownData> mDataArrayList;
    private boolean mShowId;
    private boolean mIsEditTextRequired;
    private boolean isOtherChecked = false;
    private String mAdditionalNotes;

    public OptionsRecyclerViewAdapter(Context context, ArrayList<DropDownData> dataArrayList, onItemSelectedListener mOnItemSelectedListener,
                                      boolean showId, boolean isEditTextRequired, String additionalNotes) {
        // The list is held as given, so getUpdatedList returns this same object until updateList
        // replaces it.
        mDataArrayList = dataArrayList;
        this.mOnItemSelectedListener = mOnItemSelectedListener;
        this.mShowId = showId;
        this.mIsEditTextRequired = isEditTextRequired;
        this.mAdditionalNotes = additionalNotes;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_options_list, viewGroup, false);


        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_options_text_input, viewGroup, false);

        // Both layouts are inflated on every call and viewType picks the one to use: 0 is the
        // notes row, and any other value is a checkbox row.
        if (viewType == 0) {
            return new TextFieldViewHolder(view);
        } else {
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            final DropDownData data = mDataArrayList.get(position);
            if (mShowId) {
                // For example, the name "Rash" with display id "12" shows as "Rash (12)".
                viewHolder.tvTitle.setText(data.getName() + " (" + data.getCaseDisplayID() + ")");
            } else viewHolder.tvTitle.setText(data.getName());
            viewHolder.checkbox.setChecked(data.isChecked());

            // isOtherChecked is refreshed only when an "Other" row is bound. The notes row reads
            // it, so its visibility follows the last bound "Other" row or the last
            // setIsOtherChecked call.
            if (mIsEditTextRequired && data.getName().contains("Other")) {
                isOtherChecked = data.isChecked();
            }

        } else if (holder instanceof TextFieldViewHolder) {
            TextFieldViewHolder textFieldViewHolder = (TextFieldViewHolder) holder;

            // Restores the saved notes, so the text survives the row being recycled and rebound.
            if (mAdditionalNotes != null && !mAdditionalNotes.equalsIgnoreCase("")) {
                textFieldViewHolder.etOtherSymptoms.setText(mAdditionalNotes);
            }
            /**
             Sets the visibility of the edittext depending on whether "Other" is checked.
             **/
            if (isOtherChecked) {
                textFieldViewHolder.constraintMain.setVisibility(View.VISIBLE);
            } else {
                // Clearing the field fires the TextWatcher, which sets mAdditionalNotes to "".
                // Unchecking Other therefore discards the notes once this row is rebound.
                textFieldViewHolder.etOtherSymptoms.setText("");
                textFieldViewHolder.constraintMain.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mIsEditTextRequired) {
            // The notes row sits after all the options; for example, 3 options give a count of 4.
            return mDataArrayList.size() + 1;
        } else return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types come from position + 1. With the notes row, 3 options give a count of 4: position
        // 3 gives 4, which equals the count, so it gets type 0 (the notes row), while position 1
        // gives 2. Without the notes row, types run from 1 to the list size and are never 0. Each
        // checkbox row gets its own type, so RecyclerView reuses a holder only for the same
        // position.
        int makePosition = position + 1;
        int viewType = makePosition == getItemCount() ? 0 : makePosition;
        if (mIsEditTextRequired) {
            return viewType;
        } else {
            return makePosition;
        }
    }

    /**
     * Sets the flag directly; it takes effect the next time the notes row is bound.
     */
    public void setIsOtherChecked(boolean isOtherChecked) {
        this.isOtherChecked = isOtherChecked;
    }

    /**
     * Swaps the list reference and rebinds every row. isOtherChecked keeps its old value until an
     * "Other" row is bound.
     */
    public void updateList(ArrayList<DropDownData> response) {
        mDataArrayList = response;
        notifyDataSetChanged();
    }

    public ArrayList<DropDownData> getUpdatedList() {
        return mDataArrayList;
    }

    /**
     * The notes typed in the free-text row, kept here because the row may be scrolled off screen
     * and recycled.
     */
    public String getAdditionalNotes() {
        return mAdditionalNotes != null ? mAdditionalNotes : "";
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_title)
        CustomTextView tvTitle;

        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row and its checkbox share one handler.
            itemView.setOnClickListener(this);
            checkbox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int curPosition = getAdapterPosition();
            // No position while the list is being refreshed; the tap is dropped.
            if (curPosition == RecyclerView.NO_POSITION) {
                return;
            }
            final DropDownData data = mDataArrayList.get(curPosition);

            // Passes the opposite of the stored state. data is not changed here, so the checkbox
            // shows data.isChecked() again on the next bind.
            mOnItemSelectedListener.onItemChecked(getAdapterPosition(), !data.isChecked(), data);
        }
    }


    public class TextFieldViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_other_symptoms)
        public CustomEditText etOtherSymptoms;
        @BindView(R.id.constraint_main)
        public ConstraintLayout constraintMain;


        public TextFieldViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            etOtherSymptoms.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit lands in the adapter's mAdditionalNotes, which getAdditionalNotes
                    // returns, and this includes the setText calls in onBindViewHolder.
                    mAdditionalNotes = s.toString();
                }
            });
        }
    }


    public interface onItemSelectedListener {
        void onItemChecked(int adapterPosition, boolean isChecked, DropDownData data);

    }
}
