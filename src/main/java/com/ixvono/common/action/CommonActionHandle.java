/*
 * Permits every task: canDoTask returns true whatever arguments it receives.
 */
package com.ixvono.common.action;

import com.ixvono.common.interfaces.IActionHandle;

import java.util.Map;

public class CommonActionHandle implements IActionHandle{

	
	public boolean canDoTask(String divID, String userID,Map params,StringBuffer sMessage){
		return true ;
	}
}
