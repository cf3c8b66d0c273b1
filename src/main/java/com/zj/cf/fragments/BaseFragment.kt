package com.zj.cf.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * A fragment that builds its view in [getView] and reports its life in plain steps: [onCreate]
 * once its view exists, [onStarted] on the first start and [onReStart] on each later one,
 * [onResumed], [onPaused] and [onDestroyed].
 */
abstract class BaseFragment : Fragment() {

    /**
     * Tells this fragment apart from the others that a manager holds.
     */
    open val fId: String
        get() = "${javaClass.name}@${System.identityHashCode(this)}"

    protected var rootView: View? = null

    /**
     * True while the fragment is being taken off its stack.
     */
    protected var removing = false

    private var started = false

    abstract fun getView(inflater: LayoutInflater, container: ViewGroup?): View

    open fun onCreate() {}

    open fun onStarted() {}

    open fun onReStart() {}

    open fun onResumed() {}

    open fun onPaused() {}

    open fun onStopped() {}

    fun isResume() = isResumed

    /** The view of this fragment's root with the given id. */
    fun <T : View> find(id: Int): T? = rootView?.findViewById(id)

    open fun onDestroyed() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getView(inflater, container).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreate()
    }

    override fun onStart() {
        super.onStart()
        if (started) onReStart() else onStarted()
        started = true
    }

    /**
     * The fragment's lifecycle, not its onResume/onPause/onStop, calls [onResumed], [onPaused] and
     * [onStopped]: a subclass may call super.onPause() from its onPaused. It is observed again at
     * each attach, as a fragment taken off and added again gets a new lifecycle.
     */
    private val steps = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResumed()
            Lifecycle.Event.ON_PAUSE -> onPaused()
            Lifecycle.Event.ON_STOP -> onStopped()
            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lifecycle.addObserver(steps)
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyed()
    }
}
