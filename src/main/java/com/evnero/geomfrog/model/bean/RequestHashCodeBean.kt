package com.evnero.geomfrog.model.bean

/**
 * files/fileHash 的返回数据
 */
class RequestHashCodeBean
