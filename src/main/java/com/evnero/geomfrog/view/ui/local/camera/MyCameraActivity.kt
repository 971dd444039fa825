package com.evnero.geomfrog.view.ui.local.camera
