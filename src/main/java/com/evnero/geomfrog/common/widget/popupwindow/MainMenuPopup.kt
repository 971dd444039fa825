/*
 * Builds a menu popup from the popup_main_menu layout, with twelve tappable items and a center
 * button whose icon rotates when the popup is created. The first init sets the layout as content
 * and the second looks up its views, so the two must stay in that order. Taps on the twelve items
 * go through onClick to the OnItemClickListener passed to the constructor, while the center button
 * closes the popup without telling the listener.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

/**
 * Kotlin runs the property initializers and init blocks below in the order written, so the content
 * view exists before any findViewById call, and mLisenter's null initializer runs before init
 * assigns it.
 */
class MainMenuPopup(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {
    private var llMenuOne:LinearLayout by Delegates.notNull()
    private var llMenuTwo:LinearLayout by Delegates.notNull()
    private var llMenuThree:LinearLayout by Delegates.notNull()
    private var llMenuFour:LinearLayout by Delegates.notNull()
    private var llMenuFive:LinearLayout by Delegates.notNull()
    private var llMenuSix:LinearLayout by Delegates.notNull()
    private var llMenuSeven:LinearLayout by Delegates.notNull()
    private var llMenuEight:LinearLayout by Delegates.notNull()
    private var llMenuNine:LinearLayout by Delegates.notNull()
    private var llMenuTen:LinearLayout by Delegates.notNull()
    private var llMenuEleven:LinearLayout by Delegates.notNull()
    private var llMenuTwelve:LinearLayout by Delegates.notNull()
    private var llMenuMore:LinearLayout by Delegates.notNull()
    private var llMenuCenter:LinearLayout by Delegates.notNull()
    private var ivMenuCenter:ImageView by Delegates.notNull()

    /**
     * Stays null until the end of the second init; onClick reads it with a safe call, so a null
     * listener silently drops the tap.
     */
    private var mLisenter:OnItemClickListener? = null

    init { setContentView(onCreateContentView()) }
    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_main_menu)
    }

    init {
        // These lookups need the layout that the init above sets from onCreateContentView. Each
        // notNull field throws if read before it is assigned here.
        llMenuOne = findViewById<LinearLayout>(R.id.llMenuOne)
        llMenuTwo = findViewById<LinearLayout>(R.id.llMenuTwo)
        llMenuThree = findViewById<LinearLayout>(R.id.llMenuThree)
        llMenuFour = findViewById<LinearLayout>(R.id.llMenuFour)
        llMenuFive = findViewById<LinearLayout>(R.id.llMenuFive)
        llMenuSix = findViewById<LinearLayout>(R.id.llMenuSix)
        llMenuSeven = findViewById<LinearLayout>(R.id.llMenuSeven)
        llMenuEight = findViewById<LinearLayout>(R.id.llMenuEight)
        llMenuNine = findViewById<LinearLayout>(R.id.llMenuNine)
        llMenuTen = findViewById<LinearLayout>(R.id.llMenuTen)
        llMenuEleven = findViewById<LinearLayout>(R.id.llMenuEleven)
        llMenuCenter = findViewById<LinearLayout>(R.id.llMenuCenter)
        ivMenuCenter = findViewById<ImageView>(R.id.ivMenuCenter)
        llMenuTwelve = findViewById<LinearLayout>(R.id.llMenuTwelve)
        llMenuMore = findViewById<LinearLayout>(R.id.llMenuMore)
        // Only the twelve numbered items are wired to onClick; llMenuMore is looked up but gets no
        // listener in this class.
        llMenuOne.setOnClickListener(this)
        llMenuTwo.setOnClickListener(this)
        llMenuThree.setOnClickListener(this)
        llMenuFour.setOnClickListener(this)
        llMenuFive.setOnClickListener(this)
        llMenuSix.setOnClickListener(this)
        llMenuSeven.setOnClickListener(this)
        llMenuEight.setOnClickListener(this)
        llMenuNine.setOnClickListener(this)
        llMenuTen.setOnClickListener(this)
        llMenuEleven.setOnClickListener(this)
        llMenuTwelve.setOnClickListener(this)
        // The center button closes the popup directly and never reaches mLisenter.
        llMenuCenter.setOnClickListener {
            dismiss(true)
        }

        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
        // Called from init, so the rotation is requested at construction time rather than from a
        // show callback.
        showAnimation()

        this.mLisenter = lisenter
    }

    private fun showAnimation() {
        val rotateAnim =
            AnimationUtils.loadAnimation(context, R.anim.shape_main_rotate)
        val lin = AccelerateInterpolator()
        rotateAnim.interpolator = lin
        // fillAfter keeps the icon at the animation's final rotation instead of snapping back when
        // it ends.
        rotateAnim.fillAfter = true
        ivMenuCenter.startAnimation(rotateAnim)
    }

    /**
     * Plays the reverse rotation and dismisses the popup only from onAnimationEnd, so the popup
     * stays open until the rotation finishes.
     */
    private fun showBackAnimation() {
        val rotateAnim =
            AnimationUtils.loadAnimation(context, R.anim.shape_main_rotate_back)
        val lin = AccelerateInterpolator()
        rotateAnim.interpolator = lin
        rotateAnim.fillAfter = true
        ivMenuCenter.startAnimation(rotateAnim)
        rotateAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }



    /**
     * Hands the tapped view itself to the listener, which must tell the items apart by the view's
     * id; a null view is ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            mLisenter?.setOnItemClick(it)
        }
    }

}
