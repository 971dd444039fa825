/*
 * Shows a two-tier membership comparison of nine rows, each with an icon and a value text, and
 * lets the user switch between a normal and a gold column. Tapping a tab calls setCompareType,
 * which recolours both tabs, reloads all nine icons through Glide (grayscale for normal, full
 * colour for gold) and rewrites every value text and its colour. No tier is applied in initView,
 * so the screen looks as the layout defines it until a tab is tapped. The back and pay buttons
 * both simply close the activity.
 */
package com.evnero.geomfrog.view.ui.user.vip

import android.os.Bundle
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityVipCompareBinding
import com.lorvetor.estationmaker.base.BaseActivity
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class VipCompareActivity : BaseActivity<ActivityVipCompareBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Back and pay use clickNoRepeat, while the two tabs below use a plain setOnClickListener.
        binding.llVipCompareBack.clickNoRepeat {
            finish()
        }
        // Behaves exactly like the back button: it only calls finish().
        binding.tvVipComparePay.clickNoRepeat {
            finish()
        }
        // Flag 0 selects the normal tier; the gold tab passes 1, and any value other than 0
        // selects gold.
        binding.tvVipCompareNormal.setOnClickListener {
            setCompareType(0)
        }
        binding.tvVipCompareGold.setOnClickListener {
            setCompareType(1)
        }
    }

    /**
     * Each call overwrites every tab colour, row icon, row text and text colour, so the result
     * never depends on which tier was shown before, and tapping the same tab again just repeats
     * the same loads.
     */
    private fun setCompareType(flag: Int) {
        // Both branches load these same nine resources; only the grayscale transform makes the
        // normal column look different.
        val ivVipOne = R.mipmap.ic_vip_1
        val ivVipTwo = R.mipmap.ic_vip_2
        val ivVipThree = R.mipmap.ic_vip_3
        val ivVipFour = R.mipmap.ic_vip_4
        val ivVipFive = R.mipmap.ic_vip_5
        val ivVSix = R.mipmap.ic_vip_6
        val ivVSeven = R.mipmap.ic_vip_7
        val ivVEight = R.mipmap.ic_vip_8
        val ivVNine = R.mipmap.ic_vip_9
        // Only exactly 0 takes this branch; for example, 1 or 2 both fall through to the gold
        // branch.
        if (flag == 0){
            // The selected tab is drawn black and the other gray; the else branch swaps the two
            // colours.
            binding.tvVipCompareNormal.setTextColor(resources.getColor(R.color.black))
            binding.tvVipCompareGold.setTextColor(resources.getColor(R.color.gray))
            // Glide ties each request to this activity's lifecycle, and a new load into the same
            // ImageView replaces the previous request, so quick tab switches end on the last
            // tapped tier.
            GlideApp.with(this).load(ivVipOne).transform(GrayscaleTransformation()).into(binding.ivVIpCompareOne)
            GlideApp.with(this).load(ivVipTwo).transform(GrayscaleTransformation()).into(binding.ivVIpCompareTwo)
            GlideApp.with(this).load(ivVipThree).transform(GrayscaleTransformation()).into(binding.ivVIpCompareThree)
            GlideApp.with(this).load(ivVipFour).transform(GrayscaleTransformation()).into(binding.ivVIpCompareFour)
            GlideApp.with(this).load(ivVipFive).transform(GrayscaleTransformation()).into(binding.ivVIpCompareFive)
            GlideApp.with(this).load(ivVSix).transform(GrayscaleTransformation()).into(binding.ivVIpCompareSix)
            GlideApp.with(this).load(ivVSeven).transform(GrayscaleTransformation()).into(binding.ivVIpCompareSeven)
            GlideApp.with(this).load(ivVEight).transform(GrayscaleTransformation()).into(binding.ivVIpCompareEight)
            GlideApp.with(this).load(ivVNine).transform(GrayscaleTransformation()).into(binding.ivVIpCompareNine)
            // Rows one to nine line up with icons one to nine, so a new row needs an icon, a text
            // and a colour in both branches.
            binding.tvVIpCompareOne.text = "20G"
            binding.tvVIpCompareTwo.text = "限速"
            binding.tvVIpCompareThree.text = "2G"
            binding.tvVIpCompareFour.text = "×"
            binding.tvVIpCompareFive.text = "500个"
            binding.tvVIpCompareSix.text = "3个"
            binding.tvVIpCompareSeven.text = "10天"
            binding.tvVIpCompareEight.text = "普通客服"
            binding.tvVIpCompareNine.text = "×"
            // The normal tier's values are shown in white.
            binding.tvVIpCompareOne.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareTwo.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareThree.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareFour.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareFive.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareSix.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareSeven.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareEight.setTextColor(resources.getColor(R.color.white))
            binding.tvVIpCompareNine.setTextColor(resources.getColor(R.color.white))
        }else{
            binding.tvVipCompareNormal.setTextColor(resources.getColor(R.color.gray))
            binding.tvVipCompareGold.setTextColor(resources.getColor(R.color.black))
            // Without a transform these loads replace any grayscale image left by an earlier
            // normal selection with the full-colour icon.
            GlideApp.with(this).load(ivVipOne).into(binding.ivVIpCompareOne)
            GlideApp.with(this).load(ivVipTwo).into(binding.ivVIpCompareTwo)
            GlideApp.with(this).load(ivVipThree).into(binding.ivVIpCompareThree)
            GlideApp.with(this).load(ivVipFour).into(binding.ivVIpCompareFour)
            GlideApp.with(this).load(ivVipFive).into(binding.ivVIpCompareFive)
            GlideApp.with(this).load(ivVSix).into(binding.ivVIpCompareSix)
            GlideApp.with(this).load(ivVSeven).into(binding.ivVIpCompareSeven)
            GlideApp.with(this).load(ivVEight).into(binding.ivVIpCompareEight)
            GlideApp.with(this).load(ivVNine).into(binding.ivVIpCompareNine)
            // The same nine rows hold the gold tier's values, in the same order as the normal
            // branch.
            binding.tvVIpCompareOne.text = "200G"
            binding.tvVIpCompareTwo.text = "极速下载"
            binding.tvVIpCompareThree.text = "无上限"
            binding.tvVIpCompareFour.text = "100个"
            binding.tvVIpCompareFive.text = "50000个"
            binding.tvVIpCompareSix.text = "10个"
            binding.tvVIpCompareSeven.text = "90天"
            binding.tvVIpCompareEight.text = "1对1专业客服"
            binding.tvVIpCompareNine.text = "✓"
            // The gold tier's values are coloured with text_gold instead of white.
            binding.tvVIpCompareOne.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareTwo.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareThree.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareFour.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareFive.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareSix.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareSeven.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareEight.setTextColor(resources.getColor(R.color.text_gold))
            binding.tvVIpCompareNine.setTextColor(resources.getColor(R.color.text_gold))
        }
    }
}
