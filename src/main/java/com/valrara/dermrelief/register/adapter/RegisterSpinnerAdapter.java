/*
 * Shows a list of selectable items as rows, each with a title and a checkbox, in a RecyclerView.
 * Each row is drawn from the checked flag of its DropDownData. A tap on either the row or its
 * checkbox is turned into a call to the ItemClickListener with the item's position and its
 * opposite checked state. The adapter never changes the list or its items itself. It keeps a
 * reference to the caller's list, so the caller must change that list and tell the adapter before
 * the rows show the change.
 */
package com.valrara.dermrelief.register.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.util.ArrayList;

public class RegisterSpinnerAdapter extends RecyclerView.Adapter<RegisterSpinnerAdapter.ViewHolder> {
    private Context context;
    private ArrayList<DropDownData> dropDownDataArrayList;
    private ItemClickListener mListener;

    public RegisterSpinnerAdapter(Context context, ArrayList<DropDownData> providerArrayList,
                                  ItemClickListener itemClickListener) {
        this.context = context;
        this.dropDownDataArrayList = providerArrayList;
        this.mListener = itemClickListener;
    }

    @NonNull
    @Override
    public RegisterSpinnerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row to itself; the parent is
        // still passed so the row's layout params are read.
        View view = LayoutInflater.from(context).inflate(R.layout.item_options_list, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RegisterSpinnerAdapter.ViewHolder viewHolder, int i) {
        DropDownData listData = dropDownDataArrayList.get(i);
        // Each bind sets both text and checked state, so a recycled row keeps nothing from the
        // item it showed before.
        viewHolder.tvTitle.setText(listData.getName());
        viewHolder.checkbox.setChecked(listData.isChecked());
    }

    @Override
    public int getItemCount() {
        return dropDownDataArrayList.size();
    }

    /**
     * pos is the adapter position at tap time and isChecked is the state the item should move to,
     * not its current one.
     */
    public interface ItemClickListener {
        void onItemChecked(int pos, boolean isChecked, DropDownData dropDownData);

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title)
        CustomTextView tvTitle;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Row and checkbox share one handler, so tapping either one gives the same callback.
            itemView.setOnClickListener(this);
            checkbox.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return; // the list is being refreshed
            DropDownData data = dropDownDataArrayList.get(getAdapterPosition());
            // Example: tapping an item whose isChecked() is false reports true. The item object is
            // not updated here; that is left to the listener.
            mListener.onItemChecked(getAdapterPosition(), !data.isChecked(), data);
        }
    }

}
