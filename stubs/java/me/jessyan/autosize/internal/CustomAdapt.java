// Stand-in for AndroidAutoSize 1.x (me.jessyan.autosize.internal.CustomAdapt), which no registry here
// serves: a screen tells the design size it was laid out for. Nothing in this build rescales by it.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
