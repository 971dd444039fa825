package com.evnero.geomfrog.viewmodel.request

import com.evnero.geomfrog.common.base.CommonViewModel

/** The test screen's (test.TestActivity) view model; the screen calls nothing on it yet. */
class TestUploadViewModel : CommonViewModel()
