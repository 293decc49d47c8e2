/*
 * Writes an organisation tree as XML text, built by the workflow factory from a parent org id and
 * a tree code. One operation stores a tree code typed on the page in the session and builds the
 * tree from the user's own org. Any other request expands a node using the parent id from the page
 * and the code saved earlier. The save request must therefore come first for later expansions to
 * use that code.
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
 * 输出机构树的XML
 */

public class  ProcessAssignOrgTreeCodeAction extends ProcessAssignBaseAction  {

    /**
     * Process an HTTP request.
     *
     * @param mapping  origin of the request
     * @param form     form associated with this action
     * @param request  http request
     * @param response http response
     * @throws Exception
     */

    protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
            throws Exception {
        ActionForward forward = null;
        String operate = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
        String result = null;
        String event = PrivaVelDAO.A_B_C_D("");
        SysUserDto userInfo = null;
        // A failure while reading the session, such as an invalidated session, is reported with
        // the same exception as a missing user. This method has no outer catch, so both propagate
        // to the caller.
        try{
             userInfo = (SysUserDto) request.getSession()
                               .getAttribute(Constants. APP_USERINFO_BEAN);
        } catch (Exception e) {
             throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }
        if(userInfo == null){
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }

                // In the save branch the user id is passed as null and the user's own org is the
                // root. The code is stored even when the parameter is absent, and a null value
                // removes any earlier one.
                if(operate!=null&&operate.equals(PrivaVelDAO.A_B_C_D("jplx"))){
                    //保存页面输入的树编号并构造机构树
                    String orgId = userInfo.getOrgid();
                    String inputCode = request.getParameter(PrivaVelDAO.A_B_C_D("ptfKA"));
                    request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("teoghrddH|nYy\u0080"),inputCode);
                    result = getWorkflowExecuteObjFactory(request).getOrgTreeXml(null,orgId,inputCode);
                } else {//默认或展开树，列出下级机构
                    //得到页面的上级机构编号及保存的树编号
                    String parentOrgId =  request.getParameter(PrivaVelDAO.A_B_C_D("tusgwMc"));
                    // This is null when no code has been saved in this session, and it is passed
                    // on unchanged.
                    String savedTreeCode = (String) request.getSession().getAttribute(PrivaVelDAO.A_B_C_D("teoghrddH|nYy\u0080"));
                    result = getWorkflowExecuteObjFactory(request).getOrgTreeXml(userInfo. getUserid(),
                            parentOrgId,savedTreeCode);
                }
                response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
                response.getWriter().println(result);
       // Returning null means the XML already written is the whole response, and Struts forwards
       // nowhere.
       return null;
    }


}
