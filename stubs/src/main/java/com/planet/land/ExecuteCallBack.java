// Stand-in for the task SDK (Planet Land) callback com.planet.land.ExecuteCallBack.
package com.planet.land;

public interface ExecuteCallBack {
    void suc();

    void fail();
}
