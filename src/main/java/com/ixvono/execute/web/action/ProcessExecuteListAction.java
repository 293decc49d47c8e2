/*
 * Builds a query ProcessInstance from the session user and request parameters, fetches matching
 * process instances from the workflow factory and forwards to a list page with them as a request
 * attribute. One parameter picks among three filter settings on the query. For one particular
 * business type, the result is narrowed further in memory by process type. Any failure, including
 * a missing session user, is logged and sent to the same fallback forward that the neighbouring
 * actions use.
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
 * 流程待办列表显示
 *
 */
public class ProcessExecuteListAction extends ProcessExecuteBaseAction {
    /**
     * Creates Struts Action object
     */
    public ProcessExecuteListAction() {
        super();
    }

    /**
     * Method called to execute the action.
     *
     * @param mapping  The ActionMapping used to select this instance.
     * @param form     The optional ActionForm bean for this request.
     * @param request  The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     *
     * @return Name of the forward
     *
     * @exception Exception
     */
    protected ActionForward doExecute(ActionMapping mapping,
                                      ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    	 String _methodNames = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
         _methodNames = (_methodNames == null) ? PrivaVelDAO.A_B_C_D("") : request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));

        try {
            // The user bean supplies the user id, organization and division level that scope the
            // query.
            SysUserDto tempUserInfo =(SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
            
            if (tempUserInfo == null) {
                throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
            }

            String userId = tempUserInfo.getUserid();
            String orgId = tempUserInfo.getOrgid();
            String divLevelId = tempUserInfo.getDivlvlid();

            request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
            String _isAll = request.getParameter(PrivaVelDAO.A_B_C_D("uariCqieLgoo")); //是否查询全部

            String _businessTypeId= request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));

            // The query carries the user's organization, division level and the requested business
            // type; a null business type is passed as it is.
            ProcessInstance pi = new ProcessInstance();
            pi.setDivID(orgId);
            pi.setBusinessTypeID(_businessTypeId);

            pi.setUserID(userId);
            pi.setUserDivLevelID(divLevelId);

            // Three cases. The first value sets a different ended flag. The second keeps the
            // default ended flag but also restricts to the user's organization through setUserDiv.
            // Any other or missing value uses the default without that restriction.
            if (_isAll != null && _isAll.equals(PrivaVelDAO.A_B_C_D("F"))) { //查询所有
                pi.setIsEnded(PrivaVelDAO.A_B_C_D("Z"));
            } else if(_isAll != null && _isAll.equals(PrivaVelDAO.A_B_C_D("N"))){
            	
            	pi.setUserDiv(orgId);
            	pi.setIsEnded(PrivaVelDAO.A_B_C_D("O"));
            } else {
                pi.setIsEnded(PrivaVelDAO.A_B_C_D("O"));
            }

            // The returned list may be null; the filter below is then skipped and null is stored
            // for the page.
            List processInstanceList = getWorkflowExecuteObjFactory(request).getProcessInstanceList(pi);
            //按流程类型过滤列表
            if(_businessTypeId!=null&&_businessTypeId.equals(PrivaVelDAO.A_B_C_D("QTN"))&&processInstanceList!=null){
            	// Copies only the matching entries into a new list, keeping their order.
            	List pil=new ArrayList();
            	for(int i=0;i<processInstanceList.size();i++){
            		ProcessInstance  pii=(ProcessInstance)processInstanceList.get(i);
            		// Every returned entry must have a process type; a null one makes this call
            		// throw and sends the request to the catch below.
            		if(pii.getPdType().equals(PrivaVelDAO.A_B_C_D("N")))
            		pil.add(pii);
            	}
            	processInstanceList=pil;
            }
            // The page reads the list from this request attribute, which lives only for this
            // request, unlike the session lists of the execute actions.
            request.setAttribute(PrivaVelDAO.A_B_C_D("uariImvt"), processInstanceList);

            // Success forward, distinct from the fallback forward used by the catch.
            return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
        } catch (Exception ex) {
            // Logs the class name and exception text before the fallback forward.
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(ex.toString()).toString());

            return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
        }
    }
}
