package com.zj.provider.common.banner

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zj.provider.service.common.bean.BannerConfigBean

/** The banners of the back end's banner config: each page shows the image at the bean's url. */
class BaseBannerAdapter(data: List<BannerConfigBean>?) : BannerImageAdapter<BannerConfigBean>(data) {

    override fun onBindView(holder: BannerImageHolder, data: BannerConfigBean, position: Int, size: Int) {
        Glide.with(holder.imageView).load(data.url).into(holder.imageView)
    }
}
