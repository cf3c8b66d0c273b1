// Shim for the old support library's android.support.v4.app.Fragment, which the served ARouter 1.5.2
// (_ARouter) names when it hands arguments to a routed fragment. This app routes no fragments; the
// class is here so that _ARouter links.
package android.support.v4.app;

public class Fragment extends androidx.fragment.app.Fragment {
}
