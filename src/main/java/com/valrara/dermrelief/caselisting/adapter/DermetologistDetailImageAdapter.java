/*
 * Shows a case's images in a RecyclerView, one item per DropDownData entry. Each bind takes the
 * entry's name and keeps only its file name. It appends that to the uploads address and lets
 * Picasso load the result into the item's image, while a progress bar shows until the load ends.
 * The dropdown area is hidden on every bind. Each ViewHolder sets a click listener on that area,
 * which reports the entry's name, its layout position and the image view to the ItemClickListener
 * given at construction.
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class DermetologistDetailImageAdapter extends RecyclerView.Adapter<DermetologistDetailImageAdapter.ViewHolder> {
    /**
     * The caller's list itself; getItemCount and every bind read it directly.
     */
    private List<DropDownData> caseImageList;
    private Context context;
    private DermetologistDetailImageAdapter.ItemClickListener mListener;

    public DermetologistDetailImageAdapter(Context context, List<DropDownData> caseImageList, DermetologistDetailImageAdapter.ItemClickListener mListener) {
        this.context = context;
        this.caseImageList = caseImageList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public DermetologistDetailImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_dermetology_detail_image, parent, false);
        return new DermetologistDetailImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DermetologistDetailImageAdapter.ViewHolder viewHolder, int position) {
        // A name of cases/7/skin.jpg gives skin.jpg. A name with no slash has lastIndexOf -1, so
        // substring(0) keeps the whole name.
        final String path = caseImageList.get(position).getName();
        // Only the file name is kept; the image is loaded from the uploads folder
        String ImagePath = path.substring(path.lastIndexOf('/') + 1);
        // Hidden on each bind whatever the entry, so a reused holder shows the same state as a new
        // one.
        viewHolder.clDropdown.setVisibility(View.GONE);
        // The system property dermrelief.uploadsUrl replaces the uploads folder's address.
        String imageUrl= System.getProperty("dermrelief.uploadsUrl", "https://host.example/DermReliefBackend/public/uploads/")+ImagePath;
        // The progress bar is hidden when the load ends. If the load fails, the placeholder
        // stays shown.
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_place_holder).into(viewHolder.CaseImage, new Callback() {
            @Override
            public void onSuccess() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item per list entry; an empty list shows nothing.
        return caseImageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Case_image)
        AppCompatImageView CaseImage;
        @BindView(R.id.homeprogress)
        public ProgressBar progressBar;
        @BindView(R.id.cl_dropdown)
        ConstraintLayout clDropdown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind must run before the listener is set, since it is what fills clDropdown.
            ButterKnife.bind(this, itemView);
            clDropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition picks the entry whose name is sent, while
                    // getLayoutPosition is the position passed on. The two differ only while the
                    // list has changes that are not yet laid out.
                    mListener.itemClicked(caseImageList.get(getAdapterPosition()).getName(), getLayoutPosition(), view, CaseImage);
                }
            });
        }
    }

    /**
     * Receives dropdown taps on the main thread. image is the entry's raw name, not the URL built
     * in onBindViewHolder.
     */
    public interface ItemClickListener {
        void itemClicked(String image, int position, View view, ImageView imageView);
    }
}
