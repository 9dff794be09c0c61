// Stand-in for the ad SDK (Baidu ads) class com.baidu.mobads.sdk.api.RequestParameters: feed request options.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private int downloadAppConfirmPolicy;

    public static class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) { parameters.downloadAppConfirmPolicy = policy; return this; }
        public RequestParameters build() { return parameters; }
    }
}
