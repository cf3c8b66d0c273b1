/*
 * Walks a user through filling in a nickname, gender, avatar and app language, and only enables
 * submission once the first three pass validation. Each input handler (gender taps, nickname text
 * changes, avatar results, language result) updates its field and then calls setUserClickState,
 * which redraws the submit button from getPerSubmitBtnCanClick. An uploaded avatar takes a chain
 * of calls: picture result, then presenter token request, then onHeadPicTokenResult, then upload,
 * then onloadHeadPicResult, which stores the returned path. Submitting calls the presenter's
 * userUpdate, and only its success callback saves the values locally, stores the language and
 * leaves for the main screen.
 */
package com.ixrazo.logincenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.common.UserBehaviorStatus
import com.ixrazo.baselibrary.data.net.NetConsts
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.SoftKeyBoardListener
import com.ixrazo.baselibrary.utils.StringUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.logincenter.R
import com.ixrazo.logincenter.injection.component.DaggerPerfectInfoComponent
import com.ixrazo.logincenter.injection.module.PerfectInfoModule
import com.ixrazo.logincenter.presenter.PerfectInfoPresenter
import com.ixrazo.logincenter.presenter.view.PerfectInfoView
import com.ixrazo.logincenter.ui.fragment.PhotoSelectDialogFragment
import com.ixrazo.logincenter.utils.SelectPicUtils
import com.zj.provider.common.utils.FileUtils
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.login_activity_perfect_info.*
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.Locale

/**
 *   选择个人信息
 */
@PageName("userinfo")
class PerfectInformationActivity : BaseMvpActivity<PerfectInfoPresenter>(), PerfectInfoView,
						  View.OnClickListener,
						  PhotoSelectDialogFragment.OnPhotoSelectTypeListener,
						  TextWatcher,
						  SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
	/**
	 * Extra keys that the language chooser's result Intent is read with in onActivityResult.
	 */
	companion object {
		const val CHOOSE_LANGUAGE = "choose_language"
		const val CHOOSE_LANGUAGE_TYPE = "choose_language_type"
	}

	//是否content合规
	private var isCompliance: Boolean = false

	//是否显示用户名称
	private var isShowUserInfo: Boolean = false

	//性别
	private var mGender: Int = 0

	//从哪里跳转过来
	private var mIntentFrom: Int = 0

	//用户名称长度
	private var maxLen = 20

	//头像图片
	private var mUserPortrait: String = ""

	//用户选择的语言
	private var mUserChooseLanguage = ""

	//用户选择的语言类型
	private var mUserChooseLanguageType = -1

	//选择图片
	private val mPhotoSelectDialogFragment: PhotoSelectDialogFragment by lazy {
		// The sheet the framework rebuilt after a rotation is reused, so setListener reaches it.
		supportFragmentManager.findFragmentByTag("PhotoSelectDialogFragment") as? PhotoSelectDialogFragment ?: PhotoSelectDialogFragment(true)
	}

	//昵称不含clipclap时为true
	private var isContains = true

	/**
	 * 选择性别
	 */
	private fun choiceSexState(isMan: Boolean) {
		// Each branch sets the gender to a non-zero status value and swaps both icons, so exactly
		// one of the two shows as selected.
		if (isMan) {
			mGender = UserBehaviorStatus.SEX_MALE
			mPerSexWoManImage.setImageResource(R.mipmap.ic_info_woman_disenable)
			mPerSexManImage.setImageResource(R.mipmap.ic_info_man_enable)
		} else {
			mGender = UserBehaviorStatus.SEX_GIRL
			mPerSexWoManImage.setImageResource(R.mipmap.ic_info_woman_enable)
			mPerSexManImage.setImageResource(R.mipmap.ic_info_man_disenable)
		}
		setUserClickState()
		hideSoftInput()
	}

	/**
	 * 获得EdText名字长度
	 */
	private fun getEdTextNameLenght(): Int {
		// Counts the raw text, including leading and trailing spaces, whereas the submit check
		// measures the trimmed text.
		return mPerUserNikeName.text.toString().length
	}

	/**
	 * 获得提交按钮能否点击状态
	 */
	private fun getPerSubmitBtnCanClick(): Boolean {
		// With gender set and a portrait path present, the trimmed nickname must be non-empty, at
		// most maxLen characters and free of the blocked word. For example, "  Ann  " trims to
		// "Ann" (3 characters) and passes.
		if (mGender != 0 && mUserPortrait.isNotEmpty()) {
			val s = mPerUserNikeName.text?.trim()
			return if (s.isNullOrEmpty() || s.toString().length > maxLen || !isContains) {
				false
			} else true
		}
		return false
	}

	/**
	 * 隐藏软件盘
	 */
	private fun hideSoftInput() {
		KeyboardUtils.hideSoftInput(mPerfectInformationLayout, this)
	}

	/**
	 * 设置Fb数据
	 */
	private fun setFBData() {
		//这种说明第三方登录进来
		if (mIntentFrom == ElvaRixConstant.JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN && isShowUserInfo) {
			// A prefilled third-party nickname can be longer than maxLen. For example, at 25
			// characters the counter shows "(25/20) *" in red and the text is kept whole;
			// otherwise the text goes through the truncating path.
			mPerUserNikeName.setText(LoginUtils.getNickname())
			if (getEdTextNameLenght() > maxLen) {
				setUserNikeNameFbType(getEdTextNameLenght())
			} else {
				setUserNikeNameOtherType(getEdTextNameLenght())
			}
		}
	}

	/**
	 * 设置语言
	 */
	private fun setLanguage() {
		mUserChooseLanguage = MultilingualUtils.getAppLocalLanguageContentByType(this)
		// When the stored locale type equals def_local_type, localDefType is used in its place.
		mUserChooseLanguageType =
			if (LoginUtils.getLocaleLanguage() == MultilingualUtils.def_local_type) {
				MultilingualUtils.localDefType
			} else {
				LoginUtils.getLocaleLanguage()
			}
		mPerUserChooseLangText.text = mUserChooseLanguage
	}

	/**
	 * 设置更新用户信息
	 */
	private fun setUpdateUserInfo() {
		// Called only from the update-success callback, so locally stored user data changes only
		// after the server accepts it.
		LoginUtils.setGender(mGender)
		LoginUtils.setSignUp(false)
		LoginUtils.setNickname(mPerUserNikeName.text?.trim().toString())
		LoginUtils.setHeadpic(mUserPortrait)
	}

	/**
	 * 设置用户点击状态
	 */
	private fun setUserClickState() {
		if (getPerSubmitBtnCanClick()) {
			mPerSubmit.setBackgroundResource(R.drawable.common_color_fea30f_radius_8_shape)
		} else {
			mPerSubmit.setBackgroundResource(R.drawable.common_color_dddddd_radius_8_shape)
		}
		// The hint is shown whenever submission would be rejected; the validity check is evaluated
		// a second time here.
		mPerSubmitInfoText.setNotGone(!getPerSubmitBtnCanClick())
	}

	/**
	 * 设置用户名称的长度FB类型
	 */
	@SuppressLint("SetTextI18n")
	private fun setUserNikeNameFbType(len: Int) {
		// Only flags the over-length text with red and an asterisk; unlike
		// setUserNikeNameOtherType, it never shortens it.
		if (len > maxLen) {
			mPerUserNikeNameNumTips.text = "($len/$maxLen) *"
			mPerUserNikeNameNumTips.setTextColor(
				ContextCompat.getColor(
					this, R.color.color_ff3a3a
				)
			)
		} else {
			mPerUserNikeNameNumTips.text = "($len/$maxLen)"
			mPerUserNikeNameNumTips.setTextColor(
				ContextCompat.getColor(
					this, R.color.color_b3b3b3
				)
			)
		}
	}

	/**
	 * 设置用户名称的长度其它类型
	 */
	@SuppressLint("SetTextI18n")
	private fun setUserNikeNameOtherType(len: Int) {
		mPerUserNikeNameNumTips.setTextColor(
			ContextCompat.getColor(
				this, R.color.color_b3b3b3
			)
		)
		// Cuts the text to its first maxLen characters and puts the cursor at the end. For
		// example, 23 characters become 20 and the counter reads "(20/20)". At exactly maxLen the
		// text is reset to itself.
		if (len >= maxLen) {
			val substring = mPerUserNikeName.text.toString().substring(0, maxLen)
			mPerUserNikeName.setText(substring)
			mPerUserNikeName.setSelection(maxLen);
			mPerUserNikeNameNumTips.text = "($maxLen/$maxLen)"
		} else {
			mPerUserNikeNameNumTips.text = "($len/$maxLen)"
		}
	}

	override fun setContent(): Any {
		return R.layout.login_activity_perfect_info
	}

	override fun hasToolbar(): Boolean {
		return true
	}

	override fun injectComponent() {
		DaggerPerfectInfoComponent.builder()
			.activityComponent(activityComponent)
			.perfectInfoModule(PerfectInfoModule())
			.build()
			.inject(this)
		// The presenter needs this view reference for its result callbacks to reach this activity.
		mPresenter.mView = this
	}

	override fun initView() {
		setToolbar(getString(R.string.Who_are_you), false)
		UMBehaviorCollection.v194_enterInfoPage()
		NewVersionStatisticsUtils.login_information_input()
		setLanguage()
		// Without extras, from_type is 0 and isShowUserInfo is false, so no third-party nickname
		// is prefilled and the truncating length rule applies from the start.
		mIntentFrom = intent.getIntExtra("from_type", 0)
		isShowUserInfo = intent.getBooleanExtra("isShowUserInfo", false)
	}

	/**
	 * Relies on initView having already read mIntentFrom and isShowUserInfo; the button state is
	 * then drawn once for the initial values.
	 */
	override fun initData() {
		setFBData()
		setUserClickState()
	}

	override fun setListener() {
		mPerSubmit.setOnClickListener(this)
		mPerUserChooseLangLayout.setOnClickListener(this)
		mPerfectInformationLayout.setOnClickListener(this)
		mPerSexManLayout.setOnClickListener(this)
		mPerSexWoManLayout.setOnClickListener(this)
		mPerChoosePhoto.setOnClickListener(this)
		// Registers this activity as the receiver of the sheet's album, camera and default-avatar
		// choices.
		mPhotoSelectDialogFragment.setListener(this)
		mPerUserNikeName.addTextChangedListener(this)
		SoftKeyBoardListener.setListener(this, this)
	}

	override fun onClick(v: View) {
		when (v.id) {
			R.id.mPerChoosePhoto -> {
				// The sheet opens only if the double-click guard allows it and the storage
				// permission callback runs. The added, visible and removing checks stop a second
				// show of the same fragment instance.
				if (DoubleClickUtils.isCanDoubleClick)
					applicationStorageAuthority {
						if (!mPhotoSelectDialogFragment.isAdded && !mPhotoSelectDialogFragment.isVisible && !mPhotoSelectDialogFragment.isRemoving) {
							mPhotoSelectDialogFragment.show(supportFragmentManager, "PhotoSelectDialogFragment")
						}
					}
			}
			R.id.mPerSexWoManLayout -> {
				choiceSexState(false)
			}
			R.id.mPerSexManLayout -> {
				choiceSexState(true)
			}
			R.id.mPerSubmit -> {
				SensorUtils.addElementClickEvent("userinfo_confirm", "userinfo")
				// Repeats the same validity check that colours the button, so a grey button still
				// logs a failed check and shows a toast instead of sending.
				if (getPerSubmitBtnCanClick()) {
					NewVersionStatisticsUtils.login_information_next_click()
					mPresenter.userUpdate(
						mPerUserNikeName.text?.trim().toString(),
						mUserPortrait,
						mGender
					)
				} else {
					SensorUtils.addElementClickEvent("userinfo_check_fail", "userinfo")
					ToastUtils.showAccountToast(
						this,
						getString(R.string.Please_complete_your_personal_information)
					)
				}
			}
			R.id.mPerfectInformationLayout -> {
				hideSoftInput()
			}
			R.id.mPerUserChooseLangLayout -> { //选择语言
				// The chooser is opened for a result under BIND_LOGIN_CHOOSE_LANGUAGE, and that
				// request code is what onActivityResult matches on.
				StartActivityUtils.internalStartActivityForResult(
					this,
					UserChooseLanguageActivity::class.java,
					ElvaRixConstant.BIND_LOGIN_CHOOSE_LANGUAGE,
					arrayOf(
						Pair(
							ElvaRixConstant.SELECT_AREA_CHOOSE_LANGUAGE_FORM_PER, 1
						)
					)
				)
			}
		}
	}

	/**
	 * Type 2 opens the album and type 1 the camera; any other value is ignored.
	 */
	override fun getPhotoSelectEvent(type: Int) {
		when (type) {
			2 -> {
				SelectPicUtils.selectAlbum(this)
			}
			1 -> {
				SelectPicUtils.selectCamera(this)
			}
		}
	}

	override fun getSelectDefaultEvent(url: String) {
		// Any URL is stored as the portrait and enables submission, but the preview changes only
		// for the four known default paths.
		mUserPortrait = url
		when (url) {
			"avatar/default/1.png" -> {
				mUserHeadImage.setImageResource(R.mipmap.ic_avatar_default_1)
			}
			"avatar/default/2.png" -> {
				mUserHeadImage.setImageResource(R.mipmap.ic_avatar_default_2)
			}
			"avatar/default/3.png" -> {
				mUserHeadImage.setImageResource(R.mipmap.ic_avatar_default_3)
			}
			"avatar/default/4.png" -> {
				mUserHeadImage.setImageResource(R.mipmap.ic_avatar_default_4)
			}
		}
		setUserClickState()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		//返回选择语言
		if (requestCode == ElvaRixConstant.BIND_LOGIN_CHOOSE_LANGUAGE && data != null) {
			// The result is applied whenever data is non-null, whatever the resultCode. A missing
			// or empty name, or a type of -1, falls back to the same defaults setLanguage uses.
			mUserChooseLanguage = data.getStringExtra(CHOOSE_LANGUAGE) ?: ""
			mUserChooseLanguageType = data.getIntExtra(CHOOSE_LANGUAGE_TYPE, -1)
			if (mUserChooseLanguage.isEmpty()) {
				mUserChooseLanguage = MultilingualUtils.getAppLocalLanguageContentByType(this)
			}
			if (mUserChooseLanguageType == -1) {
				mUserChooseLanguageType = if (LoginUtils.getLocaleLanguage() == MultilingualUtils.def_local_type) {
					MultilingualUtils.localDefType
				} else {
					LoginUtils.getLocaleLanguage()
				}
			}
			mPerUserChooseLangText.text = mUserChooseLanguage
			setUserClickState()
		}
		// For each selected picture the compressed file is preferred over the original path. Each
		// one starts its own token request and upload, so with several pictures the last callback
		// sets the portrait.
		if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
			val selectList = PictureSelector.obtainMultipleResult(data)
			selectList?.forEach {
				if (it.compressPath != null) {
					mPresenter.getHeadPicToken(it.compressPath)
				} else if (it.path != null) {
					mPresenter.getHeadPicToken(it.path)
				}
			}
		}
	}

	/**
	 * Order matters: local values are saved and the language type stored before the main activity
	 * is started by class name and this one is finished.
	 */
	override fun onBaseInfoUpdateResult() { //更新用户成功
		setUpdateUserInfo()
		MultilingualUtils.putLanguageType(mUserChooseLanguageType)
		startAct("com.ixrazo.elvarix.rebuild.act.MainActivity2")
		AppManager.getInstance().finishActivity(this)
	}

	override fun onBaseInfoUpdateResultError() {
		UMBehaviorCollection.V194_registerUserInfoFailure()
	}

	override fun onloadHeadPicResult(path: String) {
		// Double quotes are stripped from the returned path before it is stored and loaded, so the
		// stored value is the bare path.
		mUserPortrait = path.replace("\"", "")
		mUserHeadImage.loadUrl(mUserPortrait)
		setUserClickState()
	}

	override fun onHeadPicTokenResult(token: String, pic: String) {
		// pic is the local path that was passed to getHeadPicToken. A quoted token such as
		// "\"abc\"" is sent as abc, together with the file suffix and a multipart part named
		// "headpic".
		val path = FileUtils.getFilePath(this, pic)
		val token1 = if (token.contains("\"")) token.replace("\"", "") else token
		mPresenter.uploadHeadPic(
			token1.toRequestBody(NetConsts.FORM_DATA),
			StringUtils.getFileSuffix(path).toRequestBody(
				NetConsts.FORM_DATA
			),
			MultipartBody.Part.createFormData(
				"headpic", "headpic",
				File(path).asRequestBody(NetConsts.FORM_DATA)
			)
		)
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
		// The text is lowercased and has its spaces removed, so "Clip Clap" also matches. This
		// runs before afterTextChanged, so isContains is already current when the button state is
		// redrawn there.
		if (s.toString().lowercase(Locale.getDefault()).trim().replace(" ", "").contains("clipclap")) {
			tip_msg.visibility = View.VISIBLE
			isContains = false
		} else {
			if (tip_msg.visibility == View.VISIBLE) {
				tip_msg.visibility = View.GONE
			}
			isContains = true
		}
	}

	override fun afterTextChanged(s: Editable?) {
		// The listener is removed while the text may be rewritten by truncation, so that setText
		// does not call back into this watcher; it is re-added at the end.
		mPerUserNikeName.removeTextChangedListener(this)
		s?.run {
			// For a prefilled third-party name, isCompliance starts false, so an over-length name
			// is only flagged. Once the length drops to maxLen or less, the flag stays true and
			// later input is truncated. For example, 25 characters show red; after deleting down
			// to 20, typing more is cut back to 20.
			if (mIntentFrom == ElvaRixConstant.JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN && isShowUserInfo) {
				if (getEdTextNameLenght() <= maxLen) {
					if (!isCompliance) {
						isCompliance = true
					}
				}
				if (isCompliance) {
					setUserNikeNameOtherType(getEdTextNameLenght())
				} else {
					setUserNikeNameFbType(getEdTextNameLenght())
				}
			} else {
				setUserNikeNameOtherType(getEdTextNameLenght())
			}
		}
		setUserClickState()
		mPerUserNikeName.addTextChangedListener(this)
	}

	override fun keyBoardShow(height: Int) {
		// The nickname cursor is shown only while the soft keyboard is open and hidden again in
		// keyBoardHide.
		mPerUserNikeName.isCursorVisible = true
	}

	override fun keyBoardHide() {
		mPerUserNikeName.isCursorVisible = false
	}
}
