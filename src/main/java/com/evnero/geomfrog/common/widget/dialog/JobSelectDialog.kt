/*
 * Builds a job-picker dialog that sizes and shows itself as soon as it is constructed. Five radio
 * buttons each write a fixed label into value when checked. The sixth reveals a text field, and
 * its text is copied into value only when OK is pressed. The dialog reports nothing back; callers
 * read the public value property.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.evnero.geomfrog.common.R

import kotlin.properties.Delegates.notNull

class JobSelectDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    private var mContext: Context by notNull()
    private var mContentView: View by notNull()
    private var cancelTv: TextView by notNull()
    private var okTv: TextView by notNull()
    private var bottomLy: LinearLayout by notNull()
    private var rbJobOne: RadioButton by notNull()
    private var rbJobTwo: RadioButton by notNull()
    private var rbJobThree: RadioButton by notNull()
    private var rbJobFour: RadioButton by notNull()
    private var rbJobFive: RadioButton by notNull()
    private var rbJobSix: RadioButton by notNull()
    private var etJobInput: EditText by notNull()
    /**
     * Updated as soon as one of the first five buttons is checked, not on OK, so Cancel keeps
     * whatever was last checked.
     */
    var value: String = ""

    init {
        // Must be set before init() runs: setDialog reads mContext, and a notNull delegate throws
        // if it is read before assignment.
        mContext = context
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_user_job, null)
        cancelTv = mContentView.findViewById(R.id.cancelTv)
        okTv = mContentView.findViewById(R.id.okTv)
        bottomLy = mContentView.findViewById(R.id.bottomLy)
        rbJobOne = mContentView.findViewById(R.id.rbJobOne)
        rbJobTwo = mContentView.findViewById(R.id.rbJobTwo)
        rbJobThree = mContentView.findViewById(R.id.rbJobThree)
        rbJobFour = mContentView.findViewById(R.id.rbJobFour)
        rbJobFive = mContentView.findViewById(R.id.rbJobFive)
        rbJobSix = mContentView.findViewById(R.id.rbJobSix)
        etJobInput = mContentView.findViewById(R.id.etJobInput)

        cancelTv.setOnClickListener { dismiss() }
        okTv.setOnClickListener {
            // The sixth option takes the job typed by the user
            if (rbJobSix.isChecked)
                // Read at click time, so the last typed text wins. If the sixth option is not
                // checked, value keeps what the other buttons set.
                value = etJobInput.text.toString()
            dismiss()
        }

        rbJobOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                value = "建筑设计"
        }
        rbJobTwo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                value = "室内设计"
        }
        rbJobThree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                value = "景观设计"
        }
        rbJobFour.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                value = "平面设计"
        }
        rbJobFive.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                value = "工业设计"
        }
        rbJobSix.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) etJobInput.visibility = View.VISIBLE else etJobInput.visibility = View.GONE
        }
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        // Read only after setContentView, because a view inflated with a null parent has no layout
        // params until it is attached. The width becomes the display width in pixels, for example
        // 1080 on a 1080-pixel-wide screen.
        val layoutParams = mContentView.layoutParams
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }


}
