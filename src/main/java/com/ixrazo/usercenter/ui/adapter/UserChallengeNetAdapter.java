/*
 * Feeds a banner carousel with challenge ranking items, one image page per item. onCreateHolder
 * builds each page from a shared image layout through BannerUtils and wraps it in ImageHolder.
 * onBindView chooses the item's banner image, or a default head picture when that is null, and
 * loads it into the holder with Glide.
 */
package com.ixrazo.usercenter.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrazo.baselibrary.ext.CommonExtKt;
import com.ixrazo.usercenter.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean;

import java.util.List;

public class UserChallengeNetAdapter extends BannerAdapter<ChallengeRankingItemBean, UserChallengeNetAdapter.ImageHolder> {

    public UserChallengeNetAdapter(List<ChallengeRankingItemBean> datas) {
        super(datas);
    }

    @Override
    public UserChallengeNetAdapter.ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //通过 BannerUtils 工具类创建布局
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.common_banner_image_item_layout);
        // The cast above and the one in ImageHolder both assume the layout's root view is an
        // AppCompatImageView; any other root type throws ClassCastException.
        return new UserChallengeNetAdapter.ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ChallengeRankingItemBean data, int position, int size) {
        // Only a null banner image triggers the fallback; the fallback path "headpic/default.png"
        // is passed through CommonExtKt.getCompleteImageUrl, while any non-null value is loaded as
        // is.
        String url = data.getBannerImage() == null ? CommonExtKt.getCompleteImageUrl("headpic/default.png") : data.getBannerImage();
        // Binding Glide to the item view ties the request to that view's host. The same
        // replacement image shows while loading and after a failure. centerCrop fills the view and
        // trims any overflow.
        Glide.with(holder.itemView).load(url)
            .apply(new RequestOptions().placeholder(R.mipmap.ic_luck_time_game_replace_img)
                .error(R.mipmap.ic_luck_time_game_replace_img)
                .centerCrop())
            .into(holder.imageView);
    }

    /**
     * Inner, non-static holder, so each instance keeps a reference to its adapter.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;

        ImageHolder(@NonNull View view) {
            super(view);
            // The item view is itself the image, not a container, so the root is stored without a
            // findViewById lookup.
            this.imageView = (AppCompatImageView) view;
        }
    }
}
