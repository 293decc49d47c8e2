/*
 * Handles the task list page: it may first execute one transition on a process instance, then
 * query the workflow factory for the user's process instances and forward to a list view. The list
 * is passed to the view as a request attribute. The query bean is filled from the session user
 * (org, user id, division level) plus the business type and deal type parameters, and the deal
 * type picks the ended-state filter. For one particular business type, results are narrowed to a
 * single process definition type. When the list comes back empty for one deal type, two user
 * attributes can set a page flag.
 */
package com.ixvono.assign.web.action;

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
 * 列出工作流任务列表
 */

public class  ProcessAssignListAction extends ProcessAssignBaseAction  {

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

        try{
            String executePiId = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
            //得到用户信息
            SysUserDto userInfo = (SysUserDto) request.getSession().
                        getAttribute(Constants. APP_USERINFO_BEAN);
            if(userInfo == null){
                throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
            }
           String userId = userInfo.getUserid();
           String orgId = userInfo.getOrgid();
            String divLvlId = userInfo.getDivlvlid();
            // This execute step runs only when the event parameter matches and a transition id is
            // present. A failure does not stop the list from loading; its message goes to
            // setMessage for the page instead.
            if(event!=null&&event.equals(PrivaVelDAO.A_B_C_D("dopoflc"))){//执行工作流任务
                String transitionId = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
                if(transitionId != null){
                    ProcessInstance result = new ProcessInstance();
                    result.setPiID(executePiId);
                    result.setTransitionID(transitionId);
                    result.setExecutor(userId);
                    try{
                        //执行任务
                        getWorkflowExecuteObjFactory(request).updateExecutePI(result);
                    } catch (Exception ex) {
                        setMessage(request,ex.getMessage());
                    }
                }
            }

            String dealType =  request.getParameter(PrivaVelDAO.A_B_C_D("uariCqieLgoo"));
            String businessTypeId = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));

            // The query template ties the search to the current user and org; businessTypeId is
            // null when the parameter is absent.
            ProcessInstance pi = new ProcessInstance();
            pi.setCreateDivID(orgId);
            pi.setBusinessTypeID(businessTypeId);

            pi.setUserID(userId);
            pi.setUserDivLevelID(divLvlId);
            // The deal type picks the ended-state filter; the second branch and the default branch
            // set the same value and differ only in that the second also limits results by
            // userDiv.
            if(dealType!=null&&dealType.equals(PrivaVelDAO.A_B_C_D("F"))){
                //已发流程
                pi.setIsEnded(PrivaVelDAO.A_B_C_D("Z"));
            } else if(dealType!=null&&dealType.equals(PrivaVelDAO.A_B_C_D("N"))){
                pi.setUserDiv(orgId);
                //已办流程
                pi.setIsEnded(PrivaVelDAO.A_B_C_D("O"));
            }  else {
                //默认或者待审(代办)流程
                pi.setIsEnded(PrivaVelDAO.A_B_C_D("O"));
            }
            List result = getWorkflowExecuteObjFactory(request).getProcessInstanceList(pi);
            // Only for this fixed business type is the list rebuilt, keeping the entries whose
            // pdType matches. For example, three instances of which one matches leave a
            // one-element list. Other business types keep the factory result unchanged.
            if(businessTypeId!=null&&businessTypeId.equals(PrivaVelDAO.A_B_C_D("QTN"))&&result != null){
                //该业务类型只保留指定流程类型的流程
                 List newPiList = new ArrayList();
                for(int i = 0;i < result.size();i++){
                    ProcessInstance curpi = (ProcessInstance) result.get(i);
                    if(curpi.getPdType().equals(PrivaVelDAO.A_B_C_D("N"))){
                        newPiList.add(curpi);
                    }
                }
                result = newPiList;
            }
            //没有任务时，根据用户属性设置页面标志
            if((result!=null)&&(result.size()<=0)&&(dealType!=null)&&(dealType.equals(PrivaVelDAO.A_B_C_D("S")))){
                String isczuser = userInfo.getIsczuser();
                String isysc = userInfo.getIsysc();
                if((isczuser!=null)&&(isczuser.equals(PrivaVelDAO.A_B_C_D("2"))))
                {
                    if((isysc!=null)&&(isysc.equals(PrivaVelDAO.A_B_C_D("2"))))
                    {
                        request.setAttribute(PrivaVelDAO.A_B_C_D("fpdbiaHdmElcc^K"),PrivaVelDAO.A_B_C_D("Z"));
                    }
                }
            }

            // The view reads the possibly filtered list from this attribute; it is null if the
            // factory returned null.
            request.setAttribute(PrivaVelDAO.A_B_C_D("uariImvt"),result);

            return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
        } catch (Exception e) {
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).
                              append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(e.toString()).toString());
            // A missing login or a failed query is logged with the class name and sent to a fixed
            // forward instead of the list view.
            return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
        }
    }


}
