/*
 * Shows an intro screen with a banner of three bundled images loaded through Glide and two buttons
 * that lead to login or registration, while Back sends the user to the home screen.
 */
package com.evnero.geomfrog.view.ui.app.intro

import android.content.Intent
import android.os.Bundle
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityIntroduceBinding
import com.lorvetor.estationmaker.base.BaseActivity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import kotlin.properties.Delegates

class IntroduceActivity : BaseActivity<ActivityIntroduceBinding>() {

    /**
     * Delegates.notNull throws IllegalStateException if the banner is read before initView assigns
     * it.
     */
    private var banner: Banner<Int, BannerImageAdapter<Int>> by Delegates.notNull()

    override fun initView(savedInstanceState: Bundle?) {

        banner = findViewById(R.id.banner)

        val list = arrayListOf(R.mipmap.ic_ad_one,R.mipmap.ic_ad_two,R.mipmap.ic_ad_three)
        // The adapter gets drawable resource ids, so Glide loads each item from app resources and
        // centerInside scales it to fit without cropping.
        val myAdapter = object : BannerImageAdapter<Int>(list) {
            override fun onBindView(holder: BannerImageHolder, data: Int?, position: Int, size: Int) {
                // A null item returns early and leaves the holder's image as it was.
                data ?: return
                GlideApp.with(this@IntroduceActivity)
                    .load(data)
                    .centerInside()
                    .into(holder.imageView)
            }
        }

        banner.run {
            setAdapter(myAdapter)
        }

        //立即登录
        binding.tvIntroduceLogin.setOnClickListener {
            goLoginActivity()
        }

        //立即注册
        binding.tvIntroduceRegister.setOnClickListener {
            goRegisterActivity()
            // Finishing here removes the intro from the back stack after registration opens; the
            // login path leaves it in place.
            finish()
        }
    }

    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        // super is not called, so this screen is not finished; the home intent only moves the app
        // to the background.
        startActivity(intent)
    }
}
