// Stand-in for the AppLovin MAX SDK (no ad server here): loads answer "no fill".
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxReward;

public class MaxRewardImpl implements MaxReward {
    private MaxRewardImpl() {
    }

    /** The reward reported when the network names none. */
    public static MaxReward createDefault() {
        return new MaxRewardImpl();
    }
}
