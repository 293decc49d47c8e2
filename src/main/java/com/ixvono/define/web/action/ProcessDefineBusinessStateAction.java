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
    String str1 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    SysUserDto localSysUserDto = (SysUserDto)paramHttpServletRequest.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
    String str2;
    String str3;
    if (localSysUserDto == null)
    {
      str2 = PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a");
      throw new Exception(str2);
    }
    str2 = localSysUserDto.getUserid();
    str3 = localSysUserDto.getOrgid();
    String str4 = PrivaVelDAO.A_B_C_D("Z");
    String str5 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("brsp~Gkg|{"));
    try
    {
      if (str1.equals(PrivaVelDAO.A_B_C_D("xtdt")))
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
      if (str1.equals(PrivaVelDAO.A_B_C_D("bfg")))
      {
        String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbLhkn"));
        BusinessState localBusinessState1 = new BusinessState();
        localBusinessState1.setApplyClass(str5);
        if ((str4 != null) && (str4.equals(PrivaVelDAO.A_B_C_D("Z")))){
          localBusinessState1.setDivID(str3);
        }
        localBusinessState1.setStateName(str6);
        getWorkflowDefineObjFactory(paramHttpServletRequest).insertBusinessState(localBusinessState1);
      }
      else
      {
        if (str1.equals(PrivaVelDAO.A_B_C_D("fflx")))
        {
          String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbMC"));
          BusinessState localBusinessState2 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(str6);
          paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("tvdxbLhkn"), localBusinessState2.getStateName());
          return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
        }
        if (str1.equals(PrivaVelDAO.A_B_C_D("fflxXeqc")))
        {
          String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbLhkn"));
          String str7 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbMC"));
          BusinessState localBusinessState3 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(str7);
          if ((str4 != null) && (str4.equals(PrivaVelDAO.A_B_C_D("Z"))) && ((localBusinessState3 == null) || (!str3.equals(localBusinessState3.getDivID())))){
            throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u4e1c\u52a4\u72b6\u6006\u4e09\u5c59\u4e8a\u6725\u535d\u4f48"));
          }
          BusinessState localBusinessState1 = new BusinessState();
          localBusinessState1.setStateID(str7);
          localBusinessState1.setApplyClass(str5);
          localBusinessState1.setStateName(str6);
          getWorkflowDefineObjFactory(paramHttpServletRequest).updateBusinessState(localBusinessState1);
        }
        else if (str1.equals(PrivaVelDAO.A_B_C_D("eeo")))
        {
          String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("tvdxbMC"));
          BusinessState localBusinessState3 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateInfo(str6);
          if ((str4 != null) && (str4.equals(PrivaVelDAO.A_B_C_D("Z"))) && ((localBusinessState3 == null) || (!str3.equals(localBusinessState3.getDivID())))){
            throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u4e1c\u52a4\u72b6\u6006\u4e09\u5c59\u4e8a\u6725\u535d\u4f48"));
          }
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
    if ((str4 != null) && (str4.equals(PrivaVelDAO.A_B_C_D("Z")))){
      localBusinessState2.setDivID(str3);
      paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("eiuKA"), str3);
    }
    localList = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateList(localBusinessState2);
    paramHttpServletRequest.setAttribute(PrivaVelDAO.A_B_C_D("mirx"), localList);
    return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
  }
}
