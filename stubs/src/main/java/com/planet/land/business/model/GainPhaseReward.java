// Stand-in for the task SDK (Planet Land) model com.planet.land.business.model.GainPhaseReward: the reward of a task phase.
package com.planet.land.business.model;

public class GainPhaseReward {
    protected String rewardMoney = "";

    public String getRewardMoney() { return rewardMoney; }

    public void setRewardMoney(String rewardMoney) { this.rewardMoney = rewardMoney; }
}
