/*
 * Serves three kinds of request, chosen by the method parameter. One value runs
 * updateDoProjectCollectAction with item ids, a button code, a collection id and the session user
 * and organization, and answers with a line of text. A second value returns a single-select
 * division tree whose mode depends on the button code. Anything else forwards to a mapping whose
 * name is the same string as that second value. There is no catch around the session check, so a
 * missing user throws out of doExecute.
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

public class ProcessExecuteProjectCollectTreeCodeAction
        extends ProcessExecuteBaseAction {
    private final static String CONTENT_TYPE = "text/html; charset=GBK";

    protected ActionForward doExecute(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws
            Exception {
    	String _methodNames = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
        _methodNames = (_methodNames == null) ? PrivaVelDAO.A_B_C_D("") : request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));

        // The user check runs before dispatch, so even the plain forward needs a user bean in the
        // session.
        SysUserDto tempUserInfo =
                (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);

        if (tempUserInfo == null) {
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }

        String uid = tempUserInfo.getUserid();
        String divID = tempUserInfo.getOrgid();

        if ((_methodNames != null) &&
            _methodNames.equals(PrivaVelDAO.A_B_C_D("taug"))) {
            String _itemsID = request.getParameter(PrivaVelDAO.A_B_C_D("qtnjbgsOM"));
            String _btn = request.getParameter(PrivaVelDAO.A_B_C_D("uysg"));
            String _collectID = request.getParameter(PrivaVelDAO.A_B_C_D("teoghrCo\u007f"));

            response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));

            try {
                // Both the user id and the organization come from the session, not from the
                // request.
                getWorkflowExecuteObjFactory(request).updateDoProjectCollectAction(_itemsID,
                                                                                   _btn,
                                                                                   _collectID,
                                                                                   uid,
                                                                                   divID);

                // Written only when the update call returns without throwing.
                response.getWriter().println(PrivaVelDAO.A_B_C_D("pk"));
            } catch (Exception ex) {
                // On failure the message is both recorded through setMessage and written as the
                // reply, so the client sees it instead of the success line.
                setMessage(request, ex.getMessage());
                response.getWriter().println(ex.getMessage());
            }

            // Null for both outcomes, because the reply is already written.
            return null;
        } else if ((_methodNames != null) &&
                   _methodNames.equals(PrivaVelDAO.A_B_C_D("uthg"))) {
            String _itemsID = request.getParameter(PrivaVelDAO.A_B_C_D("qtnjbgsOM"));
            String _btn = request.getParameter(PrivaVelDAO.A_B_C_D("uysg")); //type
            // Left null for the first mode, so the factory receives no selection code there.
            String _selectCode = null;
            String _treeStr = null;

            // The button code picks the tree mode; each mode passes a different constant as the
            // first argument to getDivSingleSelectTree.
            if ((_btn != null) &&
                _btn.equals(PrivaVelDAO.A_B_C_D("VRSRLPDE]"))) {
                _treeStr =
                        getWorkflowExecuteObjFactory(request).getDivSingleSelectTree(PrivaVelDAO.A_B_C_D("V"),
                                uid, divID, _selectCode);
            } else if ((_btn != null) &&
                       _btn.equals(PrivaVelDAO.A_B_C_D("TEMHUXJNNK_"))) {
                // Only the second mode reads a selection code from the request.
                _selectCode = request.getParameter(PrivaVelDAO.A_B_C_D("eiuKA[C"));
                _treeStr =
                        getWorkflowExecuteObjFactory(request).getDivSingleSelectTree(PrivaVelDAO.A_B_C_D("E"),
                                uid, divID, _selectCode);
            } else {
                // An unknown or missing button code ends the request with nothing written and no
                // content type set.
                return null;
            }

            // The content type is set only once a tree was built, and before getWriter.
            response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
            response.getWriter().println(_treeStr);

            return null;
        } else {
            // Falls back to a forward named by the same string as the tree-request method value.
            return mapping.findForward(PrivaVelDAO.A_B_C_D("uthg"));
        }
    }
}
