// Stand-in for the ad SDK (ToBid / WindMill) class com.windmill.sdk.WindMillError.
package com.windmill.sdk;

public class WindMillError {
}
