package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessExecuteMonitorAction extends ProcessExecuteBaseAction {
    /**
     * Creates Struts Action object
     */
    public ProcessExecuteMonitorAction() {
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

        // This action checks for no session user.
        try {
        	
            String _businessTypeId = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{o"));
            String _pdType = request.getParameter(PrivaVelDAO.A_B_C_D("qfW{ua"));
            String _serID = request.getParameter(PrivaVelDAO.A_B_C_D("teqKA"));
            String _divID = request.getParameter(PrivaVelDAO.A_B_C_D("eiuKA"));
            String _piId=request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
            
            // An explicit instance id takes priority. The lookup by business type, pd type,
            // division and ser id runs only when the id is absent.
            if(_piId==null){
               _piId = getWorkflowExecuteObjFactory(request).getMonitorPIID(_businessTypeId, _pdType,_divID,_serID);
            }
              // The attribute reuses the request parameter's name. The result is stored even when
              // the lookup returns null.
              request.setAttribute(PrivaVelDAO.A_B_C_D("qiLH"), _piId);
            return mapping.findForward(PrivaVelDAO.A_B_C_D("naln"));
        } catch (Exception ex) {
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(ex.toString()).toString());

            return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
        }
    }
}
