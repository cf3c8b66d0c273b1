// Stand-in for this app's fork of PictureSelector 2.x (com.luck.picture.lib.PictureBaseFragment):
// a fragment that builds its pick settings in setConfig(), then inflates getLayoutId() and runs
// initConfig(), initView() and initSomeData() in that order.
package com.luck.picture.lib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public abstract class PictureBaseFragment extends Fragment {
    protected Context mContext;
    protected PictureSelectionConfig config;
    protected boolean openWhiteStatusBar;
    protected boolean numComplete;
    protected int colorPrimary;
    protected int colorPrimaryDark;
    protected String outputCameraPath;
    protected List<LocalMedia> selectionMedias;

    public abstract int getLayoutId();

    /** Builds the settings, as a PictureSelector chain without forResult. */
    public abstract void setConfig();

    public abstract void initConfig();

    public abstract void initView();

    public abstract void initSomeData();

    /** The media the user settled on. */
    protected void onResult(List<LocalMedia> images) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setConfig();
        config = PictureSelectionConfig.getInstance();
        initConfig();
        initView();
        initSomeData();
    }
}
