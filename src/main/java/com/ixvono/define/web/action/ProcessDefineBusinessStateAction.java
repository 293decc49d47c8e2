/*
 * Maintains business states for the logged-in user's organisation. The operate value chooses
 * between forwarding straight on, inserting, loading a state for editing, updating and deleting.
 * Update and delete first fetch the stored state and throw when it is missing or its divID differs
 * from the user's org id. Exceptions from the chosen branch become request messages. Every path
 * that does not return early then reloads the state list filtered by apply class and org id.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.BusinessState;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineBusinessStateAction extends ProcessDefineBaseAction
{
  private static final String CONTENT_TYPE = "";

  protected ActionForward doExecute(ActionMapping paramActionMapping, ActionForm paramActionForm, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
    throws Exception
  {
    // A missing parameter is replaced by a fallback so the equals checks below never run on null.
    String operate = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    SysUserDto localSysUserDto = (SysUserDto)paramHttpServletRequest.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
    String str2;
    String orgid;
    // This exception is thrown before the try block, so it leaves doExecute instead of becoming a
    // message.
    if (localSysUserDto == null)
    {
      str2 = PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a");
      throw new Exception(str2);
    }
    str2 = localSysUserDto.getUserid();
    orgid = localSysUserDto.getOrgid();
    // Assigned once and never changed, so every scope test in this method takes the same branch
    // within a request.
    String isDivScoped = PrivaVelDAO.A_B_C_D("Z");
    // Read before branching because the final list query uses it on every path.
    String applyClass = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("brsp~Gkg|{"));
    try
    {
      if (operate.equals(PrivaVelDAO.A_B_C_D("xtdt")))
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      // Inserted states get the user's org id as divID, the value later update and delete checks
      // compare against.
      if (operate.equals(PrivaVelDAO.A_B_C_D("bfg")))
      {
        String stateName = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbLhkn"));
        BusinessState localBusinessState1 = new BusinessState();
        localBusinessState1.setApplyClass(applyClass);
        if ((isDivScoped != null) && (isDivScoped.equals(PrivaVelDAO.A_B_C_D("Z")))){
          localBusinessState1.setDivID(orgid);
        }
        localBusinessState1.setStateName(stateName);
        getWorkflowDefineObjFactory(paramHttpServletRequest).insertBusinessState(localBusinessState1);
      }
      else
      {
        if (operate.equals(PrivaVelDAO.A_B_C_D("fflx")))
        {
          String stateID = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbMC"));
          // getStateName() is called on the result directly; a missing state throws inside the
          // try, becomes a message, and the list page is shown instead of the edit page.
          BusinessState localBusinessState2 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(stateID);
          paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("tvdxbLhkn"), localBusinessState2.getStateName());
          return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
        }
        if (operate.equals(PrivaVelDAO.A_B_C_D("fflxXeqc")))
        {
          String stateName = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbLhkn"));
          String stateID = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbMC"));
          BusinessState localBusinessState3 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(stateID);
          // Ownership check: a user of org A updating a state whose divID is B, or one that no
          // longer exists, throws; the catch records the message and nothing is updated.
          if ((isDivScoped != null) && (isDivScoped.equals(PrivaVelDAO.A_B_C_D("Z"))) && ((localBusinessState3 == null) || (!orgid.equals(localBusinessState3.getDivID())))){
            throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u4e1c\u52a4\u72b6\u6006\u4e09\u5c59\u4e8a\u6725\u535d\u4f48"));
          }
          // The update bean carries only ID, apply class and name; no divID is set on it here.
          BusinessState localBusinessState1 = new BusinessState();
          localBusinessState1.setStateID(stateID);
          localBusinessState1.setApplyClass(applyClass);
          localBusinessState1.setStateName(stateName);
          getWorkflowDefineObjFactory(paramHttpServletRequest).updateBusinessState(localBusinessState1);
        }
        else if (operate.equals(PrivaVelDAO.A_B_C_D("eeo")))
        {
          String stateID = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbMC"));
          BusinessState localBusinessState3 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(stateID);
          if ((isDivScoped != null) && (isDivScoped.equals(PrivaVelDAO.A_B_C_D("Z"))) && ((localBusinessState3 == null) || (!orgid.equals(localBusinessState3.getDivID())))){
            throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u4e1c\u52a4\u72b6\u6006\u4e09\u5c59\u4e8a\u6725\u535d\u4f48"));
          }
          // Runs only after the same ownership check as the update.
          getWorkflowDefineObjFactory(paramHttpServletRequest).deleteBusinessState(stateID);
        }
      }
    }
    catch (Exception localException)
    {
      // The exception text becomes the message, so the refusals above reach the view this way.
      setMessage(paramHttpServletRequest, localException.getMessage());
    }
    // Filter for the list; with scoping on it also carries divID, and the org id is exposed as a
    // request attribute.
    BusinessState localBusinessState2 = new BusinessState();
    localBusinessState2.setApplyClass(applyClass);
    List localList;
    if ((isDivScoped != null) && (isDivScoped.equals(PrivaVelDAO.A_B_C_D("Z")))){
      localBusinessState2.setDivID(orgid);
      paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("eiuKA"), orgid);
    }
    localList = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateList(localBusinessState2);
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("mirx"), localList);
    return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
