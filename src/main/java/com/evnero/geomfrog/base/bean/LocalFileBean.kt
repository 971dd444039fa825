package com.evnero.geomfrog.base.bean

import java.io.Serializable

/** A picture found on the device (WeChat, QQ folders): its name, path, time, size and place. */
class LocalFileBean(var name: String?, var path: String?, var time: Long, var size: Long, var index: Int) : Serializable
