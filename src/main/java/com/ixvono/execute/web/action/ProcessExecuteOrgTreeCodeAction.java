/*
 * Writes an organization tree string produced by the workflow factory straight to the response.
 * Two request parameters choose among four factory calls. Whether a business-tree parameter is
 * present picks getBusinessPIOrgTreeXml or getOrgTreeXml. Whether the method parameter matches one
 * value picks a root call keyed on the user's organization, or a call keyed on the user id and a
 * parent-division parameter. Unlike the neighbouring actions, it has no outer catch, so any
 * exception leaves doExecute.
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

public class ProcessExecuteOrgTreeCodeAction extends ProcessExecuteBaseAction {
    /** Creates Struts Action object  */
    public ProcessExecuteOrgTreeCodeAction() {
        super();
    }

    /**
     * Method called to execute the action.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return Name of the forward
     * @exception Exception
     */
    protected ActionForward doExecute(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SysUserDto tempUserInfo = null;
        String _method = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
        String _businessTypeID = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{o"));
        String _isBusinessTree = request.getParameter(PrivaVelDAO.A_B_C_D("prEpfc"));
        String _parentDivID = null;
        String _orgCode = PrivaVelDAO.A_B_C_D("");
        String tmpXml;

        // Any exception while reading the session is replaced by the same message that is used
        // when the user bean is missing.
        try {
            tempUserInfo =
                (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);

        } catch (Exception er) {
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }
        if (tempUserInfo == null) {
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }

        // Only the presence of this parameter selects the business tree; its value is passed
        // through to the factory.
        if (_isBusinessTree != null) {
            // Root call: no user id is sent, and the user's own organization is the starting
            // division.
            if ((_method != null) && _method.equals(PrivaVelDAO.A_B_C_D("jplx"))) {
                String _divID = tempUserInfo.getOrgid();
                tmpXml = getWorkflowExecuteObjFactory(request).getBusinessPIOrgTreeXml(null,
                                                                                       _divID,
                                                                                       _businessTypeID,
                                                                                       _isBusinessTree);
            } else {
                // Child call: the parent division comes from the request and the user id is
                // supplied; a missing parameter passes null.
                _parentDivID = request.getParameter(PrivaVelDAO.A_B_C_D("tusgwMc"));
                tmpXml =
                    getWorkflowExecuteObjFactory(request).getBusinessPIOrgTreeXml(tempUserInfo.getUserid(),
                                                                                  _parentDivID,
                                                                                  _businessTypeID,
                                                                                  _isBusinessTree);
            }
        } else {
            if ((_method != null) && _method.equals(PrivaVelDAO.A_B_C_D("jplx"))) {
                String _divID = tempUserInfo.getOrgid();
                // _parentDivID is still null here because only the else branches assign it, so
                // this call is getOrgTreeXml(null, orgId, null).
                tmpXml = getWorkflowExecuteObjFactory(request).getOrgTreeXml(null, _divID, _parentDivID);
            } else {
                // The parent division is read only on this path; it goes in as the second
                // argument, with null as the third.
                _parentDivID = request.getParameter(PrivaVelDAO.A_B_C_D("tusgwMc"));
                tmpXml = getWorkflowExecuteObjFactory(request).getOrgTreeXml(tempUserInfo.getUserid(),
                                                                             _parentDivID, null);
            }
        }

        // Set after the tree is built but before getWriter, so its charset governs the output.
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        response.getWriter().println(tmpXml);
        // Null ends the request with the tree already written instead of forwarding.
        return null;
    }
}
