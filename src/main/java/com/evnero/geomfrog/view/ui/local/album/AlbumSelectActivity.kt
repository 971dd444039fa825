/*
 * Lets the user pick album images to upload, starting with the item that was long-pressed in
 * AlbumFragment. Picked AlbumBeans collect in the companion list waitUploadLocalImages; tapping an
 * item's llItemSelect view adds or removes it. Confirming launches SelectLibActivity for a result.
 * On return, if GlobalData.selectFolder has an id that is positive or -1, the picked paths go to
 * MyApp.uploadManager. The grid starts from the view model's files instead of reloading, scrolls
 * to the position passed in, and can only load more pages after the passed page index.
 */
package com.evnero.geomfrog.view.ui.local.album

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityAlbumSelectBinding
import com.evnero.geomfrog.model.bean.AlbumBean
import com.evnero.geomfrog.view.adapter.AlbumSelectAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.AlbumViewModel
import com.lorvetor.estationmaker.base.BaseActivity

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class AlbumSelectActivity:BaseActivity<ActivityAlbumSelectBinding>(){
    private val albumViewModel: AlbumViewModel = ShareViewModelProvider.get(this, AlbumViewModel::class.java)
    private var page = 0
    private var position = 0
    private var firstVisiblePosition = 0
    private var adapter: AlbumSelectAdapter? = null
    //创建一活动结果启动器
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    companion object{
        // Kept in the companion object, so it outlives any one activity instance until cleared;
        // the back view, the back button and a finished upload each clear it.
        var waitUploadLocalImages = mutableListOf<AlbumBean>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must be a valid index into albumViewModel.files, because createObserver reads that entry
        // directly.
        position = intent.getIntExtra("position", 0)
        // Carries on from the fragment's page, so loadData asks for the page after it.
        page = intent.getIntExtra("pageIndex", 0)
        firstVisiblePosition= intent.getIntExtra("firstVisiblePosition", 0)

        //接受选择结果回调,收到结果后进行上传操作
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { that ->

            GlobalData.selectFolder?.let{

                // A null id becomes 0, which fails the check below, so no upload runs.
                val folderId = it.folderId?: 0
                val folderName = GlobalData.selectFolder?.name?: ""
                val isTeamFolder = GlobalData.selectFolder?.teamFolder?: false

                // Only positive ids and exactly -1 are accepted; 0 and other negative ids are
                // ignored.
                if(folderId > 0 || folderId == -1){
                    // 文件上传
                    uploadWaitFiles(folderId, folderName, isTeamFolder)
                    //选择结果要清空
                    GlobalData.selectFolder = null
                }
            }
        }

        binding.llAlbumSelectBack.clickNoRepeat{
            //返回，不选择文件上传
            waitUploadLocalImages.clear()
            finish()
        }
        binding.tvFileOk.clickNoRepeat {
            if(waitUploadLocalImages.size == 0){
                showToast("你还没有选择要上传的图片!")
                return@clickNoRepeat
            }else{
                //选择上传到哪个文件夹，团队空间，公共空间
                pickUploadFolder()
            }
        }

        // With refresh turned off, page only moves forward, through loadData.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        binding.rvList.layoutManager = GridLayoutManager(this, 3)
        adapter = AlbumSelectAdapter()
        binding.rvList.adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            //点击查看图片
            startActivity(Intent(this, ShowAlbumActivity::class.java).apply {
                putExtra("position", position)
                putExtra("pageIndex", page)
            })
        }
        // Registers llItemSelect so that taps on it reach the child click listener below instead
        // of opening the image.
        adapter?.addChildClickViewIds(R.id.llItemSelect)
        adapter?.setOnItemChildClickListener { a, view, position ->
            //选择要进行upload上传的文件
            val file = albumViewModel.files[position]
            // Toggles membership: a second tap on the same bean removes it, and a bean is added
            // only when absent, so the list never holds duplicates.
            if(file in waitUploadLocalImages){
                waitUploadLocalImages.remove(file)
            }else{
                waitUploadLocalImages.add(file)
            }
            // Redraws every item so that each one's selected state is shown again.
            adapter?.notifyDataSetChanged()
            if(waitUploadLocalImages.size == 0){
                binding.tvFileCount.text = "请选择要上传的图片"
            }else{
                // For example, with three beans picked this shows a count of 3.
                binding.tvFileCount.text = "已选择${waitUploadLocalImages.size}个图片"
            }
            return@setOnItemChildClickListener
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            //点击查看图片
            startActivity(Intent(this, ShowAlbumActivity::class.java).apply {
                putExtra("position", position)
                putExtra("pageIndex", page)
            })
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A page already held by the view model is shown through files below, not appended again.
        var skipHeldPage = albumViewModel.fileLiveData.value != null
        albumViewModel.fileLiveData.observe(this) {
            if (skipHeldPage) {
                skipHeldPage = false
                return@observe
            }
            setData(it)
        }

        // 将选中的图片加入待上传list
        val pressedFile = albumViewModel.files[position]
        // The long-pressed image starts out selected; the membership check keeps a bean that is
        // already listed from being added twice.
        if (pressedFile !in waitUploadLocalImages) waitUploadLocalImages.add(pressedFile)
        // 展示图片的初始位置
        adapter?.setList(albumViewModel.files)
        // Restores the scroll position the fragment had when the item was long-pressed.
        binding.rvList.scrollToPosition(firstVisiblePosition)
    }

    private fun loadData() {
        // For example, when opened with pageIndex 2, the first load-more asks for page 3 and
        // setData appends it.
        albumViewModel.loadAlbumList(++page)
    }

    private fun setData(files: MutableList<AlbumBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()

        if (files != null && files.size != 0) {
            if (page == 0) {
                adapter?.setList(files)
            } else {
                adapter?.addData(files)
            }
        } else {
            if (page == 0) {
                adapter?.setList(ArrayList())
            }
            // Because refresh is off here, load-more stays off for the rest of this screen's life.
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        waitUploadLocalImages.clear()
        finish()
    }

    //选择上传文件夹
    private fun pickUploadFolder(){
        val nextIntent = Intent(this, SelectLibActivity::class.java)
        nextIntent.putExtra("title", "上传")
        nextIntent.let {
            // Launching through the registered launcher makes the callback in initView run when
            // SelectLibActivity returns.
            activityResultLauncher.launch(it)
        }
    }

    // 执行上传操作
    private fun uploadWaitFiles(uploadFolderId: Int, uploadFolderName: String,isTeamFolder: Boolean){
        // An empty selection does nothing and the activity stays open.
        if(waitUploadLocalImages.isNotEmpty()){
            val myFileUploadPaths = mutableListOf<String>()
            for(bean in waitUploadLocalImages){
                myFileUploadPaths.add(bean.path.toString())
            }
            // Paths are passed in selection order; the selection is then cleared and the activity
            // finished, so the same batch cannot be sent again from this screen.
            MyApp.uploadManager.prepareFileUpload(uploadFolderId, uploadFolderName, isTeamFolder, myFileUploadPaths)
            waitUploadLocalImages.clear()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
