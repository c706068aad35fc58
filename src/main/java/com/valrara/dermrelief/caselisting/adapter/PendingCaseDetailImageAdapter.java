/*
 * Shows the images of a pending case in a RecyclerView and behaves differently by user type. For
 * user type 2, every entry but the last is loaded through Picasso, and the last slot is an
 * add-image tile. For user type 3, every entry is loaded without using Picasso's memory cache.
 * Each item's warning icon follows the entry's report flag. Taps on the dropdown area go to
 * itemClicked, and a tap on the last item goes to addImageClicked.
 */
package com.valrara.dermrelief.caselisting.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrara.dermrelief.R;
import com.valrara.dermrelief.home.datamodel.DropDownData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PendingCaseDetailImageAdapter extends RecyclerView.Adapter<PendingCaseDetailImageAdapter.ViewHolder> {
    private List<DropDownData> caseImageList;
    private Context context;
    private ItemClickListener mListener;
    /**
     * Compared as text: 2 and 3 choose how items are bound. Any other value leaves images
     * unloaded, though the warning icon, the dropdown and the last-item tap still apply.
     */
    private String userType;

    /**
     * Swaps the list reference without notifying the adapter. The caller must call a notify method
     * for the RecyclerView to pick up the new count and contents.
     */
    public void setDataList(ArrayList<DropDownData> caseImagelist) {
        this.caseImageList = caseImagelist;
    }

    public PendingCaseDetailImageAdapter(Context context, List<DropDownData> caseImageList, String userType, PendingCaseDetailImageAdapter.ItemClickListener mListener) {
        this.context = context;
        this.mListener = mListener;
        this.caseImageList = caseImageList;
        this.userType = userType;
    }

    @NonNull
    @Override
    public PendingCaseDetailImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_dermetology_detail_image, parent, false);
        return new PendingCaseDetailImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PendingCaseDetailImageAdapter.ViewHolder viewHolder, int position) {
        final DropDownData dropDownData = caseImageList.get(position);

        // Set in both cases, since a reused holder would otherwise keep the previous item's icon.
        if (dropDownData.getReportImage()) {
            viewHolder.reportWarningImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reportWarningImage.setVisibility(View.GONE);
        }
        // Shown on every bind because the add-tile branch hides it; a holder recycled from that
        // slot would otherwise stay without its dropdown.
        viewHolder.clDropdown.setVisibility(View.VISIBLE);
        if (userType.equalsIgnoreCase("2")) {
            // With 4 entries, positions 0 to 2 load images and position 3 becomes the add tile.
            // The last entry's own image is therefore never loaded for this user type.
            if (caseImageList.size() - 1 != position) {
                // The layout's scale type, which a holder that showed the add tile has lost
                viewHolder.CaseImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Picasso.with(context).load(dropDownData.getName()).placeholder(R.drawable.ic_place_holder).into(viewHolder.CaseImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        viewHolder.homeprogress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        viewHolder.homeprogress.setVisibility(View.GONE);
                    }
                });
            } else {
                // The last item is the "add image" tile
                viewHolder.CaseImage.setScaleType(ImageView.ScaleType.FIT_XY);
                viewHolder.clDropdown.setVisibility(View.GONE);
                viewHolder.CaseImage.setImageResource(R.drawable.ic_add_image);
                viewHolder.homeprogress.setVisibility(View.GONE);
            }
        } else if (userType.equalsIgnoreCase("3")) {
            // NO_CACHE skips reading Picasso's memory cache and NO_STORE skips writing to it, so
            // each bind fetches the image again rather than reuse a copy held in memory.
            Picasso.with(context).load(dropDownData.getName()).placeholder(R.drawable.ic_place_holder).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(viewHolder.CaseImage, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.homeprogress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    viewHolder.homeprogress.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For user type 2, this count includes the add tile, which occupies the list's last entry.
        return caseImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Case_image)
        AppCompatImageView CaseImage;
        @BindView(R.id.homeprogress)
        public ProgressBar homeprogress;
        @BindView(R.id.cl_dropdown)
        ConstraintLayout clDropdown;
        @BindView(R.id.report_warning_image)
        AppCompatImageView reportWarningImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            clDropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the whole DropDownData at the adapter position, plus the layout
                    // position, the clicked view and the image view. A tap while the list is
                    // refreshed has no position and is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mListener.itemClicked(caseImageList.get(getAdapterPosition()), getLayoutPosition(), view, CaseImage);
                }
            });
            // Fires for taps on the item outside the dropdown area. Except for user type 3, a tap
            // on the last item calls addImageClicked with the entry at its layout position; taps
            // on other items do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!userType.equalsIgnoreCase("3")) {
                        if(getAdapterPosition()==caseImageList.size()-1){
                            mListener.addImageClicked(caseImageList.get(getLayoutPosition()));
                        }
                    }
                }
            });
        }
    }

    /**
     * itemClicked comes from the dropdown area of any item. addImageClicked comes only from the
     * last item, and only when the user type is not 3.
     */
    public interface ItemClickListener {
        void itemClicked(DropDownData dropDownData, int position, View view, ImageView imageView);

        void addImageClicked(DropDownData dropDownData);

    }
}
