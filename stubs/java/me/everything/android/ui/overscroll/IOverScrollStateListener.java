// Stand-in for overscroll-decor 1.x (me.everything.android.ui.overscroll.IOverScrollStateListener).
package me.everything.android.ui.overscroll;

public interface IOverScrollStateListener {
    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);
}
