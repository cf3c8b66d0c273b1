package com.zj.cf.unitive

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zj.cf.annotations.AnnotationParser
import com.zj.cf.annotations.Constrain
import com.zj.cf.fragments.BaseFragment
import com.zj.cf.fragments.ConstrainFragment

/**
 * A stack of [ConstrainFragment]s shown one over the other in one container view: the container
 * shows while the stack holds a fragment and hides when the last one finishes.
 */
class ConstrainTask(private val fm: FragmentManager, private val container: ViewGroup) {

    private val stack = mutableListOf<ConstrainFragment>()

    val top: ConstrainFragment?
        get() = stack.lastOrNull()

    fun <R : ConstrainFragment> start(cls: Class<R>, bundle: Bundle?, action: ((R) -> Unit)? = null): R {
        val f = cls.newInstance()
        val name = AnnotationParser.parseCls<Constrain>(cls)?.id?.takeIf { it.isNotEmpty() } ?: cls.simpleName
        f.setProxy(ProxyManager(this, f, "$name@${System.identityHashCode(f)}"))
        // the values reach the fragment before its view is made
        f.onPostValue(bundle)
        if (container.id == View.NO_ID) container.id = View.generateViewId()
        fm.beginTransaction().add(container.id, f, f.fId).commitAllowingStateLoss()
        stack.add(f)
        container.visibility = View.VISIBLE
        action?.invoke(f)
        return f
    }

    internal fun <R : ConstrainFragment> find(cls: Class<R>): ConstrainFragment? = stack.lastOrNull { cls.isInstance(it) }

    internal fun below(f: ConstrainFragment): ConstrainFragment? = stack.getOrNull(stack.indexOf(f) - 1)

    internal fun remove(f: ConstrainFragment, onRemoved: ((removeHost: Boolean, isTargetFragment: Boolean) -> Unit)?) {
        if (!stack.remove(f)) return
        fm.beginTransaction().remove(f).commitAllowingStateLoss()
        val removeHost = stack.isEmpty()
        if (removeHost) container.visibility = View.GONE
        onRemoved?.invoke(removeHost, true)
    }

    fun clear() {
        stack.toList().asReversed().forEach { remove(it, null) }
    }
}

/**
 * A stacked fragment's handle on its [ConstrainTask]: [id] is the fragment's id in the stack.
 */
class ProxyManager<T : ConstrainFragment> internal constructor(
    private val task: ConstrainTask,
    private val fragment: T,
    val id: String
) {
    private var previous: ConstrainFragment? = null

    val stackTop: BaseFragment?
        get() = task.top

    fun <R : ConstrainFragment> start(cls: Class<R>, bundle: Bundle?) {
        task.start(cls, bundle)
    }

    /** The fragment of [cls] in the stack gets [bundle] now and this fragment's result later. */
    @Throws(IllegalAccessException::class)
    fun <R : ConstrainFragment> upDatePreviousFragment(cls: Class<R>, bundle: Bundle?) {
        val p = task.find(cls) ?: throw IllegalAccessException("${cls.name} is not in the stack")
        previous = p
        p.onPostValue(bundle)
    }

    /** Hands [bundle] to the previous fragment (the one set, else the one below this). */
    fun setResult(bundle: Bundle?) {
        (previous ?: task.below(fragment))?.onFragmentResult(bundle)
    }

    fun clearStack() = task.clear()

    fun finish(onRemoved: (removeHost: Boolean, isTargetFragment: Boolean) -> Unit) = task.remove(fragment, onRemoved)
}
