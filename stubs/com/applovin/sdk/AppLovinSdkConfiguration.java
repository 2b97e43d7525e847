// Stand-in for the AppLovin SDK's configuration (com.applovin.sdk), handed to the initialisation
// listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography {
        GDPR
    }
}
