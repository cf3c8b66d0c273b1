package com.zj.rebuild.partition.fragments;

import com.zj.cf.fragments.BaseTabFragment;
import com.zj.provider.service.partition.beans.ChannelInfo;
import com.zj.rebuild.partition.widget.NestLoadMoreRecyclerView;

/**
 * A tab of a partition's page: it shows one channel ({@link #getData()}), loaded in
 * {@link #initData(ChannelInfo)} when the tab first comes to the front. The page also hands it the
 * height of its folding header, which no tab reads.
 */
public abstract class BasePartitionTabFragment extends BaseTabFragment {

    private ChannelInfo data;
    private boolean loaded = false;

    public ChannelInfo getData() {
        return data;
    }

    public void setData(ChannelInfo data, int topOffset) {
        this.data = data;
    }

    public abstract NestLoadMoreRecyclerView getNestRecyclerView();

    public abstract void initData(ChannelInfo channelInfo);

    @Override
    public void onResumed() {
        super.onResumed();
        if (!loaded) {
            loaded = true;
            initData(data);
        }
    }
}
