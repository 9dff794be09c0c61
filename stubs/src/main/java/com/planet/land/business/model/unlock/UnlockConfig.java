// Stand-in for the task SDK (Planet Land) model com.planet.land.business.model.unlock.UnlockConfig: keeps the unlock json it is given.
package com.planet.land.business.model.unlock;

public class UnlockConfig {
    private String json = "";

    public void jsonToObj(String json) {
        this.json = json;
    }
}
