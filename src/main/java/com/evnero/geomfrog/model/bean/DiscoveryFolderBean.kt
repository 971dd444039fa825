package com.evnero.geomfrog.model.bean

/**
 * 发现页中的公开文件夹
 */
class DiscoveryFolderBean
