/*
 * Lists pending cases in a RecyclerView, one row per CasePendingDatum. Each bind fills the row
 * with the patient's name, an age-and-gender line and the formatted creation date. It also shows a
 * tick when the case has a responder and starts a Picasso load of the profile picture. A tap on a
 * row hands that row's datum to the ItemClickListener. updateList swaps in a new list and redraws
 * every row.
 */
package com.valrara.dermrelief.caselisting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.caselisting.datamodel.CaseListing.CasePendingDatum;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.utiles.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PendingCaseAdapter extends RecyclerView.Adapter<PendingCaseAdapter.ViewHolder> {

    /**
     * Replaced wholesale by updateList; both binding and clicks index into whichever list is
     * current.
     */
    private ArrayList<CasePendingDatum> casePendingDatumList;
    private ItemClickListener mListener;
    private Context context;

    public PendingCaseAdapter(Context context, ArrayList<CasePendingDatum> casePendingDatumList, ItemClickListener itemClickListener) {
        this.context = context;
        this.casePendingDatumList = casePendingDatumList;
        this.mListener = itemClickListener;
    }

    @NonNull
    @Override
    public PendingCaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_pending_cases, viewGroup, false);
        return new PendingCaseAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PendingCaseAdapter.ViewHolder viewHolder, int i) {
        CasePendingDatum casePendingDatum = casePendingDatumList.get(i);

        viewHolder.tvName.setText(casePendingDatum.getPatientName());
        // Builds text such as 34 year-old Female when Util.getAge returns 34 and the gender is
        // Female. The DOB is turned into a string by concatenation before being passed.
        viewHolder.tvAge.setText(Util.getAge(casePendingDatum.getDOB() + "") + " year-old " +casePendingDatum.getGender());
        viewHolder.tvPostDate.setText(Util.formatDate(casePendingDatum.getCreatedAt()));

        // Only a successful load hides the progress bar; the onError callback changes nothing.
        Picasso.with(context).load(casePendingDatum.getProfileImage().toString()).into(viewHolder.imgContact, new Callback() {
            @Override
            public void onSuccess() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });

        // The tick is hidden only when respondedBy is exactly 0; any other value, an empty string
        // included, shows it. Both branches set the visibility because a reused holder keeps the
        // last row's state.
        if (casePendingDatum.getRespondedBy().equalsIgnoreCase("0")) {
            viewHolder.ivTickResponded.setVisibility(View.GONE);
        } else {
            viewHolder.ivTickResponded.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Follows the current list, so after updateList the count changes with it.
        return casePendingDatumList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_contact)
        CircleImageView imgContact;
        @BindView(R.id.tv_name)
        CustomTextView tvName;
        @BindView(R.id.tv_age)
        CustomTextView tvAge;
        @BindView(R.id.tv_post_date)
        CustomTextView tvPostDate;
        @BindView(R.id.cardview)
        CardView cardview;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.iv_tick_responded)
        AppCompatImageView ivTickResponded;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The whole row is the tap target. The datum is picked by layout position, which
            // matches the row the user sees.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.itemClicked(casePendingDatumList.get(getLayoutPosition()));
                }
            });
        }
    }


    public interface ItemClickListener {
        void itemClicked(CasePendingDatum item);
    }

    /**
     * Takes the caller's list by reference and calls notifyDataSetChanged, so every visible row
     * rebinds from it; no finer change events are sent.
     */
    public void updateList(ArrayList<CasePendingDatum> casePendingDatumList) {
        this.casePendingDatumList = casePendingDatumList;
        notifyDataSetChanged();
    }

}
