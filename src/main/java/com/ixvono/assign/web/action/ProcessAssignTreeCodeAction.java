/*
 * Writes the process-assign tree code returned by the assign factory straight to the response. One
 * of two used-type values is chosen from the logged-in user's isczuser flag.
 */
package com.ixvono.assign.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 列出 办答件的应用树
 */

public class  ProcessAssignTreeCodeAction extends ProcessAssignBaseAction  {

    private static final String CONTENT_TYPE = "text/html; charset=GBK";

    protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
            throws Exception {
        // The default used type is replaced only when isczuser equals the fixed value; a null flag
        // keeps the default.
        String usedType=  PrivaVelDAO.A_B_C_D("O");
        SysUserDto userInfo = (SysUserDto) request.getSession().
                   getAttribute(Constants. APP_USERINFO_BEAN);
        // This method has no catch, so a missing login propagates to the caller as an exception
        // rather than leading to a forward.
        if(userInfo == null){
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }
        if(userInfo.getIsczuser()!=null&&userInfo.getIsczuser().equals(PrivaVelDAO.A_B_C_D("2")))
            usedType = PrivaVelDAO.A_B_C_D("Z");

        String result = getWorkflowAssignObjFactory(request).getProcessAssignTreeCode(usedType);
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        response. getWriter().println(result);
        // Returning null means the written text is the complete response.
        return null;
    }


}
