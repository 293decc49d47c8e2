/*
 * Declares the persistence contract for workflow definitions. It covers query, insert, update and
 * delete operations for process definitions and their nodes, transitions, business states,
 * packages, swim lanes, node actions and task assignments, plus lookups for business types,
 * delegations and division data. Every list result is a raw List and the division lookup a raw
 * Map, so callers must cast each element. Single-record lookups and deletes mostly take a String
 * key, while list queries and writes mostly take a bean. The interface holds no state and no
 * method here fixes an order of calls.
 */
package com.ixvono.define.dao;

import com.ixvono.common.beans.BusinessPackage;
import com.ixvono.common.beans.BusinessState;
import com.ixvono.common.beans.Node;
import com.ixvono.common.beans.NodeAction;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.SwimLane;
import com.ixvono.common.beans.Transition;

import java.util.List;
import java.util.Map;

public abstract interface IWorkflowDefineDAO
{
  /**
   * Both process-definition list queries take a whole ProcessDefinition bean rather than a key,
   * and both return an untyped List.
   */
  public abstract List getProcessDefineList(ProcessDefinition paramProcessDefinition);

  public abstract List getProcessDefineDivList(ProcessDefinition paramProcessDefinition);

  /**
   * The bean and its XML are fetched separately by the same kind of String key; neither signature
   * states what an unknown key yields.
   */
  public abstract ProcessDefinition getProcessDefine(String paramString);

  public abstract String getProcessDefineXML(String paramString);

  public abstract void insertProcessDefine(ProcessDefinition paramProcessDefinition);

  public abstract void updateProcessDefine(ProcessDefinition paramProcessDefinition);

  /**
   * Besides the full update, three narrower updates take the same ProcessDefinition bean: this
   * HTML one, updatePDDeploy and updateProcessDefineXML.
   */
  public abstract void updateProcessDefineHTML(ProcessDefinition paramProcessDefinition);

  public abstract void deleteProcessDefine(String paramString);

  public abstract String getIdentifyID();

  public abstract List getNodeList(String paramString);

  public abstract Node getNodeInfo(String paramString);

  public abstract void insertNodeInfo(Node paramNode);

  public abstract void updateNodeInfo(Node paramNode);

  /**
   * Node deletion here is by String key, whereas the facade's deleteNodeInfo receives a whole
   * Node.
   */
  public abstract void deleteNodeInfo(String paramString);

  public abstract void updatePDDeploy(ProcessDefinition paramProcessDefinition);

  public abstract void updateProcessDefineXML(ProcessDefinition paramProcessDefinition);

  public abstract void updateNodeDeploy(Node paramNode);

  /**
   * Returns a boolean for a String key; WorkflowDefineFacade declares no method with this name.
   */
  public abstract boolean checkNOActionPI(String paramString);

  public abstract List getTransitionList(String paramString);

  public abstract Transition getTransitionInfo(String paramString);

  public abstract void insertTransitionInfo(Transition paramTransition);

  public abstract void updateTransitionInfo(Transition paramTransition);

  public abstract void deleteTransitionInfo(String paramString);

  public abstract List getVariableList(ProcessDefinition paramProcessDefinition);

  public abstract List getBusinessStateList(BusinessState paramBusinessState);

  public abstract BusinessState getBusinessStateInfo(String paramString);

  public abstract void insertBusinessState(BusinessState paramBusinessState);

  public abstract void updateBusinessState(BusinessState paramBusinessState);

  public abstract void deleteBusinessState(String paramString);

  public abstract List getPackageList(String paramString);

  public abstract BusinessPackage getPackageInfo(String paramString);

  public abstract void insertPackage(BusinessPackage paramBusinessPackage);

  public abstract void updatePackage(BusinessPackage paramBusinessPackage);

  public abstract void deletePackage(String paramString);

  public abstract List getPackageNodeList(BusinessPackage paramBusinessPackage);

  public abstract void insertPackageNode(BusinessPackage paramBusinessPackage);

  /**
   * Pairs one String with an array, so a single call can carry several values for the same key.
   */
  public abstract void insertPDToType(String paramString, String[] paramArrayOfString);

  public abstract List getPackageProcessList(String paramString);

  public abstract void insertPackageProcess(BusinessPackage paramBusinessPackage);

  public abstract void deletePackageProcess(BusinessPackage paramBusinessPackage);

  public abstract List getSwimLaneList(String paramString);

  public abstract SwimLane getSwimLaneInfo(String paramString);

  public abstract void insertSwimLane(SwimLane paramSwimLane);

  public abstract void updateSwimLane(SwimLane paramSwimLane);

  public abstract void deleteSwimLane(String paramString);

  /**
   * Answers with a boolean for a whole SwimLane rather than a key, unlike the other swim-lane
   * lookups.
   */
  public abstract boolean checkSwimNameExist(SwimLane paramSwimLane);

  /**
   * The only query with no parameter; the facade has no counterpart for it.
   */
  public abstract List getBusinessTypeList();

  public abstract List getDelegationList(String paramString);

  public abstract List getNodeActionList(NodeAction paramNodeAction);

  public abstract List getBusinessNodeActionList(NodeAction paramNodeAction);

  public abstract void insertNodeAction(NodeAction paramNodeAction);

  public abstract void deleteNodeAction(String paramString);

  /**
   * Task assignments are read, deleted and inserted per String key; inserts take an untyped List
   * whose entry type the implementation decides.
   */
  public abstract List getNodeTaskAssignList(String paramString);

  public abstract void deleteNodeTaskAssign(String paramString);

  public abstract void insertNodeTaskAssign(String paramString, List paramList);

  public abstract List getTaskAssignDeptList(String paramString);

  /**
   * Department, role and user lookups for task assignment are exposed only here, not on the
   * facade.
   */
  public abstract List getTaskAssignRoleList(String deptID, String roleID);

  public abstract List getTaskAssignUserList(String paramString);

  public abstract List getDivOrProTypeList(String paramString1, String paramString2);

  public abstract Map getDivInfo(String paramString);

  /**
   * Exists only on the DAO; nothing on WorkflowDefineFacade has this name.
   */
  public abstract void syncCheckFlagSyncHandler(String paramString);
}
