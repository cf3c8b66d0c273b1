/*
 * Lists the device's local videos in a grid and, on a tap, opens an upload screen for the chosen
 * file. setConfig builds the picture-selector config: video gallery, 4 columns, 5 to 90 second
 * bounds. initConfig copies theme attributes from the activity and shows a loading state. initView
 * builds the grid, the adapter and the media loader from the config, and initSomeData loads the
 * media into the adapter. adapter and mediaLoader are lateinit and set only in initView, so
 * readLocalMedia needs initView to have run first.
 */
package com.ixrazo.usercenter.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.luck.picture.lib.PictureBaseFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.adapter.PictureImageModifyGridAdapter
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.model.LocalMediaLoader
import com.luck.picture.lib.tools.AttrsUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.usercenter.R
import com.zj.provider.common.utils.FileUtils
import kotlinx.android.synthetic.main.user_fragment_video_layout.*

class UploadVideoFragment : PictureBaseFragment(),
    PictureImageModifyGridAdapter.OnPhotoSelectChangedListener {
    private lateinit var adapter: PictureImageModifyGridAdapter
    // True when the host activity's intent has extra_add set. Taps on videos are then ignored.
    private var isAdd: Boolean = false
    private lateinit var mediaLoader: LocalMediaLoader
    // The list last bound to the adapter. It starts empty and is also handed to setConfig as the
    // preselection.
    private var images: List<LocalMedia> = ArrayList()


    override fun getLayoutId() = R.layout.user_fragment_video_layout


    // Loads media asynchronously, takes the first folder's items, switches the state view and
    // binds the list to the adapter.
    private fun readLocalMedia() {
        mediaLoader.loadAllMedia { folders ->
            if (folders.size > 0) {
                // The first folder is marked checked. When there are no folders at all, images
                // stays unchanged.
                folders[0].isChecked = true
                val localImg = folders[0].images

                // The new list replaces the current one only if it is at least as long. With 12
                // bound and a reload returning 10, the 12 stay. From the initial empty list, any
                // result, even 0, is accepted.
                if (localImg.size >= images.size) {
                    images = localImg
                }
            }
            // Ends the loading state that initConfig started, showing EMPTY or CONTENT.
            if (images.isEmpty()) {
                mUpLoadVideoStateView?.apply {
                    viewState = CcMultiStateView.ViewState.EMPTY
                }
            } else {
                mUpLoadVideoStateView?.apply {
                    viewState = CcMultiStateView.ViewState.CONTENT
                }
            }

            adapter.bindImagesData(images)
        }
    }

    override fun initConfig() {
        outputCameraPath = config.outputCameraPath
        openWhiteStatusBar =
            AttrsUtils.getTypeValueBoolean(requireActivity(), com.luck.picture.lib.R.attr.picture_statusFontColor)
        numComplete =
            AttrsUtils.getTypeValueBoolean(requireActivity(), com.luck.picture.lib.R.attr.picture_style_numComplete)
        config.checkNumMode =
            AttrsUtils.getTypeValueBoolean(requireActivity(), com.luck.picture.lib.R.attr.picture_style_checkNumMode)
        colorPrimary = AttrsUtils.getTypeValueColor(requireActivity(), com.luck.picture.lib.R.attr.colorPrimary)
        colorPrimaryDark = AttrsUtils.getTypeValueColor(requireActivity(), com.luck.picture.lib.R.attr.colorPrimaryDark)
        selectionMedias = config.selectionMedias
        // Defaults to an empty list, so bindSelectImages in initView never receives null.
        if (selectionMedias == null) {
            selectionMedias = ArrayList()
        }

        mUpLoadVideoStateView.startLoading()
    }

    override fun initSomeData() {
        readLocalMedia()
    }

    override fun initView() {
        mContext = context
        // The !! throws when the fragment has no activity. A missing extra gives false.
        isAdd = activity?.intent?.getBooleanExtra("extra_add", false)!!

        mUpLoadVideoRecycler!!.setHasFixedSize(true)
        mUpLoadVideoRecycler!!.addItemDecoration(
            GridSpacingItemDecoration(
                config.imageSpanCount,
                ScreenUtils.dip2px(activity, 2f), false
            )
        )
        mUpLoadVideoRecycler!!.layoutManager = GridLayoutManager(
            activity, config.imageSpanCount
        )
        // The cast assumes the default animator. Turning off change animations stops rebinding a
        // changed item from cross-fading.
        val itemAnimator = mUpLoadVideoRecycler!!.itemAnimator
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // The loader filters by the config's mime type, gif flag and the video duration bounds set
        // in setConfig.
        mediaLoader = LocalMediaLoader(activity, config.mimeType, config.isGif,
            config.videoMaxSecond, config.videoMinSecond)
        adapter = PictureImageModifyGridAdapter(activity, config)
        adapter.setOnPhotoSelectChangedListener(this)
        adapter.bindSelectImages(selectionMedias)
        mUpLoadVideoRecycler!!.adapter = adapter
    }

    override fun onChange(selectImages: MutableList<LocalMedia>?) {

    }

    override fun onTakePhoto() {

    }

    // The path is read from adapter.images at position, not from the media argument.
    override fun onPictureClick(media: LocalMedia?, position: Int) {

        if (isAdd) {
            return
        }

        val filePath = FileUtils.getFilePath(
            requireContext(),
            adapter.images[position].path
        )


        // Starts the upload activity by class name, passing the resolved path and groupInfoId from
        // this fragment's arguments, which may be null.
        startAct("com.zj.rebuild.personal.upload.UploadVideoActivity",
            "upload_video_Path" to filePath,
            "groupInfoId" to arguments?.getString("groupInfoId"))

        // The picker's host activity closes once the upload screen starts.
        activity?.finish()
    }

    override fun onResult(images: MutableList<LocalMedia>?) {

    }


    // Configures PictureSelector for videos only, 4 columns, selection mode 1, no camera tile, 30
    // second recording, and 5 to 90 second limits. The current images list is passed as the
    // preselection.
    override fun setConfig() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .imageSpanCount(4)
            .selectionMode(1)
            .previewVideo(true)
            .enablePreviewAudio(true)
            .isCamera(false)
            .isZoomAnim(true)
            .sizeMultiplier(0.5f)
            .videoQuality(1)
            .recordVideoSecond(30)
            .isDragFrame(false)
            .videoMinSecond(5)
            .videoMaxSecond(90)
            .selectionMedia(images)
    }
}
