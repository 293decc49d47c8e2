/*
 * Checks whether an action may run, appending refusal reasons to reason.
 */
package com.ixvono.common.interfaces;

import java.util.Map;

public interface IActionHandle {
	public boolean canDoTask(String divID,String userID,Map paraMap,StringBuffer reason);
	
	
}
