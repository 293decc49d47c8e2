// Stand-in for the wider business system's workflow API (com.common, not available here):
// the interface that com.ixvono.common.util.WorkflowUtility implements for the business modules.
package com.common;

import java.util.List;
import java.util.Map;

public interface IWorkflowUtility {

	boolean hasTheAction(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID, String actionType);

	boolean userAccessTheAction(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID, String actionType);

	boolean userAccessTheAction(String userID, String divID, String piID, String actionType,
			String subtoken);

	boolean createWorkflowInstance(String businessTypeID, String pdType, String createDivID,
			String divID, String userID, String serID, String typeID);

	boolean canDoTheAction(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID, String actionType, Map paraMap, StringBuffer reason);

	boolean doTheAction(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID, String actionType, Map paraMap, StringBuffer reason);

	boolean isEnterForkNode(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID);

	List getTransitionList(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID);

	boolean doTransition(String businessTypeID, String pdType, String divID, String userID,
			String subtoken, String serID, String transitionID);

	String getTheTasksSQL(String businessTypeID, String pdType, String divID, String userID,
			String dateParaRange);
}
