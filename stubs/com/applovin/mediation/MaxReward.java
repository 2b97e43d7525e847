// Stand-in for the AppLovin MAX SDK's reward (com.applovin.mediation): what a rewarded ad grants.
package com.applovin.mediation;

public class MaxReward {
}
