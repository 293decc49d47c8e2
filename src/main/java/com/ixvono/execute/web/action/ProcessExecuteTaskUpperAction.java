/*
 * Handles a responsible person's report-up step, dispatching on a method request parameter. One
 * branch checks the user's right through the workflow utility factory and then records the report
 * for the chosen organization. It writes either a fixed success text or the error message. A
 * second branch writes an organization single-select tree from the workflow execute factory, and
 * any other value forwards to a named view.
 */
package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 责任人上报.
 * 
 */
public class ProcessExecuteTaskUpperAction extends ProcessExecuteBaseAction
{
  private static final String CONTENT_TYPE = "text/html; charset=GBK";
  
  
  @SuppressWarnings("unchecked")
  protected ActionForward doExecute(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    
    String _method = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null)?PrivaVelDAO.A_B_C_D(""):request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    SysUserDto sysuserdto=(SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
    // This throw sits outside any try, so a missing session user propagates to the caller instead
    // of being written to the response.
    if(sysuserdto==null) throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
    String userId = sysuserdto.getUserid();//取得当前用户ID
    String divId = sysuserdto.getOrgid();//取得当前用户机构ID
    if(_method!=null&&_method.equals(PrivaVelDAO.A_B_C_D("taug"))) {
      String piId=request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
      String selectDiv=request.getParameter(PrivaVelDAO.A_B_C_D("teoghrCo\u007f"));
      response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
      try{
        //--------------------------判断权限--------------------------------------
          Map available=new HashMap();
          // Only the process instance ID is passed as context for the permission check.
          available.put(PrivaVelDAO.A_B_C_D("qiLH"),piId);
          StringBuffer errMessageSB=new StringBuffer();
          // canDoTheAction fills errMessageSB when it refuses, and that text becomes the exception
          // message that the catch below returns to the client.
          if(!getWorkflowUtilityObjFactory(request).canDoTheAction(null, null, divId, userId, null, null, PrivaVelDAO.A_B_C_D("VRSGWRHUD"), available, errMessageSB)) {
            throw new Exception(errMessageSB.toString());
          }
        //-------------------------责任人上报操作--------------------------------------
        getWorkflowExecuteObjFactory(request).updateDoDivUpperAction(piId,PrivaVelDAO.A_B_C_D("VRSGWRHUD"), selectDiv,userId,divId);
        response.getWriter().println(PrivaVelDAO.A_B_C_D("pk"));
      }catch(Exception e) {
        // The same message is both stored on the request and written as the response body, so the
        // client reads the error text in place of the success text.
        setMessage(request,e.getMessage());
        response.getWriter().println(e.getMessage());
      }
      return null;
    }else if(_method!=null&&_method.equals(PrivaVelDAO.A_B_C_D("uthg"))){
      String xmlSB=getWorkflowExecuteObjFactory(request).getDivSingleSelectTree(PrivaVelDAO.A_B_C_D("V"),userId,divId,null);
      response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
      response.getWriter().println(xmlSB);
      return null;
    }else{
      return mapping.findForward(PrivaVelDAO.A_B_C_D("uthg"));
    }
  }
  
}
