/*
 * Shows the picked case images as rows, each with the image's name, a peek icon and a delete icon.
 * Rows come from the ImageDetail list passed in, which the adapter holds as is, so the caller
 * changes that list and then notifies the adapter. Icon taps are not acted on here: each
 * ViewHolder forwards them to the onItemSelectedListener given at construction, with the row's
 * current adapter position, and the listener decides what peeking or deleting does.
 */
package com.valrara.dermrelief.createcase.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.valrara.dermrelief.createcase.model.cretedCaseImages.ImageDetail;
import com.valrara.dermrelief.home.datamodel.DropDownData;

import java.io.File;
import java.util.ArrayList;

public class ImageViewRecyclerViewAdapter extends RecyclerView.Adapter<ImageViewRecyclerViewAdapter.ViewHolder> {

    Context context;

    ArrayList<ImageDetail> selectedImagePathList;
    private onItemSelectedListener mOnItemSelectedListener;
    private ArrayList<DropDownData> mDataArrayList;


    /**
     * The listener is called on every icon tap without a null check, so a non-null one has to be
     * given.
     */
    public ImageViewRecyclerViewAdapter(Context context, ArrayList<ImageDetail> selectedImagePathList, onItemSelectedListener OnItemSelectedListener) {
        this.selectedImagePathList = selectedImagePathList;
        mOnItemSelectedListener = OnItemSelectedListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.singe_create_case_image_item, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // Only the name is set here. The icon listeners read the holder's position when the tap
        // happens, so they still report the right row after rows shift.
        viewHolder.tvImageName.setText(selectedImagePathList.get(position).getName());
    }


    @Override
    public int getItemCount() {
        return selectedImagePathList.size();
    }

    /**
     * Returns null when no file exists at the path, and also when BitmapFactory cannot decode the
     * file; otherwise it returns the image at full size.
     */
    Bitmap imageFromUri(String imageUri) {
        Bitmap bitmap = null;
        File imgFile = new File(imageUri);
        if (imgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return bitmap;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_image_name)
        CustomTextView tvImageName;
        @BindView(R.id.ic_peek)
        ImageView icPeeKView;
        @BindView(R.id.ic_delete)
        ImageView icDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding has to come first, because the icon fields are null until it runs.
            ButterKnife.bind(this, itemView);

            icPeeKView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed; such a tap is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The clicked view and icPeeKView are the same view here, since this listener
                    // is set only on icPeeKView.
                    mOnItemSelectedListener.onItemPeekViewClick(getAdapterPosition(), view, icPeeKView);
                }
            });
            icDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    mOnItemSelectedListener.onItemDeleteClick(getAdapterPosition());
                }
            });
        }
    }

    public interface onItemSelectedListener {
        void onItemPeekViewClick(int adapterPosition, View view, ImageView icPeeKView);

        void onItemDeleteClick(int adapterPosition);
    }
}
