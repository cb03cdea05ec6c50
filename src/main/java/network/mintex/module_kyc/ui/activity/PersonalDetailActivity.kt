/*
 * Collects a person's names, birth date, document number, document dates and gender, checks the
 * required ones, and then writes them into the cached UserInfo, which is submitted through
 * UserInfoViewModel. initFragments builds the list of required inputs and, for an ID_CARD
 * document, drops the two document dates from that list; initListeners wires the gender sheet, the
 * date pickers and the confirm button. observeEvents sends a successful result that carries an
 * applicationId to the status page and anything else to the error page. The inputs list is shared
 * between initFragments and validateFields, and selectedGender is shared between setGender and
 * openGenderDialog.
 */
package network.mintex.module_kyc.ui.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Build
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.activity.viewModels
import state.AppContainer
import app.kyc.flow.DocumentTypeMapper
import app.kyc.flow.SelfieFlowMode
import app.kyc.flow.ViewVisibilityUtils
import app.kyc.flow.DateUtils
import app.kyc.viewmodel.UserInfoViewModel
import app.state.UserInfoCache
import base.BaseActivity
import binding.PersonalDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import kyc.flow.KycNavigation
import kyc.flow.KycPageStyle
import kyc.pagestyle.PageStyler
import network.mintex.module_kyc.R
import network.mintex.module_kyc.entity.export.UserInfo
import network.mintex.module_kyc.entity.ui.data.DocumentType
import network.mintex.module_kyc.entity.ui.style.PressLogicKycGlobalPageParams
import network.mintex.module_kyc.entity.ui.style.VerifyBlocStyle
import network.mintex.module_kyc.ui.widget.CustomTextInput

class PersonalDetailActivity : BaseActivity<PersonalDetailBinding>() {

    private val viewModel: UserInfoViewModel by viewModels()
    private lateinit var genderDialog: BottomSheetDialog
    /**
     * -1 means nothing has been picked yet, 0 is male and 1 is female. It is only used to
     * pre-check the radio buttons; validation reads the displayed gender text instead.
     */
    private var selectedGender: Int = -1
    /**
     * Holds the inputs that validateFields requires. middleNameInput is never added, so the middle
     * name is always optional.
     */
    private val inputs = ArrayList<CustomTextInput>()

    override fun createBinding(): PersonalDetailBinding {
        return PersonalDetailBinding.inflate(layoutInflater)
    }

    override fun initFragments() {
        super.initFragments()

        inputs.add(binding.firstNameInput)
        inputs.add(binding.dateOfBirthInput)
        // The issue date and the valid-until date start out required; the ID_CARD branch below may
        // take them out again.
        inputs.add(binding.issueDateInput)
        inputs.add(binding.validUntilInput)
        inputs.add(binding.lastNameInput)
        inputs.add(binding.numberInput)

        genderDialog = BottomSheetDialog(this)
        
        // 设置日期输入框类型为日期
        binding.dateOfBirthInput.setInputType(InputType.TYPE_CLASS_DATETIME)
        
        // 添加日期输入框焦点监听器，当焦点变化时更新hint文本
        binding.dateOfBirthInput.setFocusListener { input, hasFocus ->
            if (hasFocus) {
                // 有焦点时显示日期格式
                binding.dateOfBirthInput.setHint("dd/mm/yyyy")
            } else {
                // 失去焦点时清除hint
                binding.dateOfBirthInput.setHint("")
            }
        }
        
        // 根据文档类型显示相应的文档类型名称
        UserInfoCache.userInfo?.documentType?.let { documentType ->
            binding.currentDocumentTypeText.text = 
                DocumentTypeMapper.getDocumentTypeName(this, documentType)
            
            // 如果是ID_CARD类型，有效期字段设为可选
            when (documentType) {
                DocumentType.ID_CARD -> {
                    // ID_CARD文档不需要有效期，从必填字段列表中移除
                    inputs.remove(binding.issueDateInput)
                    // Once these are removed, validateFields skips them, but fillUserInfo still
                    // stores them if the user typed a value.
                    inputs.remove(binding.validUntilInput)
                    binding.issueDateInput.setOptional(true)
                    binding.validUntilInput.setOptional(true)
                }
                else -> {
                    // 其他文档类型保持默认必填状态
                }
            }
        }
        
        // Set maximum progress based on flow configuration
        binding.processBar.setMaxProgress(SelfieFlowMode.getStepCount())
        
        // Set progress based on flow configuration
        if (SelfieFlowMode.isExtendedFlow()) {
            // This page is step 5 of the extended flow and step 4 otherwise, out of
            // SelfieFlowMode.getStepCount().
            binding.processBar.setProgress(5)
        } else {
            // The value is this page's step number, counted against the maximum set just above.
            binding.processBar.setProgress(4)
        }
    }

    override fun initListeners() {
        binding.currentGenderText.setOnClickListener {
            // Disabling the view for 350 ms keeps a quick double tap from opening the sheet twice.
            binding.currentGenderText.isClickable = false
            openGenderDialog()
            binding.currentGenderText.postDelayed({
                binding.currentGenderText.isClickable = true
            }, 350)
        }

        // Focusing any of these three fields opens a date picker, seeded from the field's current
        // text parsed as a day-month-year date.
        listOf(
            binding.dateOfBirthInput, binding.issueDateInput, binding.validUntilInput
        ).forEach { input ->
            input.setFocusListener { view, hasFocus ->
                if (hasFocus && view != null) {
                    // The focused view is cast directly, so it must be an EditText.
                    val editText = view as EditText
                    showDatePicker(DateUtils.parseDmy(editText.text.toString()), editText)
                }
            }
        }

        binding.confirmText.setOnClickListener {
            binding.confirmText.isClickable = false

            // When validation fails nothing is submitted. Either way, the button is enabled again
            // after 350 ms.
            if (validateFields()) {
                val userInfo =
                    UserInfoCache.userInfo ?: throw IOException(Exception("Do not have saved user info."))

                viewModel.submitUserInfo(fillUserInfo(userInfo))
            }

            binding.confirmText.postDelayed({
                binding.confirmText.isClickable = true
            }, 350)
        }
    }

    /**
     * Fill in user info to the data bean from the form fields.
     */
    private fun fillUserInfo(info: UserInfo): UserInfo {
        // The object passed in, which is the cached instance, is changed in place and then
        // returned.
        info.firstName = binding.firstNameInput.content
        info.lastName = binding.lastNameInput.content
        // The form holds day-month-year text, and DateUtils converts it to the year-month-day form
        // that is stored.
        info.birthday = DateUtils.formatYmd(DateUtils.parseDmy(binding.dateOfBirthInput.content))
        info.documentNumber = binding.numberInput.content
        // The gender is matched against the localized label. Any other text maps to "female", but
        // validateFields has already required one of the two labels.
        info.gender = if (binding.currentGenderText.text.toString() == getString(R.string.male)) {
            "male"
        } else {
            "female"
        }

        // An empty middle name leaves the field as it was, which is null after onResume.
        binding.middleNameInput.content.let { input ->
            if (input.isNotEmpty()) {
                info.middleName = input
            }
        }

        // The same rule applies to both dates: a blank field leaves the value null, which matters
        // for ID_CARD, where these dates are optional.
        binding.issueDateInput.content?.let { input ->
            if (input.isNotEmpty()) {
                info.issueDate = DateUtils.formatYmd(DateUtils.parseDmy(binding.issueDateInput.content))
            }
        }

        binding.validUntilInput.content?.let { input ->
            if (input.isNotEmpty()) {
                info.validUntil = DateUtils.formatYmd(DateUtils.parseDmy(binding.validUntilInput.content))
            }
        }

        Log.i(tag, "fillUserInfo: $info")
        return info
    }

    override fun observeEvents() {
        super.observeEvents()
        viewModel.userInfoResult.observe(this) {
            if (it.isSuccess) {
                // A successful result with no applicationId is handled the same way as a failure.
                if (it.applicationId != null) {
                    KycNavigation.toStatusProcessing(this)
                } else {
                    openErrorPage()
                }
            } else {
                openErrorPage()
            }
        }

        viewModel.loading.observe(this) {
            setLoadingVisible(it)
        }
    }

    private fun openGenderDialog() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_gender, null)
        val maleRadioButton = contentView.findViewById<RadioButton>(R.id.rb_male)
        val femaleRadioButton = contentView.findViewById<RadioButton>(R.id.rb_female)

        genderDialog.setContentView(contentView)

        // 设置 BottomSheetDialog 的背景为透明
        genderDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)

        // 设置关闭按钮点击事件
        contentView.findViewById<View>(R.id.btn_drop_down).setOnClickListener {
            // The close button uses the same 350 ms click lock as the other controls.
            it.isClickable = false
            genderDialog.dismiss()
            it.postDelayed({ it.isClickable = true }, 350)
        }

        // 设置单选按钮点击事件
        maleRadioButton.setOnClickListener {
            it.isClickable = false
            setGender(0)
            it.postDelayed({ it.isClickable = true }, 350)
        }
        femaleRadioButton.setOnClickListener {
            it.isClickable = false
            setGender(1)
            it.postDelayed({ it.isClickable = true }, 350)
        }

        // 设置当前选中的性别
        maleRadioButton.isChecked = selectedGender == 0
        femaleRadioButton.isChecked = selectedGender == 1

        genderDialog.show()
        
        // 应用主题样式到对话框
        val pageStyle = AppContainer.getInstance().getState<PressLogicKycGlobalPageParams?>("page_theme").value
        if (pageStyle != null) {
            PageStyler(this).applyPageStyle(contentView, pageStyle)
        }
    }

    private fun setGender(gender: Int) {
        selectedGender = gender
        // Values other than 0 or 1 leave the text unchanged, but the error views are still hidden
        // and the sheet is still dismissed.
        if (gender == 0) {
            binding.currentGenderText.setText(R.string.male)
        } else if (gender == 1) {
            binding.currentGenderText.setText(R.string.female)
        }
        ViewVisibilityUtils.hide(binding.genderErrorInfoText)
        ViewVisibilityUtils.hide(binding.genderErrorBg)
        genderDialog.dismiss()
    }

    private fun showDatePicker(date: Date, editText: EditText) {
        // The picker only opens above API level N; on N and below, focusing a date field opens
        // nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val dialog: DatePickerDialog = if (KycPageStyle.pageStyle == VerifyBlocStyle.LIGHT) {
                // java.util.Date counts years from 1900 and months from 0. For example, picking 15
                // March 1990 arrives as (1990, 2, 15) and becomes Date(90, 2, 15); the seed values
                // add the 1900 back.
                DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, { _, year, month, dayOfMonth ->
                    editText.setText(DateUtils.formatDmy(Date(year - 1900, month, dayOfMonth)))
                }, date.year + 1900, date.month, date.date)
            } else {
                DatePickerDialog(this, AlertDialog.THEME_HOLO_DARK, { _, year, month, dayOfMonth ->
                    editText.setText(DateUtils.formatDmy(Date(year - 1900, month, dayOfMonth)))
                }, date.year + 1900, date.month, date.date)
            }

            // Clearing focus on dismiss lets a later tap focus the field again and reopen the
            // picker.
            dialog.setOnDismissListener {
                editText.clearFocus()
            }

            dialog.show()
        }
    }

    private fun validateFields(): Boolean {
        var isAllFilled = true

        // 检查所有输入框是否填写
        for (input in inputs) {
            // The content is trimmed, so text made only of spaces counts as empty. The loop marks
            // every empty input instead of stopping at the first one.
            if (input.content.trim().isEmpty()) {
                input.showError()
                isAllFilled = false
            }
        }

        // 验证性别文本显示
        if (binding.currentGenderText.text.toString() != getString(R.string.male) &&
            binding.currentGenderText.text.toString() != getString(R.string.female)
        ) {
            // The gender is valid only when the displayed text equals one of the two localized
            // labels.
            ViewVisibilityUtils.show(binding.genderErrorInfoText)
            ViewVisibilityUtils.show(binding.genderErrorBg)
            isAllFilled = false
        }

        return isAllFilled
    }

    override fun onResume() {
        super.onResume()
        // Each time the activity resumes, the cached personal fields are cleared while the form
        // widgets keep their text. fillUserInfo writes the fields again when the user submits.
        UserInfoCache.userInfo?.firstName = null
        UserInfoCache.userInfo?.middleName = null
        UserInfoCache.userInfo?.lastName = null
        UserInfoCache.userInfo?.birthday = null
        UserInfoCache.userInfo?.issueDate = null
        UserInfoCache.userInfo?.documentNumber = null
        UserInfoCache.userInfo?.gender = null
        UserInfoCache.userInfo?.validUntil = null
    }
}
