/*
 * Logs each touch event that reaches the activity without being consumed by its views, tagged by
 * masked action type. It claims the down, move, up, cancel and outside actions and passes every
 * other action to the base handler. initView forwards to initData.
 */
package com.evnero.geomfrog.test

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.view.MotionEventCompat
import com.evnero.geomfrog.databinding.ActivityTestBinding
import com.evnero.geomfrog.viewmodel.request.TestUploadViewModel
import com.lorvetor.estationmaker.base.BaseActivity

class TestActivity : BaseActivity<ActivityTestBinding>() {

    private val DEBUG_TAG = "-----Test----"
    /**
     * Activity-scoped view model, created lazily on first access by the viewModels delegate.
     */
    private val mViewModel: TestUploadViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        initData()

    }

    private fun initData() {

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // getActionMasked strips the pointer index bits, so a second finger's ACTION_POINTER_DOWN
        // stays distinct from ACTION_DOWN and falls to the else branch.
        return when (MotionEventCompat.getActionMasked(event)) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(DEBUG_TAG, "Action was DOWN")
                // Returning true for DOWN claims the gesture, so the following MOVE and UP events
                // are delivered here.
                true
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d(DEBUG_TAG, "Action was MOVE")
                true
            }
            MotionEvent.ACTION_UP -> {
                Log.d(DEBUG_TAG, "Action was UP")
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.d(DEBUG_TAG, "Action was CANCEL")
                true
            }
            MotionEvent.ACTION_OUTSIDE -> {
                Log.d(DEBUG_TAG, "Movement occurred outside bounds " +
                        "of current screen element")
                true
            }
            else -> {
                super.onTouchEvent(event)
            }
        }
    }
}
