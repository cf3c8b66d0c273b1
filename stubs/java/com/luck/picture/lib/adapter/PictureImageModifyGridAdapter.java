// Stand-in for this app's fork of PictureSelector 2.x (com.luck.picture.lib.adapter.PictureImageModifyGridAdapter):
// the grid of local media that a PictureBaseFragment shows; a tap picks the item and reports it.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureImageModifyGridAdapter extends RecyclerView.Adapter<PictureImageModifyGridAdapter.ViewHolder> {

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }

    private final Context context;
    private final PictureSelectionConfig config;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private OnPhotoSelectChangedListener listener;

    public PictureImageModifyGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images != null ? images : new ArrayList<LocalMedia>();
        notifyDataSetChanged();
    }

    public void bindSelectImages(List<LocalMedia> images) {
        this.selectImages = images != null ? new ArrayList<>(images) : new ArrayList<LocalMedia>();
        if (listener != null) listener.onChange(selectImages);
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.picture_image_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LocalMedia media = images.get(position);
        boolean video = media.getMimeType() == PictureConfig.TYPE_VIDEO;
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.duration.setText(DateUtils.timeParse(media.getDuration()));
        RequestOptions options = new RequestOptions().centerCrop();
        if (config.overrideWidth > 0 && config.overrideHeight > 0) {
            options = options.override(config.overrideWidth, config.overrideHeight);
        }
        Glide.with(context).load(media.getPath()).apply(options).into(holder.image);
        holder.itemView.setSelected(contains(media));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) return;
                select(media);
                if (listener != null) listener.onPictureClick(media, index);
            }
        });
    }

    private boolean contains(LocalMedia media) {
        for (LocalMedia m : selectImages) {
            if (m.getPath() != null && m.getPath().equals(media.getPath())) return true;
        }
        return false;
    }

    private void select(LocalMedia media) {
        if (contains(media)) return;
        if (config.selectionMode == PictureConfig.SINGLE) selectImages.clear();
        if (selectImages.size() >= config.maxSelectNum) return;
        selectImages.add(media);
        notifyDataSetChanged();
        if (listener != null) listener.onChange(selectImages);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.picture_grid_image);
            duration = itemView.findViewById(R.id.picture_grid_duration);
        }
    }
}
