/*
 * Feeds a list of LuckTimeBannerBean items to a banner carousel, one image per page.
 * onCreateHolder inflates a single image view and wraps it in ImageHolder. onBindView then loads
 * each item's image into that holder's view through Glide, using one local drawable both while
 * loading and when the load fails.
 */
package com.ixrazo.challengecenter.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrazo.challengecenter.R;
import com.ixrazo.challengecenter.data.protocol.LuckTimeBannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class GameBannerImageNetAdapter extends BannerAdapter<LuckTimeBannerBean, GameBannerImageNetAdapter.ImageHolder> {


    public GameBannerImageNetAdapter(List<LuckTimeBannerBean> dataList) {
        super(dataList);
    }

    /**
     * Loads data.getImage() center-cropped into the reused view. Any exception raised while
     * building or starting the request is printed and swallowed, so one bad item does not stop
     * other pages from binding.
     */
    @Override
    public void onBindView(GameBannerImageNetAdapter.ImageHolder holder, LuckTimeBannerBean data, int position, int size) {
        try {
            Glide.with(holder.itemView)
                    .load(data.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.ic_luck_time_game_replace_img).error(R.mipmap.ic_luck_time_game_replace_img)
                            .centerCrop())
                    .into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.common_banner_image_item_layout);
        return new ImageHolder(imageView);
    }


    class ImageHolder extends RecyclerView.ViewHolder {

        AppCompatImageView imageView;

        /**
         * The inflated root must be an AppCompatImageView, or this cast throws ClassCastException
         * when the holder is created.
         */
        ImageHolder(@NonNull View view) {
            super(view);
            this.imageView = (AppCompatImageView) view;
        }
    }

}
