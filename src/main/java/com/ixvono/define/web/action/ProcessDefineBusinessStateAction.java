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
    String str1 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
    SysUserDto localSysUserDto = (SysUserDto)paramHttpServletRequest.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
    String str2;
    String str3;
    if (localSysUserDto == null)
    {
      str2 = PrivaVelDAO.A_B_C_D("");
      throw new Exception(str2);
    }
    str2 = localSysUserDto.getUserid();
    str3 = localSysUserDto.getOrgid();
    String str4 = PrivaVelDAO.A_B_C_D("");
    String str5 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
    try
    {
      if (str1.equals(PrivaVelDAO.A_B_C_D("")))
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
      if (str1.equals(PrivaVelDAO.A_B_C_D("")))
      {
        String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        BusinessState localBusinessState1 = new BusinessState();
        localBusinessState1.setApplyClass(str5);
        if ((str4 != null) && (str4.equals(PrivaVelDAO.A_B_C_D("")))){
          localBusinessState1.setDivID(str3);
        }
        localBusinessState1.setStateName(str6);
        getWorkflowDefineObjFactory(paramHttpServletRequest).insertBusinessState(localBusinessState1);
      }
      else
      {
        if (str1.equals(PrivaVelDAO.A_B_C_D("")))
        {
          String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
          BusinessState localBusinessState2 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(str6);
          paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D(""), localBusinessState2.getStateName());
          return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
        }
        if (str1.equals(PrivaVelDAO.A_B_C_D("")))
        {
          String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
          String str7 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
          BusinessState localBusinessState1 = new BusinessState();
          localBusinessState1.setStateID(str7);
          localBusinessState1.setStateName(str6);
          getWorkflowDefineObjFactory(paramHttpServletRequest).updateBusinessState(localBusinessState1);
        }
        else if (str1.equals(PrivaVelDAO.A_B_C_D("")))
        {
          String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
          getWorkflowDefineObjFactory(paramHttpServletRequest).deleteBusinessState(str6);
        }
      }
    }
    catch (Exception localException)
    {
      setMessage(paramHttpServletRequest, localException.getMessage());
    }
    BusinessState localBusinessState2 = new BusinessState();
    localBusinessState2.setApplyClass(str5);
    List localList;
    if ((str4 != null) && (str4.equals(PrivaVelDAO.A_B_C_D("")))){
      localBusinessState2.setDivID(str3);
      paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D(""), str3);
    }
    localList = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateList(localBusinessState2);
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D(""), localList);
    return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
  }
}
