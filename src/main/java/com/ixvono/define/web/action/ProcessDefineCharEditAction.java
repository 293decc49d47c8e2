package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.BusinessState;
import com.ixvono.common.beans.ProcessDefinition;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineCharEditAction extends ProcessDefineBaseAction
{
  private static final String CONTENT_TYPE = "";

  protected ActionForward doExecute(ActionMapping paramActionMapping, ActionForm paramActionForm, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
    throws Exception
  {
    String str1 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
    String str2 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
    if (str1.equals(PrivaVelDAO.A_B_C_D("")))
    {
      ProcessDefinition localProcessDefinitionChart = getWorkflowDefineObjFactory(paramHttpServletRequest).getProcessDefineChart(str2);
      paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localProcessDefinitionChart);
      if (localProcessDefinitionChart.getPdType().equals(PrivaVelDAO.A_B_C_D("")))
      {
        BusinessState localBusinessState = new BusinessState();
        localBusinessState.setApplyClass(localProcessDefinitionChart.getApplyClass());
        String str3 = null;
        SysUserDto localSysUserDto = (SysUserDto)paramHttpServletRequest.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if (localSysUserDto == null)
          throw new Exception(PrivaVelDAO.A_B_C_D(""));
        str3 = localSysUserDto.getOrgid();
        localBusinessState.setDivID(str3);
        List localList1 = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateList(localBusinessState);
        paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localList1);
      }
      List localSwimLaneList = getWorkflowDefineObjFactory(paramHttpServletRequest).getSwimLaneList(str2);
      paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localSwimLaneList);
      List localList2 = getWorkflowDefineObjFactory(paramHttpServletRequest).getDelegationList(localProcessDefinitionChart.getApplyClass());
      paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localList2);
    }
    else{
      if (str1.equals(PrivaVelDAO.A_B_C_D("")))
      {
        ProcessDefinition localProcessDefinitionInfo = getWorkflowDefineObjFactory(paramHttpServletRequest).getProcessDefine(str2);
        paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localProcessDefinitionInfo);
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
      }if (str1.equals(PrivaVelDAO.A_B_C_D(""))){
        String strHtml = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        String str4 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        String str5 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        String str6 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        String str7 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        String str8 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        ProcessDefinition localProcessDefinition = (ProcessDefinition)paramHttpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D(""));
        localProcessDefinition.setPdHTML(strHtml);
        localProcessDefinition.setCanvasWidth(str4);
        localProcessDefinition.setCanvasHeight(str5);
        localProcessDefinition.setNetLineIsDisplay(str6);
        localProcessDefinition.setNetLineWidth(str7);
        localProcessDefinition.setNetLineColor(str8);
        try
        {
          getWorkflowDefineObjFactory(paramHttpServletRequest).saveProcessDefineChart(localProcessDefinition);
          ProcessDefinition localProcessDefinition2 = getWorkflowDefineObjFactory(paramHttpServletRequest).getProcessDefineChart(str2);
          paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localProcessDefinition2);
          setMessage(paramHttpServletRequest, PrivaVelDAO.A_B_C_D(""));
        }
        catch (Exception localException1)
        {
          setMessage(paramHttpServletRequest, PrivaVelDAO.A_B_C_D(""));
        }
      }
      else if (str1.equals(PrivaVelDAO.A_B_C_D("")))
      {
        ProcessDefinition localProcessDefinition1 = (ProcessDefinition)paramHttpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D(""));
        String str9 = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D(""));
        localProcessDefinition1.deleteObj(str9);
        paramHttpServletResponse.setContentType(PrivaVelDAO.A_B_C_D(""));
        PrintWriter localPrintWriter = paramHttpServletResponse.getWriter();
        localPrintWriter.println(PrivaVelDAO.A_B_C_D(""));
        return null;
      }
    }
    ActionForward localActionForward = paramActionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
    return localActionForward;
  }
}
