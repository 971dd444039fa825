// Stand-in for JetpackMvvm's me.hgj.jetpackmvvm.ext.inflateWithGeneric: inflates the ViewBinding
// class that the caller's class (an Activity or Fragment) gives as a type argument of its superclass.
package me.hgj.jetpackmvvm.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VB {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        val sup = cls.genericSuperclass
        if (sup is ParameterizedType) {
            val binding = sup.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
            if (binding != null) {
                val inflate = (binding as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                try {
                    return inflate.invoke(null, layoutInflater, parent, attachToParent) as VB
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
        }
        cls = cls.superclass
    }
    throw IllegalArgumentException("${javaClass.name} gives no ViewBinding type argument")
}
