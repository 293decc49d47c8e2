/*
 * Drives the graphical chart editor, keeping the ProcessDefinition being edited in the HTTP
 * session across requests. The load branch fetches the chart and stores it in the session,
 * together with swim lanes and delegations. For one process type it also stores the org's business
 * states. The save branch copies the posted HTML, canvas size and grid-line settings onto the
 * session chart, saves it through the facade and reloads it. The delete branch removes one object
 * from the session chart and answers with a short text body.
 */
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
    String operate = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") : paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    // Read for every operation, though the delete branch does not use it.
    String pdID = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
    if (operate.equals(PrivaVelDAO.A_B_C_D("")))
    {
      ProcessDefinition localProcessDefinitionChart = getWorkflowDefineObjFactory(paramHttpServletRequest).getProcessDefineChart(pdID);
      // The loaded chart becomes the session working copy; the save and delete branches and
      // ProcessDefineConditionAction read it back from the same attribute.
      paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D("qf"), localProcessDefinitionChart);
      // equals is called on getPdType(), so both the chart and its type must be non-null here.
      if (localProcessDefinitionChart.getPdType().equals(PrivaVelDAO.A_B_C_D("N")))
      {
        BusinessState localBusinessState = new BusinessState();
        localBusinessState.setApplyClass(localProcessDefinitionChart.getApplyClass());
        String orgid = null;
        // Only this process type needs the user, to filter business states by the user's org id.
        SysUserDto localSysUserDto = (SysUserDto)paramHttpServletRequest.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if (localSysUserDto == null)
          throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        orgid = localSysUserDto.getOrgid();
        localBusinessState.setDivID(orgid);
        List businessStateList = getWorkflowDefineObjFactory(paramHttpServletRequest).getBusinessStateList(localBusinessState);
        paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D("curkkavu\\~l\u0080jBh}e"), businessStateList);
      }
      // Swim lanes are keyed by process definition, while delegations are keyed by the chart's
      // apply class.
      List localSwimLaneList = getWorkflowDefineObjFactory(paramHttpServletRequest).getSwimLaneList(pdID);
      paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D("twloIeicEaz\u0080"), localSwimLaneList);
      List delegationList = getWorkflowDefineObjFactory(paramHttpServletRequest).getDelegationList(localProcessDefinitionChart.getApplyClass());
      paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D("eeogdesohhGc\u0080z"), delegationList);
    }
    else{
      if (operate.equals(PrivaVelDAO.A_B_C_D("")))
      {
        ProcessDefinition localProcessDefinitionInfo = getWorkflowDefineObjFactory(paramHttpServletRequest).getProcessDefine(pdID);
        paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D(""), localProcessDefinitionInfo);
        return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D(""));
      }if (operate.equals(PrivaVelDAO.A_B_C_D("taug"))){
        String strHtml = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("qfKXJJ"));
        String canvasWidth = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("damvfwRom~c"));
        String canvasHeight = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("damvfwOcboc\u0080"));
        String netLineIsDisplay = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("oewPnldO|Ndy}bpw"));
        String netLineWidth = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("oewPnldQbn\u007fd"));
        String netLineColor = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("oewPnldEhffz"));
        // Edits the session copy in place; with no chart in the session, setPdHTML throws before
        // the try and the exception leaves doExecute.
        ProcessDefinition localProcessDefinition = (ProcessDefinition)paramHttpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
        localProcessDefinition.setPdHTML(strHtml);
        localProcessDefinition.setCanvasWidth(canvasWidth);
        localProcessDefinition.setCanvasHeight(canvasHeight);
        localProcessDefinition.setNetLineIsDisplay(netLineIsDisplay);
        localProcessDefinition.setNetLineWidth(netLineWidth);
        localProcessDefinition.setNetLineColor(netLineColor);
        try
        {
          // On success the freshly loaded chart replaces the session copy. On failure the edited
          // copy stays in the session, and only a fixed message is set, because the exception text
          // is dropped.
          getWorkflowDefineObjFactory(paramHttpServletRequest).saveProcessDefineChart(localProcessDefinition);
          ProcessDefinition localProcessDefinition2 = getWorkflowDefineObjFactory(paramHttpServletRequest).getProcessDefineChart(pdID);
          paramHttpServletRequest.getSession().setAttribute(PrivaVelDAO.A_B_C_D("qf"), localProcessDefinition2);
          setMessage(paramHttpServletRequest, PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b"));
        }
        catch (Exception localException1)
        {
          setMessage(paramHttpServletRequest, PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u5936\u8d21"));
        }
      }
      else if (operate.equals(PrivaVelDAO.A_B_C_D("eeogqa")))
      {
        // This branch calls no facade method; the object is removed from the session chart through
        // deleteObj.
        ProcessDefinition localProcessDefinition1 = (ProcessDefinition)paramHttpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
        String objID = paramHttpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("pdiKA"));
        localProcessDefinition1.deleteObj(objID);
        // Writes a short text body and returns null, which tells Struts the response is complete
        // and no forward follows.
        paramHttpServletResponse.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        PrintWriter localPrintWriter = paramHttpServletResponse.getWriter();
        localPrintWriter.println(PrivaVelDAO.A_B_C_D("pk"));
        return null;
      }
    }
    // The load and save branches both end on this forward.
    return paramActionMapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
  }
}
