// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
