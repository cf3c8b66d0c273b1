/*
 * Builds a payout-account form inside a MyBaseNoDissmissDialogView. The constructor's type string
 * chooses which input fields appear and which validation rules run, and for bank transfers
 * LoginUtils.regCountry narrows that choice further. Each field's TextWatcher sets one shared
 * boolean flag and then calls a per-layout check method, which enables the confirm button only
 * when every flag for that layout is true. The first confirm press gathers the fields into a
 * TransferInfo, hides the inputs and lists the non-empty values in a preview; the second press
 * hands that TransferInfo to the listener. Bank codes and key types are picked from bottom sheets
 * that are built on first use and write the choice back into the bank-code view.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.data.protocol.Banktransfer
import com.zj.provider.service.user_level.beans.TransferInfo
import java.util.Locale
import java.util.regex.Pattern

/**
 * Takes the payout type string that drives every branch below, optional bank-code data for the
 * picker, and the listener that receives the finished TransferInfo. acContext supplies resources
 * and, when it is an Activity, is checked before dismissing.
 */
class UserSettingCashInfoDialogView(private val acContext: Context, private val type: String, private val mtransfers: Banktransfer?, val lis: UserNewCashSettingOtherPalListener)
    : MyBaseNoDissmissDialogView(acContext) {
    private var mCashTitle: AppCompatTextView? = null

    /**
     * Each inner list is one bank-code entry. The picker stores the whole entry, sends element 0
     * in the TransferInfo and shows element 1, so each entry is read at indexes 0 and 1. The list
     * is null when mtransfers or its bankCode is null.
     */
    private val mCategoryData: List<List<String>>? = mtransfers?.bankCode
    /**
     * Created eagerly with a mutable copy of the entries, or with null, but only attached to a
     * list when the bank-code sheet is first built.
     */
    private val mDataAdapter: CashCategoryAdapter = CashCategoryAdapter(R.layout.bounty_item_bankcode, mCategoryData?.toMutableList())

    /**
     * Fixed choices for the key-type sheet. The mPhoneNumber watcher and the sheet's click handler
     * compare against the exact strings "EMAIL" and "PHONE".
     */
    private val mPixData: List<String> = listOf("CPF", "CNPJ", "PHONE", "EMAIL", "EVP")
    private val mDataPixAdapter: CashPixAdapter = CashPixAdapter(R.layout.bounty_item_bankcode, mPixData)

    /**
     * Both sheets are created on first use by showBankCode or showPixType and then reused, so
     * their adapters and click handlers are set up once per sheet.
     */
    private var cateGoryBottomPop: BottomSheetDialog? = null
    private var catePixBottomPop: BottomSheetDialog? = null

    private var mCancel: AppCompatTextView? = null
    private var mConfirm: AppCompatTextView? = null
    private var mPreviewLine: LinearLayout? = null
    private var mCashInputView: RelativeLayout? = null
    private var mSureInfo: AppCompatTextView? = null

    private var mAccountNumber: AppCompatEditText? = null

    private var mUserName: AppCompatEditText? = null

    private var mPhoneNumber: AppCompatEditText? = null

    private var mBankBranch: AppCompatEditText? = null

    private var mCheckDigit: AppCompatEditText? = null

    /**
     * This is a TextView, not an edit field. Only the picker sheets fill it, and its TextWatcher
     * fires from their text updates.
     */
    private var mBankCode: AppCompatTextView? = null
    private var mDocumentId: AppCompatEditText? = null

    /**
     * The current picks from the two sheets. Both stay null until the user chooses an item, and
     * both are read again when the TransferInfo and the preview are built.
     */
    private var mChoiceCategory: List<String>? = null
    private var mChoicePixType:String? = null
    /**
     * Set on the first confirm press and passed to the listener on the second.
     */
    private var transInfo : TransferInfo? = null


    /**
     * Validity flags shared by all watchers. Each starts false and is recomputed on every edit of
     * its field. Only the flags whose watchers the current type registers can ever turn true, and
     * the check method for that layout ANDs exactly those flags.
     */
    private var isAccountNumber = false
    private var isUserName = false
    private var isBankCode = false
    private var isBankBranch = false
    private var isCheckDigit = false
    private var isDocumentId = false
    private var isPhoneNumber = false

    /**
     * False while the input form is shown and true while the preview is shown. Both the confirm
     * and cancel handlers branch on it.
     */
    private var isConfirm = false

    /**
     * Shows and wires up the fields for this type. It depends on the view fields found in
     * initViews; while those fields are null, every ?. call is skipped and nothing is shown or
     * watched.
     */
    override fun initData() {
        initInputView(true);
    }

    /**
     * Looks up every view once and keeps it in a field. The confirm button starts disabled, and
     * only changeBtn enables it after the per-layout check passes.
     */
    override fun initViews() {
        mCashTitle = findViewById<AppCompatTextView>(R.id.cash_title)

        mAccountNumber = findViewById<AppCompatEditText>(R.id.cash_account_number)
        mUserName = findViewById<AppCompatEditText>(R.id.cash_user_name)
        mBankCode = findViewById(R.id.cash_bank_code)
        mBankBranch = findViewById<AppCompatEditText>(R.id.cash_bank_branch)
        mCheckDigit = findViewById<AppCompatEditText>(R.id.cash_check_digit)
        mDocumentId = findViewById<AppCompatEditText>(R.id.cash_document)


        mCancel = findViewById(R.id.new_cash_Cancel)
        mConfirm = findViewById(R.id.new_cash_Confirm)
        mConfirm?.isEnabled = false
        mPhoneNumber = findViewById(R.id.cash_phone)
        mPreviewLine = findViewById(R.id.preview_line)

        mSureInfo = findViewById(R.id.sure_info_top)

        mCashInputView = findViewById(R.id.cash_input_dialog)

        // The title resource holds a format placeholder that receives the type, so the heading
        // names the chosen payout type.
        val string1 = acContext.getString(R.string.new_cash_please_enter_you_account)
        val s = String.format(string1, type)
        mCashTitle?.setText(s)
    }

    override fun initListeners() {
        // Cancel acts as a back step while the preview is shown and as close otherwise.
        mCancel?.setOnClickListener {
            if (acContext != null) {
                if (isConfirm) {
                    // Restores the input form. Field values and validity flags are left as they
                    // were and changeBtn is not called, so the confirm button stays enabled for
                    // another preview.
                    mCashInputView?.visibility = View.VISIBLE;
                    // keep the first and last child, drop the info rows added in between
                    val childCount = (mPreviewLine?.childCount ?: 0) - 2
                    // Example: with five children (the first child, three info rows and the last
                    // child) the count is 3, and those three rows are removed starting at index 1.
                    // This stops a later preview from stacking onto the old rows.
                    mPreviewLine?.removeViews(1, childCount)
                    mPreviewLine?.visibility = View.GONE;
                    isConfirm = false
                } else {
                    // With an Activity context, the dialog is dismissed only while that Activity
                    // is neither finishing nor destroyed. Any other context dismisses at once.
                    if (acContext is Activity) {
                        val activity = acContext as? Activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            dismiss();
                        }
                    } else {
                        dismiss()
                    }
                }
            }
        }

        // The same view opens a different picker per type: the fixed key-type list for PIX and the
        // bank-code list from mtransfers for every other type.
        mBankCode?.setOnClickListener {
            if (type == "PIX") {
                showPixType()
            } else {
                showBankCode()
            }
        }

        mConfirm?.setOnClickListener {
            // First press: collect the inputs and switch to the preview. The button is only
            // enabled once the layout's check has passed, so these values have already met that
            // layout's rules.
            if (!isConfirm) {
                mCashInputView?.visibility = View.GONE
                // The keyboard is hidden through mUserName, whichever field had focus, because the
                // inputs are about to disappear.
                KeyboardUtils.hideSoftInput(mUserName, context)
                isConfirm = true
                val userId = LoginUtils.getUserId()
                val token = LoginUtils.getToken()
                // Every field is read, including those hidden for this type. A hidden field that
                // was never edited yields an empty string, which previewInputInfo then skips.
                val account = mAccountNumber?.text.toString()
                val name = mUserName?.text.toString()
                val phone = mPhoneNumber?.text.toString()
                val branch = mBankBranch?.text.toString()
                val checkdigit = mCheckDigit?.text.toString()
                val document = mDocumentId?.text.toString()
                // For PIX the bank code is the chosen key type, which is null if no type was
                // picked. Otherwise it is element 0 of the chosen bank-code entry, or an empty
                // string when no entry was picked.
                val bankCode = if (type == "PIX") {
                    mChoicePixType
                } else {
                    mChoiceCategory?.get(0) ?: ""
                }
                // Rebuilt on every first-stage press, so going back with cancel and confirming
                // again replaces it with the current field values.
                transInfo = TransferInfo(userId, token, account, name, phone, "S", branch, checkdigit, document, type, bankCode);
                previewInputInfo();
                mPreviewLine?.visibility = View.VISIBLE
            } else {
                lis.userNewCashOtherWay(type, transInfo);
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_setting_cash_way_dialog_layout
    }


    /**
     * Fills the preview with a heading naming the type, then one row per non-empty TransferInfo
     * field. Because addItemInfo always inserts at index 1, each new row lands above the previous
     * one. The rows therefore appear in reverse of the order below: the bank-code row on top and
     * the account row at the bottom.
     */
    private fun previewInputInfo() {
        val cashInfo = String.format(acContext.getString(R.string.your_bank_account_information), type)

        mSureInfo?.text = cashInfo;
        val transferInfo = transInfo
        if (transferInfo != null) {

            val account = transferInfo.account;
            // Null or empty values get no row, so fields hidden for this type stay out of the
            // preview.
            if (!account.isNullOrEmpty()) {
                val infoView = account.toString()
                addItemInfo(infoView);
            }

            val name = transferInfo.name;
            if (!name.isNullOrEmpty()) {
                val infoView = name.toString()
                addItemInfo(infoView);
            }

            val phone = transferInfo.phone;
            if (!phone.isNullOrEmpty()) {
                val infoView = phone.toString()
                addItemInfo(infoView);
            }

            val bankbranch = transferInfo.bankbranch;
            if (!bankbranch.isNullOrEmpty()) {
                val infoView = bankbranch.toString()
                addItemInfo(infoView);
            }

            val checkdigit = transferInfo.checkdigit;
            if (!checkdigit.isNullOrEmpty()) {
                val infoView = checkdigit.toString()
                addItemInfo(infoView);
            }

            val documentId = transferInfo.documentId;
            if (!documentId.isNullOrEmpty()) {
                val infoView = documentId.toString()
                addItemInfo(infoView);
            }

            // This row shows a label rather than the stored code: the chosen key type for PIX,
            // otherwise element 1 of the chosen bank-code entry. For an entry ["A", "B"], the
            // TransferInfo holds "A" and the preview shows "B".
            val bankCode = transferInfo.bankCode;
            if (!bankCode.isNullOrEmpty()) {
                var infoView = ""
                if (type == "PIX") {
                    infoView = mChoicePixType ?: ""
                    addItemInfo(infoView);
                } else {
                    infoView = if (mChoiceCategory != null) {
                        mChoiceCategory?.get(1) ?: ""
                    } else {
                        ""
                    }
                    addItemInfo(infoView);
                }
            }
        }

    }

    /**
     * Adds one bold, centered, full-width row at index 1 of mPreviewLine, just after its first
     * child. This keeps the first and last children, which the cancel handler preserves, at both
     * ends.
     */
    private fun addItemInfo(info: String) {
        val mSuperscriptTxtView = TextView(acContext)
        mSuperscriptTxtView.setText(info)

        mSuperscriptTxtView.typeface = Typeface.DEFAULT_BOLD
        mSuperscriptTxtView.gravity = Gravity.CENTER
        mSuperscriptTxtView.setTextColor(ContextCompat.getColor(context, R.color.color_fea30f))

        mSuperscriptTxtView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mPreviewLine?.addView(mSuperscriptTxtView, 1);
    }


    /**
     * Routes to the setup for this type. An unlisted type shows no fields and registers no
     * watchers, so the confirm button stays disabled. isShow only chooses between VISIBLE and GONE
     * for the fields.
     */
    private fun initInputView(isShow: Boolean) {

        when (type) {
            "PIX" -> {
                Pix(isShow)
            }
            "PAGBANK" -> {
                pagBank(isShow)
            }
            "JAZZCASH" -> {
                jazzCash(isShow)
            }
            "EASYPAISA" -> {
                easyCash(isShow)
            }
            "BANKTRANSFER" -> {
                bankTransferView(isShow)
            }
        }
    }

    /**
     * PIX uses four fields with hints set here in code: the account field, the user-name field,
     * the key-type view and the key itself in mPhoneNumber. All four watchers report to
     * checkBankTransferIdPh, which tests exactly these four flags.
     */
    private fun Pix(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.hint = "Name";
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.hint = "CPF/CNPJ";
        mBankCode?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankCode?.hint = "KEY TYPE";
        mPhoneNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mPhoneNumber?.hint = "Pix Key";
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Valid from 6 to 99 characters. Five characters fails the first test and 100
                // fails the second.
                isAccountNumber = (s?.length ?: 0) > 5 && (s?.length ?: 0) < 100;
                changeInputState(isAccountNumber, mAccountNumber);
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the lengths 11 and 14 pass, and the characters themselves are not checked.
                // For example, 12 or 13 characters are marked as errors.
                isUserName = (s?.length ?: 0) == 11 || (s?.length ?: 0) == 14
                changeInputState(isUserName, mUserName);
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Turns true as soon as the key-type sheet writes a type into mBankCode.
                isBankCode = (s?.length ?: 0) > 0
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mPhoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The rule follows the key type picked when the text changes. Picking a different
                // type later does not recheck text already entered, except that PHONE rewrites the
                // text and so fires this watcher again.
                if (mChoicePixType == "EMAIL") {
                    val regex = "^[\\s\\S]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?.)+[a-z]{2,}\$"
                    val emailPattern = Pattern.compile(regex)
                    val emailMatcher = emailPattern.matcher(s ?: "")
                    isPhoneNumber = (s?.length ?: 0) > 0 && emailMatcher.matches()
                } else if (mChoicePixType == "PHONE") {
                    // For PHONE, any text starting with +55 counts, including +55 alone, which is
                    // exactly what the sheet inserts.
                    isPhoneNumber = (s?.length ?: 0) > 0 && (s?.toString()?.startsWith("+55") ?: false)
                } else {
                    // Any other key type, or no type picked yet, only needs non-empty text.
                    isPhoneNumber = (s?.length ?: 0) > 0
                }
                changeInputState(isPhoneNumber, mPhoneNumber);
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * PAGBANK has a single field, an address in mAccountNumber checked with the same pattern as
     * the PIX email key. checkPagBank tests only that one flag.
     */
    private fun pagBank(isShow: Boolean) {
        mAccountNumber?.hint = "example@email.com"
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val regex = "^[\\s\\S]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?.)+[a-z]{2,}\$"
                val emailPattern = Pattern.compile(regex)
                val emailMatcher = emailPattern.matcher(s ?: "")
                isAccountNumber = (s?.length ?: 0) > 0 && emailMatcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkPagBank();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The JAZZCASH setup below registers the same fields and rules and differs only in which check
     * method it calls; both check methods test the same two flags.
     */
    private fun easyCash(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Exactly 11 digits starting with 03, e.g. 03123456789. A 10-digit number or one
                // starting with 04 fails.
                val regEx = "^03[0-9]{9}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkEasyCash();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Only letters, dot, backtick, comma and space, 1 to 99 characters long. Digits or
                // accented letters make it fail.
                val regEx = "^[a-zA-Z.`, ]{1,99}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isUserName = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isUserName, mUserName);
                checkEasyCash();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun jazzCash(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val regEx = "^03[0-9]{9}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkJazzCash();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val regEx = "^[a-zA-Z.`, ]{1,99}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isUserName = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isUserName, mUserName);
                checkJazzCash();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The country is compared after lower-casing with Locale.ENGLISH, so "ID" and "id" both match
     * whatever the device locale is. Any other country shows no fields, and the confirm button
     * stays disabled.
     */
    private fun bankTransferView(isShow: Boolean) {
        if (LoginUtils.regCountry.lowercase(Locale.ENGLISH) == "id") {
            bankTransferId(isShow)
        } else if (LoginUtils.regCountry.lowercase(Locale.ENGLISH) == "ph") {
            bankTransferIdPh(isShow)
        } else if (LoginUtils.regCountry.lowercase(Locale.ENGLISH) == "vn") {
            bankTransferIdVn(isShow)
        } else if (LoginUtils.regCountry.lowercase(Locale.ENGLISH) == "br") {
            bankTransferIdBr(isShow)
        } else if (LoginUtils.regCountry.lowercase(Locale.ENGLISH) == "pk") {
            bankTransferIdPk(isShow)
        }
    }

    /**
     * Three fields: account, name and bank code, all required by checkBankTransferId.
     */
    private fun bankTransferId(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankCode?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Digits and dashes of any length, e.g. 123-456 passes and 123 456 fails.
                val regEx = "^[0-9-]+$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")
                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkBankTransferId();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Names are capped at 44 characters here instead of 99, so a 45-character name
                // fails in this layout only.
                val regEx = "^[a-zA-Z.`, ]{1,44}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isUserName = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isUserName, mUserName);
                checkBankTransferId();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isBankCode = (s?.length ?: 0) > 0
                checkBankTransferId();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Four fields, checked by the same method as PIX because both layouts set the same four flags.
     */
    private fun bankTransferIdPh(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankCode?.visibility = if (isShow) View.VISIBLE else View.GONE
        mPhoneNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        // The hint starts with 09, matching the rule below that the phone number must begin with
        // 09.
        mPhoneNumber?.hint = String.format("09%s", acContext.getString(R.string.new_cash_type_phone));
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Digits only, any length above zero. A dash fails here, unlike in the ID layout.
                val regEx = "^[0-9]+$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")
                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val regEx = "^[a-zA-Z.`, ]{1,99}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isUserName = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isUserName, mUserName);
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isBankCode = (s?.length ?: 0) > 0
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mPhoneNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 09 followed by nine digits, 11 digits in all, e.g. 09123456789.
                val regEx = "^09[0-9]{9}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isPhoneNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isPhoneNumber, mPhoneNumber);
                checkBankTransferIdPh();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The same fields and rules as the PH layout without the phone field, so checkBankTransferIdVn
     * tests three flags.
     */
    private fun bankTransferIdVn(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankCode?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val regEx = "^[0-9]+$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")
                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkBankTransferIdVn();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val regEx = "^[a-zA-Z.`, ]{1,99}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isUserName = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isUserName, mUserName);
                checkBankTransferIdVn();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isBankCode = (s?.length ?: 0) > 0
                checkBankTransferIdVn();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Four fields. The account must be all digits, while name, bank code and branch only need to
     * be non-empty.
     */
    private fun bankTransferIdPk(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankCode?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankBranch?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val regEx = "^[0-9]+$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")
                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkBankTransferIdPk();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only presence is checked, and changeInputState is not called, so this field's
                // outline does not change with its content.
                isUserName = (s?.length ?: 0) > 0
                checkBankTransferIdPk();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isBankCode = (s?.length ?: 0) > 0
                checkBankTransferIdPk();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankBranch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The branch only has to be non-empty here, unlike the 1 to 6 character limit in
                // the BR layout.
                isBankBranch = (s?.length ?: 0) > 0
                checkBankTransferIdPk();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The largest layout: six fields, all required by checkBankTransferIdBr. The check digit, like
     * the bank code, only needs presence and keeps its outline unchanged.
     */
    private fun bankTransferIdBr(isShow: Boolean) {
        mAccountNumber?.visibility = if (isShow) View.VISIBLE else View.GONE
        mUserName?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankCode?.visibility = if (isShow) View.VISIBLE else View.GONE
        mBankBranch?.visibility = if (isShow) View.VISIBLE else View.GONE
        mCheckDigit?.visibility = if (isShow) View.VISIBLE else View.GONE
        mDocumentId?.visibility = if (isShow) View.VISIBLE else View.GONE
        mAccountNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 4 to 12 digits or dashes, e.g. 1234-5 passes and 123 fails.
                val regEx = "^[0-9-]{4,12}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")
                isAccountNumber = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isAccountNumber, mAccountNumber);
                checkBankTransferIdBr();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mUserName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val regEx = "^[a-zA-Z.`, ]{1,99}$"
                val pattern = Pattern.compile(regEx)
                val matcher = pattern.matcher(s ?: "")

                isUserName = (s?.length ?: 0) > 0 && matcher.matches()
                changeInputState(isUserName, mUserName);
                checkBankTransferIdBr();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isBankCode = (s?.length ?: 0) > 0
                checkBankTransferIdBr();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBankBranch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 1 to 6 characters of any kind. A seventh character marks the field as an error.
                isBankBranch = (s?.length ?: 0) in 1..6
                changeInputState(isBankBranch, mBankBranch);
                checkBankTransferIdBr();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mCheckDigit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isCheckDigit = (s?.length ?: 0) > 0
                checkBankTransferIdBr();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mDocumentId?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The same length-only rule as the PIX CPF/CNPJ field: 11 or 14 characters,
                // whatever they are.
                isDocumentId = (s?.length ?: 0) == 11 || (s?.length ?: 0) == 14
                changeInputState(isDocumentId, mDocumentId);
                checkBankTransferIdBr();
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The only place that enables or disables the confirm button. The text colour switches
     * together with the enabled state.
     */
    private fun changeBtn(isCanNext: Boolean) {
        if (isCanNext) {
            mConfirm?.setTextColor(ContextCompat.getColor(context, R.color.color_4c76f3))
            mConfirm?.isEnabled = true;
        } else {
            mConfirm?.setTextColor(ContextCompat.getColor(context, R.color.color_c5c5c7))
            mConfirm?.isEnabled = false;
        }
    }

    /**
     * Swaps the field's background between the error stroke and the normal stroke. It runs on
     * every edit, so a field cleared back to empty shows the error outline, while a field never
     * touched keeps the background from its layout.
     */
    private fun changeInputState(isState: Boolean, view: View?) {
        if (!isState) {
            view?.setBackgroundResource(R.drawable.common_stroke_error_width_1_radius_8_shape)
        } else {
            view?.setBackgroundResource(R.drawable.common_stroke_ffb6bac5_width_1_radius_8_shape)
        }
    }

    /**
     * Each check method recomputes the button state from the shared flags. The layout whose
     * watchers call a method decides which flags it ANDs.
     */
    private fun checkEasyCash() {
        changeBtn(isAccountNumber && isUserName);
    }

    private fun checkJazzCash() {
        changeBtn(isAccountNumber && isUserName);
    }

    private fun checkPagBank() {
        changeBtn(isAccountNumber);
    }

    private fun checkBankTransferId() {
        changeBtn(isAccountNumber && isUserName && isBankCode);
    }

    /**
     * Called by both the PH layout and the PIX layout, which set the same four flags.
     */
    private fun checkBankTransferIdPh() {
        changeBtn(isAccountNumber && isUserName && isBankCode && isPhoneNumber);
    }

    private fun checkBankTransferIdVn() {
        changeBtn(isAccountNumber && isUserName && isBankCode);
    }

    private fun checkBankTransferIdPk() {
        changeBtn(isAccountNumber && isUserName && isBankCode && isBankBranch);
    }

    private fun checkBankTransferIdBr() {
        changeBtn(isAccountNumber && isUserName && isBankCode && isBankBranch && isCheckDigit && isDocumentId);
    }

    /**
     * Builds the bank-code sheet on first use and shows that same instance on later taps.
     */
    private fun showBankCode() {
        if (cateGoryBottomPop == null) {
            cateGoryBottomPop = categoryPop()
        }
        cateGoryBottomPop?.show()
    }

    private fun showPixType() {
        if (catePixBottomPop == null) {
            catePixBottomPop = categoryPixPop()
        }
        catePixBottomPop?.show()
    }

    /**
     * Builds the key-type sheet from the bounty_pop_bankcode layout shared with categoryPop and
     * replaces its heading. Picking an item stores the type and writes it into mBankCode, which
     * fires that view's watcher and sets isBankCode. It then adapts the key field's keyboard and
     * closes the sheet.
     */
    private fun categoryPixPop(): BottomSheetDialog {
        val bottomDialog = BottomSheetDialog(acContext)
        bottomDialog.setDismissWithAnimation(true)
        bottomDialog.setContentView(R.layout.bounty_pop_bankcode)
        val category_list = bottomDialog.findViewById<RecyclerView>(R.id.pop_category_list)
        val sure_info_top = bottomDialog.findViewById<AppCompatTextView>(R.id.hint_txt)
        sure_info_top?.text = "Key Type";
        val close = bottomDialog.findViewById<AppCompatImageView>(R.id.pop_category_close)
        close?.setOnClickListener {
            bottomDialog.cancel()
        }

        mDataPixAdapter.openLoadAnimation()
        val layoutManager = LinearLayoutManager(acContext)
        category_list?.layoutManager = layoutManager
        category_list?.adapter = mDataPixAdapter

        mDataPixAdapter.setOnItemClickListener { adapter, view, position ->
            mChoicePixType = mPixData[position]
            mBankCode?.text = mChoicePixType
            if (mChoicePixType == "EMAIL") {
                mPhoneNumber?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            } else if (mChoicePixType == "PHONE") {
                // Pre-fills +55 before changing the input type. mChoicePixType is already PHONE at
                // this point, so the watcher accepts this text at once. Picking PHONE again
                // replaces anything typed with +55.
                mPhoneNumber?.setText("+55");
                mPhoneNumber?.inputType = InputType.TYPE_CLASS_PHONE
            } else {
                mPhoneNumber?.inputType = InputType.TYPE_CLASS_NUMBER
            }

            catePixBottomPop?.cancel()
        }
        return bottomDialog
    }

    /**
     * Same structure as categoryPixPop but over the bank-code entries. The click handler stores
     * the whole entry and shows element 1 in mBankCode, whose watcher in the current layout then
     * updates isBankCode.
     */
    private fun categoryPop(): BottomSheetDialog {
        val bottomDialog = BottomSheetDialog(acContext)
        bottomDialog.setDismissWithAnimation(true)
        bottomDialog.setContentView(R.layout.bounty_pop_bankcode)
        val category_list = bottomDialog.findViewById<RecyclerView>(R.id.pop_category_list)
        val sure_info_top = bottomDialog.findViewById<AppCompatTextView>(R.id.hint_txt)
        sure_info_top?.text = acContext.resources.getString(R.string.new_cash_bank_code);
        val close = bottomDialog.findViewById<AppCompatImageView>(R.id.pop_category_close)
        close?.setOnClickListener {
            bottomDialog.cancel()
        }

        mDataAdapter.openLoadAnimation()
        val layoutManager = LinearLayoutManager(acContext)
        category_list?.layoutManager = layoutManager
        category_list?.adapter = mDataAdapter

        mDataAdapter.setOnItemClickListener { adapter, view, position ->
            mChoiceCategory = mCategoryData?.let { it[position] }
            mBankCode?.text = mChoiceCategory?.let { it[1] }
            cateGoryBottomPop?.cancel()
        }
        return bottomDialog
    }

    /**
     * Receives the payout type and the TransferInfo built on the first confirm press. The
     * parameter is nullable, but this class only calls it after that TransferInfo has been set.
     */
    interface UserNewCashSettingOtherPalListener {
        fun userNewCashOtherWay(type: String, info: TransferInfo?);
    }
}
