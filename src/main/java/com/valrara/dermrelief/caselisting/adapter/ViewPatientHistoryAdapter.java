/*
 * Lists a patient's case history in a RecyclerView, one row per History entry. Each bind writes
 * the formatted creation date and a Case ID label. A tap on a row hands that row's History to the
 * ItemClickListener given at construction.
 */
package com.valrara.dermrelief.caselisting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.datamodel.caseHistory.History;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.utiles.Util;

import java.util.ArrayList;

public class ViewPatientHistoryAdapter extends RecyclerView.Adapter<ViewPatientHistoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Read directly for every bind, count and click; the adapter offers no way to replace it.
     */
    private ArrayList<History> caseHistoryArrayList;
    private ItemClickListener mListener;

    public ViewPatientHistoryAdapter(Context context, ArrayList<History> caseHistoryArrayList, ItemClickListener mListener) {
        this.context = context;
        this.caseHistoryArrayList = caseHistoryArrayList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_view_patient_history, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPatientHistoryAdapter.ViewHolder viewHolder, int i) {
        History caseHistory = caseHistoryArrayList.get(i);
        viewHolder.tvDate.setText(Util.formatDate(caseHistory.getCreatedAt()));
        // A display ID of 1042 shows as Case ID: 1042.
        viewHolder.tvId.setText("Case ID: "+caseHistory.getCaseDisplayID());

    }

    @Override
    public int getItemCount() {
        return caseHistoryArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        CustomTextView tvDate;
        @BindView(R.id.tv_id)
        CustomTextView tvId;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder. getLayoutPosition is read at tap time, so a
            // reused holder reports the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClicked(caseHistoryArrayList.get(getLayoutPosition()));
                }
            });
        }
    }

    /**
     * Called on the main thread from a row tap, with the History object taken from the adapter's
     * list.
     */
    public interface ItemClickListener{
        void itemClicked(History caseHistory);
    }
}
