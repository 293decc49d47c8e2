/*
 * Executes a workflow transition on process instances and answers with a single line of text
 * rather than a page. A first request builds one ProcessInstance from request parameters. When
 * isTransitionNeedDesc is true, the list is parked in the session, a marker line is written and
 * the request ends. A follow-up request carrying the flag parameter decodes the description,
 * stamps it on every parked instance and goes on to updateBatchExecutePI. One specific failure
 * message parks the list under a second session key; other failures are echoed to the client or,
 * outside the batch call, logged with a forward.
 */
package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ProcessInstance;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action class
*/
public class ProcessExecuteDoCommandAction extends ProcessExecuteBaseAction {
    /** Creates Struts Action object  */
    public ProcessExecuteDoCommandAction() {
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
        String _methodNames = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
        _methodNames = (_methodNames == null) ? PrivaVelDAO.A_B_C_D("") : request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
        // The content type must be set before getWriter is first called; otherwise its charset
        // would not apply to the text written below.
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));

        try {
            // A missing user bean in the session becomes an exception that the outer catch logs
            // before forwarding.
            SysUserDto tempUserInfo =
                (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);

            if (tempUserInfo == null) {
                throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
            }

            String userId = tempUserInfo.getUserid();
            String divId = tempUserInfo.getOrgid();

            String _isDesc = request.getParameter(PrivaVelDAO.A_B_C_D("jsMgbbCc|k"));
            // Starts empty for the single-instance path; the flag path replaces it with the list
            // parked in the session.
            List _piList = new ArrayList();

            // The flag path is taken only when the flag parameter equals the compared value; any
            // other or absent value builds a fresh instance instead.
            if ((_isDesc != null) && _isDesc.equals(PrivaVelDAO.A_B_C_D("Z"))) {
                // URLDecoder.decode throws NullPointerException when the description parameter is
                // absent, and that falls through to the outer catch.
                String _doDesc =
                        java.net.URLDecoder.decode(request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhOo\u0080o")),
                                                   PrivaVelDAO.A_B_C_D("VVE/="));
                // Reads the same session key that is written when a description is required, so
                // this branch depends on that earlier request in the same session.
                _piList = (List)request.getSession().getAttribute(PrivaVelDAO.A_B_C_D("oehhAaveYAGc\u0080z"));

                // With no stored list the loop is skipped.
                if (_piList != null) {
                    for (int i = 0; i < _piList.size(); i++) {
                        ((ProcessInstance)_piList.get(i)).setTransitionDesc(_doDesc);
                    }
                }
            } else {
                String _piId = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
                String _transitionId = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));

                // Only the instance id, the transition id and the executor are filled; the
                // executor is the session user.
                ProcessInstance pi = new ProcessInstance();
                pi.setPiID(_piId);
                pi.setTransitionID(_transitionId);
                pi.setExecutor(userId);

                _piList.add(pi);

                //判断是否需要签署意见
                if (getWorkflowExecuteObjFactory(request).isTransitionNeedDesc(_transitionId)) {
                    // Writes the same string that names the flag parameter, then parks the list so
                    // the follow-up request can find it.
                    response.getWriter().println(PrivaVelDAO.A_B_C_D("jsMgbbCc|k"));
                    request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("oehhAaveYAGc\u0080z"), _piList);

                    // Null tells Struts the response is already complete, so no forward happens
                    // and the batch call is deferred.
                    return null;
                }
            }

            //做此动作
            try{
               	// Failures here are handled by the inner catch and never reach the outer logger.
               	getWorkflowExecuteObjFactory(request).updateBatchExecutePI(_piList,null,null,userId);
                   response.getWriter().println(PrivaVelDAO.A_B_C_D("pk"));
               }catch(Exception e){
               	 // The null check keeps equals from being called on a missing message.
               	 if(e.getMessage()!=null&&e.getMessage().equals(PrivaVelDAO.A_B_C_D("bsrkdlHajae"))){
                   	// This one failure parks the list under a separate session key and echoes the
                   	// message itself as the reply.
                   	request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("bsrkdlWOEaz\u0080"), _piList);
                   	response.getWriter().println(PrivaVelDAO.A_B_C_D("bsrkdlHajae"));
               	 }else{
               	  	// PrintWriter.println prints the text null when the message is null.
               	  	response.getWriter().println(e.getMessage());
               	 }
               }
            
            return null;
        } catch (Exception ex) {
            // Logs the class name and exception text; anything thrown outside the batch call,
            // including the missing-user case, ends here.
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(ex.toString()).toString());

            return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
        }
    }
}
