/*
 * Three string constants, name, icon and desc, each equal to its own name.
 */
package com.evnero.geomfrog.model.bean.type

object CardInfoType {
     const val name = "name"
     const val icon = "icon"
     const val desc = "desc"
}
