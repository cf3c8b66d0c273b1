/*
 * Static registry shared across the package: a list of AdListeners keyed by their token, plus one
 * optional AdEventListener for log messages. Errors go only to listeners whose token matches, and
 * lookups that find nothing log through the event listener if one is set.
 */
package com.zj.admod.base;

import androidx.annotation.Nullable;

import com.zj.admod.interfaces.AdEventListener;

import java.util.ArrayList;

/*
 Util class used to handle event listener on all sides, like set and remove of AdListener, also provide
 private method for log and error.
 */

public class Util {

    @Nullable
    static AdEventListener eventListener;
    /**
     * Holds at most one listener per token, because addAdListener skips tokens already present;
     * the wildcard type is cast back through getAdListeners.
     */
    private static ArrayList<? extends AdListener> adListeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T extends AdListener> ArrayList<T> getAdListeners() {
        return (ArrayList<T>) adListeners;
    }

    static boolean hasEventListener() {
        return eventListener != null;
    }

    /**
     * Throws IllegalStateException on a second call, even with the same listener, so the event
     * listener can be set only once.
     */
    static void setEventListener(AdEventListener eventListener) {
        if (hasEventListener()) {
            throw new IllegalStateException("the ad event listener must only be set once!");
        }
        Util.eventListener = eventListener;
    }

    static void logEvent(String sourceName, @Nullable AdType adType, String message) {
        if (hasEventListener()) {
            eventListener.onLog(sourceName, adType, message);
        }
    }

    static void dispatchError(AdType adType, String token, String message) {
        for (AdListener ad : getAdListeners()) {
            // Every listener with a matching token gets the error; when nothing matches, the error
            // goes nowhere.
            if (ad.getToken().equals(token)) {
                ad.onError(adType, message);
            }
        }
    }

    static <T extends AdListener> void addAdListener(T listener) {
        // findAdListener logs a not-found message for each new token before that listener is
        // added.
        if (findAdListener(listener.getToken()) == null)
            getAdListeners().add(listener);
    }

    static void removeAdListener(String token) {
        AdListener adListener = findAdListener(token);
        if (adListener != null) {
            getAdListeners().remove(adListener);
        }
    }

    @Nullable
    static AdListener findAdListener(String token) {
        // The loop keeps the last match rather than stopping at the first.
        AdListener retunListener = null;
        for (AdListener ad : getAdListeners()) {
            if (ad.getToken().equals(token)) {
                retunListener = ad;
            }
        }

        if(retunListener != null) {
            return retunListener;
        }

        // Reached only when no token matched; the log is skipped if no event listener is set.
        logEvent(token, null, "the adListener with token :" + token + " is not exits");
        return null;
    }

    static <T extends AdListener> void forEachListener(WithFunc<T> function) {
        for (AdListener adListener : getAdListeners()) {
            function.apply((T) adListener);
        }
    }

    public interface ApplyTwo<T, R> {
        void apply(T t, R r);
    }

    public interface WithFunc<T> {
        void apply(T t);
    }
}
