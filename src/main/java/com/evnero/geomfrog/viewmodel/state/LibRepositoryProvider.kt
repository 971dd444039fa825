package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.model.repository.LibRepository

//为CardViewModel提供LibRepository实例的工厂
val libRepositoryProvider: () -> LibRepository = {LibRepository()}
