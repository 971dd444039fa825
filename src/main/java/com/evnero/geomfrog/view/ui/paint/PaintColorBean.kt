package com.evnero.geomfrog.view.ui.paint

/**
 * 画笔颜色：编号、色块图片资源和选中状态（1选中）
 */
class PaintColorBean(var id: Int, var color: Int, var state: Int)
