/*
 * Binds a list of challenge ranking items to a banner, with one image page for each item. Each
 * page is inflated from a shared layout whose root is the image view itself. Glide loads the
 * item's banner image into it, and a default image address is used when the item has none.
 */
package com.zj.rebuild.reward.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixrazo.baselibrary.ext.CommonExtKt;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.zj.provider.service.challenge.beans.ChallengeRankingItemBean;
import com.zj.rebuild.R;

import java.util.List;

/**
 * 我的挑战的 图片轮播器适配器
 */
public class UserChallengeNetAdapter extends BannerAdapter<ChallengeRankingItemBean, UserChallengeNetAdapter.ImageHolder> {

    public UserChallengeNetAdapter(List<ChallengeRankingItemBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.common_banner_image_item_layout);
        return new UserChallengeNetAdapter.ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ChallengeRankingItemBean data, int position, int size) {
        //图片加载自己实现
        String img = data.getBannerImage() == null ? CommonExtKt.getCompleteImageUrl("headpic/default.png") : data.getBannerImage();
        Glide.with(holder.itemView)
                .load(img)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_luck_time_game_replace_img)
                        .error(R.mipmap.ic_luck_time_game_replace_img)
                        .centerCrop())
                .into(holder.imageView);
    }

    class ImageHolder  extends RecyclerView.ViewHolder {
        AppCompatImageView imageView;

        ImageHolder(@NonNull View view) {
            super(view);
            // The inflated layout root must be an AppCompatImageView, since both the cast here and
            // the ImageView cast in onCreateHolder depend on it.
            this.imageView = (AppCompatImageView) view;
        }
    }
}
