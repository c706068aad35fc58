package com.valrara.dermrelief.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.components.CustomTextView;
import com.valrara.dermrelief.home.datamodel.HomeItemList;

import java.util.ArrayList;

/**
 * One tile per home entry, showing its icon and name. A tap reports the tile's position, which
 * HomeActivity maps back to the entry through the order of its list.
 */
public class HomeItemListAdapter extends RecyclerView.Adapter<HomeItemListAdapter.ViewHolder> {
    private Context context;
    private ArrayList<HomeItemList> homeItemsArrayList;
    private ItemClickListener mListener;

    public HomeItemListAdapter(Context context, ArrayList<HomeItemList> homeItemsArrayList, ItemClickListener itemClickListener) {
        this.context = context;
        this.homeItemsArrayList = homeItemsArrayList;
        this.mListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_home_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeItemList item = homeItemsArrayList.get(position);
        holder.tvName.setText(item.getName());
        holder.ivIcon.setImageResource(item.getIcon());
    }

    @Override
    public int getItemCount() {
        return homeItemsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        CustomTextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The position is read at click time, so a recycled holder reports its current entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.itemClicked(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Called with the position of the tapped entry.
     */
    public interface ItemClickListener {
        void itemClicked(int position);
    }
}
