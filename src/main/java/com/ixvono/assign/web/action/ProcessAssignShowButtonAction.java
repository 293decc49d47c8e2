/*
 * Builds the list of transition buttons the current user may use on a process instance at a given
 * node and writes it as one delimited line of text. The transitions come from the workflow factory
 * for the instance, node, user and the user's org. Each is appended as a separator, its id, a
 * second separator and its name. For one deal type, a permission check through the utility factory
 * may add one extra fixed entry at the end. The leading characters are cut off before writing.
 */
package com.ixvono.assign.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ProcessInstance;
import com.ixvono.common.beans.Transition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 输出当前用户可用的转移按钮
 */

public class  ProcessAssignShowButtonAction extends ProcessAssignBaseAction  {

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
            //得到页面传过来的参数pi，当前节点编号，转移编号
            String executePiId = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
            String currentNodeId = request.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
            String currentTransitionId = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
            //得到用户信息
            SysUserDto userInfo = (SysUserDto) request.getSession().
                        getAttribute(Constants. APP_USERINFO_BEAN);
            if(userInfo == null){
                throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
            }
            String userId = userInfo.getUserid();
            String orgId = userInfo.getOrgid();
            // divId holds the user's org id, the same value as orgId; it is sent both in the
            // transition lookup and in the permission check.
            String divId = userInfo.getOrgid();
            String divName = userInfo.getDivname();
            ProcessInstance findPI = new ProcessInstance();
            findPI.setPiID(executePiId);
            findPI.setCurrentNodeID(currentNodeId);
            findPI.setUserID(userId);
            findPI.setDivID(divId);

            // Each Transition yields one entry, in the order the factory returns them; a null list
            // leaves the text empty before the optional extra entry.
            List transition = getWorkflowExecuteObjFactory(request).getUserAccessTransitionList(findPI);
            StringBuffer result = new StringBuffer(PrivaVelDAO.A_B_C_D(""));
            if(transition != null){
                for(int i = 0;i < transition.size();i++){
                    Transition curtran = (Transition) transition.get(i);
                    // For example, transitions with ids T1 and T2 and names A and B give:
                    // separator, T1, second separator, A, separator, T2, second separator, B.
                    result.append(new StringBuffer(PrivaVelDAO.A_B_C_D("}~")).append(curtran.getTransitionID())
                            .append(PrivaVelDAO.A_B_C_D("%&")).append(curtran.getTransitionName()).toString());
                }
            }

            String dealType =  request.getParameter(PrivaVelDAO.A_B_C_D("uariCqieLgoo"));
            String businessTypeId = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));

            ProcessInstance pi = new ProcessInstance();
            pi.setBusinessTypeID(businessTypeId);

            // The permission check gets the instance and node ids through this map, keyed by the
            // same values as their request parameter names.
            Map optionMaps = new HashMap();
            optionMaps.put(PrivaVelDAO.A_B_C_D("qiLH"),executePiId);
            optionMaps.put(PrivaVelDAO.A_B_C_D("ooggNB"),currentNodeId);
            //有权限时追加额外的操作按钮
            if(dealType!=null&&dealType.equals(PrivaVelDAO.A_B_C_D("S"))){
                boolean hasCzPermission = getWorkflowUtilityObjFactory(request).canDoTheAction(null,null,divId,userId,null, null,
                        PrivaVelDAO.A_B_C_D("EEOGQASG\\C"), optionMaps, new StringBuffer());
                if(hasCzPermission){
                    result.append(PrivaVelDAO.A_B_C_D("}~ggiasc-.\u4ef2\u52ab\u522d\u966a"));
                }
            }
            response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
            // The first two characters are dropped from the joined text. If the text has two
            // characters or fewer, the fixed fallback value is written instead.
            if(result.length() > 2){
                response.getWriter().println(result.toString().substring(2));
            } else {
                response.getWriter().println(PrivaVelDAO.A_B_C_D(""));
            }
            return null;
        } catch (Exception e) {
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).
                              append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(e.toString()).toString());
            // Any failure, including a missing login, is logged with the class name and routed to
            // a fixed forward instead of a text reply.
            return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
        }
    }


}
