/*
 * Returns the process execution tree code as plain response text. It starts from one tree-code
 * type and switches to another when the session user's flag matches a fixed value. It passes the
 * chosen type to the workflow execute factory and writes the factory's result.
 */
package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 取流程步骤执行树编号.
 * 
 */
public class ProcessExecuteTreeCodeAction extends ProcessExecuteBaseAction
{
  private static final String CONTENT_TYPE = "text/html; charset=GBK";
  
  
  protected ActionForward doExecute(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    
    String _treeCodeType=PrivaVelDAO.A_B_C_D("O");
    SysUserDto sysuserdto=(SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
    // Without a session user this throws straight to the caller, since nothing here catches it.
    if(sysuserdto==null) throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
    if(sysuserdto.getIsczuser()!=null&&sysuserdto.getIsczuser().equals(PrivaVelDAO.A_B_C_D("2"))) {
      _treeCodeType=PrivaVelDAO.A_B_C_D("Z");
    }
    // The type chosen above is the only input; the user ID and organization are not passed to the
    // factory.
    String treeno=getWorkflowExecuteObjFactory(request).getProcessExecuteTreeCode(_treeCodeType);
    response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
    // println(String) writes the literal text null if the factory returns null.
    response.getWriter().println(treeno);
    return null;
  }
  
  
}
