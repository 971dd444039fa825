/*
 * Four top-level properties give code anywhere short access to the shared view models and managers
 * stored on MyApp; each lazy delegate reads MyApp once, on first use, and returns that same
 * reference afterwards.
 */
package com.evnero.geomfrog

import com.evnero.geomfrog.viewmodel.request.DownloadManager
import com.evnero.geomfrog.viewmodel.request.GlobalViewModel
import com.evnero.geomfrog.viewmodel.request.SubscriptionLoadMoreViewModel
import com.evnero.geomfrog.viewmodel.request.UploadManager

val globalViewModel :GlobalViewModel by lazy { MyApp.globalViewModelInstance }
val uploadManager : UploadManager by lazy { MyApp.uploadManager }
val downloadManager : DownloadManager by lazy { MyApp.downloadManager }
val subscriptionLoadMoreViewModel : SubscriptionLoadMoreViewModel by lazy { MyApp.subscriptionLoadViewModel }
