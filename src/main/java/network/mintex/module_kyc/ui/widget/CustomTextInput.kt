/*
 * Labelled text field made of a title, an EditText, and an error line with its background,
 * inflated from one layout. XML attributes set the title, hint, editability and optional suffix.
 * They also route the EditText's focus changes through handleFocusChange, which shows the error
 * views on gaining focus and then forwards the event to the listener from setFocusListener.
 * content reads and writes the EditText text, and clearError also drops focus before hiding the
 * error views.
 */
package network.mintex.module_kyc.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.kyc.flow.hide
import app.kyc.flow.show
import network.mintex.module_kyc.R

class CustomTextInput : FrameLayout {

    /**
     * This listener is called only through handleFocusChange, and that hook is attached to the
     * EditText only when attrs were given.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    /**
     * These views are assigned in initView, which every constructor calls before any other member
     * can run.
     */
    private lateinit var tvTitle: TextView
    private lateinit var etInput: EditText
    private lateinit var tvError: TextView
    private lateinit var errorBg: View

    var content: String
        get() = etInput.text.toString()
        set(tx) {
            etInput.setText(tx)
        }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    fun setHint(tx: String) {
        etInput.hint = tx
    }

    val editText: EditText
        get() = etInput

    fun setInputType(inputType: Int) {
        etInput.inputType = inputType
    }

    fun setFocusListener(listener: OnFocusChangeListener) {
        this.focusChangeListener = listener
    }

    /**
     * Appends to whatever the title currently holds, so each call with true adds another bracketed
     * suffix. False leaves the title as it is.
     */
    fun setOptional(isOptional: Boolean) {
        if (!isOptional) return
        tvTitle.text = buildString {
            append(tvTitle.text)
            append(" (")
            append(context.getString(R.string.optional))
            append(")")
        }

        invalidate()
    }

    /**
     * Works one way only: false disables the field and true changes nothing. A disabled field
     * stays disabled.
     */
    fun setEditable(editable: Boolean) {
        if (!editable) {
            etInput.isEnabled = false
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.layout_custom_text_input, this)

        tvTitle = findViewById(R.id.tv_title)  // 标题，必须
        etInput = findViewById(R.id.et_input)  // 输入内容
        tvError = findViewById(R.id.tv_error_info)  // 显示错误信息
        errorBg = findViewById(R.id.error_bg)  // 显示错误背景

        if (attrs != null) {  // 参数配置
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextInput)
            val title = typedArray.getString(R.styleable.CustomTextInput_title)  // 配置标题，必须
            val hint = typedArray.getString(R.styleable.CustomTextInput_hint_text)  // 配置提示信息，非必须
            val enableInput = typedArray.getBoolean(R.styleable.CustomTextInput_enable_input, true) // 是否支持输入
            val isOptional = typedArray.getBoolean(R.styleable.CustomTextInput_is_optional, false) // 是否是选填项

            tvTitle.text = title
            etInput.hint = hint
            setEditable(enableInput)
            // Runs after the title is set, so the suffix is appended to the XML title. For
            // example, "Email" becomes "Email (" + the optional string + ")".
            setOptional(isOptional)
            etInput.onFocusChangeListener =
                OnFocusChangeListener { view, hasFocus -> handleFocusChange(view, hasFocus) }

            typedArray.recycle()
        }
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Gaining focus shows the error views, and losing focus leaves them as they are. The
            // outer listener is told in both cases.
            showError()
        }

        focusChangeListener?.onFocusChange(view, hasFocus)
    }

    fun showError() {
        tvError.show()
        errorBg.show()
    }

    fun clearError() {
        // Drops focus first. The focus-loss callback that follows does not show the error views,
        // so the hides below leave them hidden.
        etInput.clearFocus()
        tvError.hide()
        errorBg.hide()
    }
}
