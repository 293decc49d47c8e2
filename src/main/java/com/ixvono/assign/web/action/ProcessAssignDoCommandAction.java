/*
 * Runs one step of a workflow task and writes a short reply straight to the response instead of
 * forwarding to a page. A request either starts a step from a process instance id and a transition
 * id, or, when the flag parameter matches, resumes a step that was left in the session waiting for
 * an opinion text. If a new step's transition needs an opinion, the flag value is written back and
 * the pending list is stored in the session. The client can then call again with the flag and the
 * URL-encoded opinion. Both paths end in one batch execution through the workflow factory.
 */
package com.ixvono.assign.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ProcessInstance;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 需要重复制定处理人之前任务的执行
 */

public class  ProcessAssignDoCommandAction extends ProcessAssignBaseAction  {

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
        String event = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null ?PrivaVelDAO.A_B_C_D("") : request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")));

        //设置返回类型
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));

        try{
            //得到用户信息
            SysUserDto userInfo = (SysUserDto) request.getSession().
                        getAttribute(Constants. APP_USERINFO_BEAN);
            // A missing login bean becomes an exception so that it reaches the outer catch below,
            // which logs it and returns the fixed forward instead of writing a reply.
            if(userInfo == null){
                throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
            }
            String userId = userInfo.getUserid();
            String orgId = userInfo.getOrgid();
            String transitionOperateFlag = request.getParameter(PrivaVelDAO.A_B_C_D("jsMgbbCc|k"));
            String transitionOperateDesc = null;
            // Starts empty so the new-step branch can add its single instance; the resume branch
            // replaces it with the list held in the session.
            List piList = new ArrayList();
            // On the resume path every parked instance gets the same URL-decoded opinion before
            // the batch run; if the session holds no list, nothing is set and the null list is
            // passed on.
            if(transitionOperateFlag!=null&&transitionOperateFlag.equals(PrivaVelDAO.A_B_C_D("Z"))) {//已输入意见，为待执行的任务设置意见
                transitionOperateDesc = URLDecoder.decode(request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhOo\u0080o")),PrivaVelDAO.A_B_C_D("VVE/="));
                piList = (List) request.getSession().
                        getAttribute(PrivaVelDAO.A_B_C_D("oehhAaveYAGc\u0080z"));
                if(piList != null){
                    for(int i = 0;i < piList.size();i++){
                        ProcessInstance pi = (ProcessInstance) piList.get(i);
                        pi.setTransitionDesc(transitionOperateDesc);
                    }
                }
            } else {
                //先执行此任务，再发送需要重新制定处理人的任务
                String currentExecutePiId = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
                String currentTransitionId = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
                //此转移下直接删除流程实例即可。
                if(currentTransitionId!=null&&currentTransitionId.equals(PrivaVelDAO.A_B_C_D("eeogqa"))) {
                    // The transition id compared just above selects deletion: the whole process
                    // instance is removed instead of executed, and the outcome is written without
                    // running the batch step, either the success text or the exception message.
                    try{
                        //删除流程实例
                        getWorkflowExecuteObjFactory(request).deleteProcessInstance(currentExecutePiId);
                        response.getWriter().println(PrivaVelDAO.A_B_C_D("\u4efc\u52a1\u5223\u9668\u6215\u529b"));
                    } catch (Exception ex) {
                        response.getWriter().println(ex.getMessage());
                    }
                    // Returning null tells Struts the response is already complete, so no forward
                    // follows; the same holds for the other null returns in this method.
                    return null;
                }
                // The step is executed by the current user as a one-element list, so the batch
                // call below serves both the new and the resumed cases.
                ProcessInstance pi = new ProcessInstance();
                pi.setPiID(currentExecutePiId);
                pi.setTransitionID(currentTransitionId);
                pi.setExecutor(userId);
                piList.add(pi);
                //检查此转移是否需要输入意见
                boolean transitionNeedDesc = getWorkflowExecuteObjFactory(request).isTransitionNeedDesc(currentTransitionId);//是否需要输入意见
                // When an opinion is required, the reply is the same A_B_C_D value used as the
                // flag parameter name, and the list goes to the session key the resume branch
                // reads, so the next request can finish the step.
                if(transitionNeedDesc){
                    response.getWriter().println(PrivaVelDAO.A_B_C_D("jsMgbbCc|k"));
                    request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("oehhAaveYAGc\u0080z"),piList);//把待执行的任务栈放回session
                    return null;
                }
            }
            try{
                //执行任务
                getWorkflowExecuteObjFactory(request).updateBatchExecutePI(piList,null,null,userId);
                response.getWriter().println(PrivaVelDAO.A_B_C_D("pk"));
            } catch (Exception ex) {
                 // One specific exception message means another round is needed: the list is kept
                 // in the session under a key different from the opinion key, and that message is
                 // echoed as the reply; any other failure just writes its message.
                 if(ex.getMessage()!=null&&ex.getMessage().equals(PrivaVelDAO.A_B_C_D("bsrkdlHajae"))){
                     request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("bsrkdlWOEaz\u0080"),piList);//把待执行的任务栈放回session
                     response.getWriter().println(PrivaVelDAO.A_B_C_D("bsrkdlHajae"));
                 } else {
                     response.getWriter().println(ex.getMessage());
                 }
            }
            return null;
        } catch (Exception e) {
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).
                              append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(e.toString()).toString());
            // Reached for failures outside the inner handlers, such as the missing login bean; the
            // logged line combines the class name with the exception text.
            return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
        }
    }


}
