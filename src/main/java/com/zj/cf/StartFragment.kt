package com.zj.cf

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zj.cf.annotations.AnnotationParser
import com.zj.cf.annotations.Container
import com.zj.cf.fragments.ConstrainFragment
import com.zj.cf.managers.BaseFragmentManager
import com.zj.cf.unitive.ConstrainTask
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.WeakHashMap

/**
 * Starts [cls] on the stack that lives in this fragment's [Container] view (made at the first
 * start), hands it [bundle] and then runs [action].
 */
fun <T : ConstrainFragment> Fragment.startFragmentByNewTask(cls: Class<T>, bundle: Bundle?, action: (() -> Boolean)? = null): T? {
    val container = container() ?: return null
    val task = tasks.getOrPut(container) {
        lifecycle.addObserver(LifecycleEventObserver { _, e -> if (e == Lifecycle.Event.ON_DESTROY) tasks.remove(container) })
        ConstrainTask(childFragmentManager, container)
    }
    return task.start(cls, bundle) { action?.invoke() }
}

/** The top of the stack that this manager's fragments started: at once the page started last. */
val BaseFragmentManager.topOfStack: ConstrainFragment?
    get() = fragments.firstNotNullOfOrNull { f -> f.container()?.let { tasks[it]?.top } }

private fun Fragment.container() = AnnotationParser.parseField<Container>(javaClass).firstNotNullOfOrNull { it.first.get(this) as? ViewGroup }

/** Each container view's stack, until the fragment that owns the view is destroyed. */
private val tasks = WeakHashMap<ViewGroup, ConstrainTask>()
