/*
 * Screen where the user writes a problem description of up to 1000 characters, attaches up to
 * three images and submits them with an email address through RegistrationPresenter. Picked images
 * go into list, the adapter's backing data, which ends in an add-button item while fewer than
 * three images are attached. On submit, the images are copied into tempList and uploaded one at a
 * time. Each upload callback (onUpload) records the returned URL and starts the next upload. When
 * the queue is empty, the URLs are joined and sent with the form, and onRegistration closes the
 * screen.
 */
package com.ixrazo.usercenter.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelector
import com.ixrazo.baselibrary.data.net.NetConsts
import com.ixrazo.baselibrary.data.protocol.RegistrationImgBean
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerRegistrationComponent
import com.ixrazo.usercenter.injection.module.RegistrationModule
import com.ixrazo.usercenter.presenter.RegistrationPresenter
import com.ixrazo.usercenter.presenter.view.RegistrationView
import com.ixrazo.usercenter.ui.adapter.RegistrationImgAdapter
import com.ixrazo.usercenter.utils.SelectPicUtils
import com.ixrazo.usercenter.widgets.dialog.PhotoUserSelectDialogFragment

import java.io.File

import kotlinx.android.synthetic.main.user_activity_registration.*

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Route(path = "/UserCenter/Registration")
class RegistrationActivity : BaseMvpActivity<RegistrationPresenter>(), RegistrationView,
    PhotoUserSelectDialogFragment.OnSelectPhotoListener, View.OnClickListener {
    var bean: RegistrationImgBean? = null
    private val mLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) }
    private val mAdapter by lazy { RegistrationImgAdapter() }
    /**
     * Backing data handed to mAdapter in initData; handleAdd and handleDel edit it in place, so
     * callers must call notifyDataSetChanged afterwards.
     */
    val list: ArrayList<RegistrationImgBean> = ArrayList()
    /**
     * Queue of images still to upload during a submit; it is refilled by uploadList and drained
     * from the front by handleUpload.
     */
    val tempList: ArrayList<RegistrationImgBean> = ArrayList()
    /**
     * URLs returned by the server, in upload order, gathered for the final submit.
     */
    val urlList: ArrayList<String> = ArrayList()

    private val mUserInfoPhotoUserSelectDialog: PhotoUserSelectDialogFragment by lazy { PhotoUserSelectDialogFragment() }

    /**
     * Sent with the form; initView sets it from the intent extra, or to a default when the extra
     * is missing or empty.
     */
    private var title: String = ""
    private var questionId: String = ""

    // Item type 1 is the add button, type 2 is a selected image
    private fun handleAdd(url: String) {
        // Adds one picked image and keeps the add button last, hiding it once three images exist.
        val bean = RegistrationImgBean()
        bean.type = 2
        bean.img = url
        // Inserts before the last slot, which holds the add button whenever this runs, so the
        // button stays at the end.
        list.add(list.size - 1, bean)

        var count: Int = 0
        list.forEach {
            if (it.type == 2) {
                count++
            }
        }
        // At the third image (count 3) the trailing add button is removed, so the user cannot pick
        // more.
        if ( count > 2) {
            list.removeAt(list.size-1)
        }
        setSlectImgTips()
    }

    private fun handleDel(position: Int) {

        // Removes by object, not by index, because position refers to mAdapter.data, which is the
        // same list instance that was set in initData.
        list.remove(mAdapter.data[position])


        var flag: Boolean = true
        list.forEach {
            if (it.type == 1) {
                flag = false
            }
        }
        // If the add button was removed at three images, deleting one brings it back at the end,
        // e.g. 3 images become 2 images plus the button.
        if (flag) {
            val bean = RegistrationImgBean()
            bean.type = 1
            list.add(bean)
        }
        setSlectImgTips()
    }

    private fun handleUpload() {

        // End of the upload chain, reached once every queued image has been uploaded through
        // onUpload.
        if (tempList.size <= 0) {
            // Joins URLs with commas and no trailing separator, e.g. ["a","b"] becomes "a,b".
            var urls: String = ""
            urlList.forEach {
                if (urls.isEmpty()) {
                    urls = it
                } else {
                    urls = "$urls,$it"
                }
            }
            mPresenter.registration(LoginUtils.getUserid(), LoginUtils.getToken(), questionId, title,reg_pro_et.text.toString(),
                urls,reg_img_email_et.text.toString())
            return
        }


        // Takes the oldest pending image; the next one is uploaded only after onUpload calls back
        // here, so uploads run one at a time in list order.
        val bean: RegistrationImgBean = tempList.removeAt(0)
        mPresenter.onUpload(
            LoginUtils.getUserid().toString().toRequestBody(NetConsts.FORM_DATA),
            LoginUtils.getToken().toRequestBody(NetConsts.FORM_DATA),
            StringUtils.getFileSuffix(bean.img).toRequestBody(NetConsts.FORM_DATA),
            6.toString().toRequestBody(NetConsts.FORM_DATA),
            MultipartBody.Part.createFormData("fsource", "fsource", File(bean.img).asRequestBody(NetConsts.FORM_DATA))
        )
    }

    private fun setSlectImgTips() {
        var count: Int = 0
        list.forEach {
            if (it.type == 2) {
                count++
            }
        }
        // Shows the count of image items against the limit of three, e.g. two images display "2 /
        // 3".
        reg_img_select_tips.text = "$count"+" / 3"
    }

    override fun setContent(): Any? {
        return R.layout.user_activity_registration
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mToolbarHeadLayout)

        // The same extra also labels the description field in the line below, with a colon
        // appended.
        title = if (intent.getStringExtra("About_Registration_Title").isNullOrEmpty()) {
            "Feedback"
        } else {
            intent.getStringExtra("About_Registration_Title")
        }
        questionId = intent.getStringExtra("questionId") ?: ""

        reg_pro_content.text = if (intent.getStringExtra("About_Registration_Title").isNullOrEmpty()) {
            "Problem description:"
        } else {
            intent.getStringExtra("About_Registration_Title") + ":"
        }

    }

    override fun setListener() {
        super.setListener()
        mUserRegistrationHeadBack.setOnClickListener(this)
        mUserRegistrationSubmit.setOnClickListener(this)
        mUserInfoPhotoUserSelectDialog.setOnSelectPhotoListener(this)

        //问题描述内容的信息变更
        reg_pro_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Updates the character counter on every edit; a null sequence would show "null /
                // 1000".
                reg_pro_tips_et.text = "${s?.length}"+" / 1000"
                // Submit colour tracks whether the text is empty, matching onClick, which ignores
                // submit when the description is empty.
                if (s?.length != null) {
                    if (s.toString().isNotEmpty()) {
                        mUserRegistrationSubmit.setTextColor(Color.parseColor("#FEA30F"))
                    } else {
                        mUserRegistrationSubmit.setTextColor(Color.parseColor("#C1C2C6"))
                    }
                    // At 1000 characters or more, the counter switches to a warning colour.
                    if (s!!.length >= 1000) {
                        reg_pro_tips_et.setTextColor(
                            Color.parseColor(
                                "#EB3B5A"
                            )
                        )
                    } else {
                        reg_pro_tips_et.setTextColor(
                            Color.parseColor(
                                "#7A7A7A"
                            )
                        )
                    }
                }
            }

        })
        //图片列表的点击控件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The add item only opens the source dialog; picking happens in selectPhotoType,
                // and results arrive in onActivityResult.
                R.id.item_img_add -> {
                    mUserInfoPhotoUserSelectDialog.show(supportFragmentManager, "mUserInfoPhotoUserSelectDialog")
                }
                R.id.item_img_del -> {
                    handleDel(position)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun injectComponent() {
        // Injects mPresenter, so it must run before any presenter call.
        DaggerRegistrationComponent.builder().activityComponent(activityComponent).registrationModule(RegistrationModule()).build().inject(this)
        // Binds this activity as the view, so presenter results come back to onUpload and
        // onRegistration.
        mPresenter.mView = this
    }

    override fun initData() {
        reg_img_recyclerView.adapter = mAdapter
        reg_img_recyclerView.layoutManager = mLayoutManager
        reg_img_email_et.setText(LoginUtils.getEmail(), TextView.BufferType.NORMAL)
        val bean = RegistrationImgBean()
        bean.type = 1
        // Starts the list with only the add button; handleAdd relies on it being last.
        list.add(bean)
        mAdapter.setNewData(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code or a non-OK result are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 189) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (i in selectList) {
                // Uses the compressed file path, which is later read as a File in handleUpload for
                // upload.
                val url : String = i.compressPath
                // Each pick goes through handleAdd, so the three-image cap and the position of the
                // add button are applied per image.
                handleAdd(url)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mUserRegistrationHeadBack -> {
                finish()  //返回键，点击返回
                KeyboardUtils.hideSoftInput(reg_pro_et, this)
            }
            R.id.mUserRegistrationSubmit -> {
                // An empty description makes submit do nothing.
                if (reg_pro_et.text.toString().isNotEmpty()) {
                    uploadList()
                    //提交的接口操作
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideSoftInput(reg_pro_et, this)
    }

    override fun onRegistration() {
        //提交回调
        val toast = Toast.makeText(this, "Success",Toast.LENGTH_SHORT)
        toast.show()
        KeyboardUtils.hideSoftInput(reg_pro_et, this)
        finish()
    }

    private fun uploadList() {
        // More than one item means at least one image is attached, because a lone item can only be
        // the add button.
        if (list.size > 1) {
            // Both lists are cleared so a repeated submit does not reuse URLs or images from an
            // earlier attempt.
            tempList.clear()
            urlList.clear()
            list.forEach {
                if (it.type == 2) {
                    tempList.add(it)
                }
            }
            handleUpload()
        }else {
            // With no images, the form is sent at once with an empty URL string.
            mPresenter.registration(LoginUtils.getUserid(), LoginUtils.getToken(), questionId, title,reg_pro_et.text.toString(),
                "",reg_img_email_et.text.toString())
        }
    }

    override fun onUpload(url: String) {
        // Appends in callback order; because only one upload is pending at a time, this matches
        // the order of images in list.
        urlList.add(url)
        handleUpload()
    }

    override fun selectPhotoType(type: Int) {
        if (type == PhotoUserSelectDialogFragment.TYPE_CAMERA) {
            // Both helpers receive this activity, and the picked images come back through
            // onActivityResult.
            SelectPicUtils.selectRegCamera(this)
        } else if (type == PhotoUserSelectDialogFragment.TYPE_ALBUM) {
            SelectPicUtils.selectRegAlbum(this)
        }
    }

}
