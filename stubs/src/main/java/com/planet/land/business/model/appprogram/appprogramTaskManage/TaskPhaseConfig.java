// Stand-in for the task SDK (Planet Land) task phase com.planet.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig.
package com.planet.land.business.model.appprogram.appprogramTaskManage;

import com.planet.land.business.model.audit.auditTaskManage.PhaseBase;

/** Stand-in wiring: the same experience time and steps as an audit phase. */
public class TaskPhaseConfig extends PhaseBase {
}
