/*
 * Loads folders of the given type page by page and wraps each one in a tree node for a node-based
 * adapter. getMySpace fetches 20 folders per page in viewModelScope. Page 0 resets spaceData and
 * nodeData, and later pages append to them. nodeLiveData receives only the nodes of the page just
 * loaded.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.repository.LibRepository
import com.chad.library.adapter.base.entity.node.BaseNode

import kotlinx.coroutines.launch

import timber.log.Timber

class FolderListViewModel : CommonViewModel() {
    private val libRepository : LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ LibRepository() }

    var pageLiveData = MutableLiveData<Int>()
    var spaceData = mutableListOf<FolderBean>()
    var nodeData = mutableListOf<BaseNode>()
    val nodeLiveData = MutableLiveData<List<BaseNode>>()

    fun getMySpace(page: Int, type: String) {
        Timber.i("-----------page=$page")
        viewModelScope.launch {
            val results = libRepository.getMySpace(page, 20, type, uid)
            if (results is Results.Success) {
                val temp = mutableListOf<BaseNode>()
                // A missing folder list counts as empty, so the page number is still published
                // with no nodes.
                val folders = results.data.folders?:mutableListOf()
                if (page == 0) {
                    // Page 0 replaces spaceData with a copy of the response list.
                    spaceData = folders.toMutableList()
                } else {
                    spaceData.addAll(folders)
                }
                for (folder in folders) {
                    val list = mutableListOf<BaseNode>()
                    // Each FirstNode starts with an empty child list, and no children are added
                    // here.
                    val first = FirstNode(list, folder)
                    temp.add(first)
                }
                if (page == 0) {
                    // On page 0, nodeData becomes the same list object that is posted below. Later
                    // appends to nodeData also change the list that observers received for page 0.
                    nodeData = temp
                } else {
                    nodeData.addAll(temp)
                }
                nodeLiveData.value = temp
                pageLiveData.value = page
            } else if (results is Results.Failure) handleNetError(results)
        }
    }


}
