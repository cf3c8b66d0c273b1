// Stand-in for overscroll-decor 1.x (me.everything.android.ui.overscroll.IOverScrollDecor): the
// over-scroll effect attached to a view.
package me.everything.android.ui.overscroll;

public interface IOverScrollDecor {
    void setOverScrollStateListener(IOverScrollStateListener listener);
}
