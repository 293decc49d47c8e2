/*
 * A Struts action that routes one request to a handler chosen by a submit-type parameter; each
 * handler works through the workflow factory obtained from the base class. View handlers read a
 * process instance ID, load beans or lists, store them as request attributes and return a forward.
 * Save handlers build a ProcessInstance from form fields and the session user, insert it, and set
 * an outcome flag before re-forwarding to the same add page. Batch handlers create or delete many
 * instances, write a plain-text summary straight to the response and return null. Any exception a
 * handler throws is caught and logged in doExecute.
 */
package com.ixvono.assign.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.ProcessInstance;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessAssignDetailAction extends ProcessAssignBaseAction
{
    public ProcessAssignDetailAction()
    {
    }

    /**
     * Compares the submit type against a fixed set of constants in order, and the first exact,
     * case-sensitive match picks the handler. Handlers that need the session user throw when it is
     * absent, and handlers that read IDs can fail on null lookups; both cases end in the catch
     * below rather than reaching Struts.
     */
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        // Dispatch on the submit type request parameter
        String submitType = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) != null ? request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) : PrivaVelDAO.A_B_C_D("");
        try
        {
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("uthg")))
                return mapping.findForward(PrivaVelDAO.A_B_C_D("uthg"));
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("bfg")))
                return performAdd(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("bfgQftd")))
                return performAddSave(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("bfgBrwpjn{z\\F")))
                return performAddBusinessPI(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("bfgTWKEs|aeo\u0080\u007f_G")))
                return performAddPROBusinessPI(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("eeoBrwpjn{z\\F")))
                return performDeleteBusinessPI(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("bfgQbja")))
                return performAddSelf(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("bfgQbjaUj\u0080p")))
                return performAddSelfSave(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("wihu")))
                return performView(mapping, form, request, response);
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("mof")))
                return performLog(mapping, form, request, response);
            // An unmatched or missing submit type falls through to a null forward, so Struts
            // navigates nowhere and the response stays empty.
            if(submitType != null && submitType.equals(PrivaVelDAO.A_B_C_D("djdrq")))
                return performChart(mapping, form, request, response);
            else
                return null;
        }
        catch(Exception e)
        {
            // Logs only the class name and the exception's toString, so the stack trace is not
            // recorded.
            getLogger().error((new StringBuffer(PrivaVelDAO.A_B_C_D(""))).append(getClass().getName()).append(PrivaVelDAO.A_B_C_D("")).append(e.toString()).toString());
        }
        // Reached only after a handler threw; sends the user to a fixed fallback forward.
        return mapping.findForward(PrivaVelDAO.A_B_C_D(""));
    }

    /**
     * Prepares, without saving anything, a new instance that hangs under an existing one: the
     * parent is loaded by ID, and its ID and current node become the new bean's parent ID and
     * parent node. The name, end dates and business type are copied from the parent so the add
     * form opens pre-filled. If the ID matches nothing, the parent bean is null and the getter
     * call below throws, which doExecute handles.
     */
    protected ActionForward performAdd(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
        ProcessInstance piBean = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
        ProcessInstance bean = new ProcessInstance();
        bean.setPiPID(piID);
        bean.setPiPNode(piBean.getCurrentNodeID());
        bean.setPiName(piBean.getPiName());
        bean.setPlanEndDate(piBean.getPlanEndDate());
        bean.setPlanEndLimitDate(piBean.getPlanEndDate());
        bean.setBusinessTypeID(piBean.getBusinessTypeID());
        request.setAttribute(PrivaVelDAO.A_B_C_D("oevTn"), bean);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("bfg"));
    }

    /**
     * Prepares the form for a top-level instance: the parent ID and parent node are set to
     * constants instead of being taken from an existing instance. The business type list is also
     * exposed so the page can offer a selector.
     */
    protected ActionForward performAddSelf(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        List typeList = getWorkflowExecuteObjFactory(request).getBusinessTypeList();
        ProcessInstance bean = new ProcessInstance();
        bean.setPiPID(PrivaVelDAO.A_B_C_D(""));
        bean.setPiPNode(PrivaVelDAO.A_B_C_D(""));
        request.setAttribute(PrivaVelDAO.A_B_C_D("oevTn"), bean);
        request.setAttribute(PrivaVelDAO.A_B_C_D("uysgImvt"), typeList);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("bfgQbja"));
    }

    /**
     * Saves the child instance submitted from the form that performAdd prepared. Parent ID, node,
     * name, description, both end dates and business type come from request parameters. The
     * creator and the creating division come from the session user, and the target division comes
     * from the request.
     */
    protected ActionForward performAddSave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String piPID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
        String piPNode = request.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
        String piName = request.getParameter(PrivaVelDAO.A_B_C_D("qiMcja"));
        String piDesc = request.getParameter(PrivaVelDAO.A_B_C_D("qiGgxg"));
        String planEndDate = request.getParameter(PrivaVelDAO.A_B_C_D("qndnBlcDj~p"));
        String planEndLimitDate = request.getParameter(PrivaVelDAO.A_B_C_D("qndnBlcLbed\u0080Im{k"));
        String busType = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
        // Saving requires a logged-in user; the exception thrown here is caught by doExecute, so
        // the user lands on the fallback forward instead of the add page.
        SysUserDto sysuserdto = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if(sysuserdto == null)
            throw new Exception(PrivaVelDAO.A_B_C_D(""));
        String userID = sysuserdto.getUserid();
        String divID = sysuserdto.getOrgid();
        String nextDivID = request.getParameter(PrivaVelDAO.A_B_C_D("eiuKA"));
        String nextDivName = request.getParameter(PrivaVelDAO.A_B_C_D("eiuNfid"));
        ProcessInstance bean = new ProcessInstance();
        bean.setCreator(userID);
        bean.setPiPID(piPID);
        bean.setPiPNode(piPNode);
        bean.setPiName(piName);
        bean.setPiDesc(piDesc);
        bean.setPlanEndDate(planEndDate);
        bean.setPlanEndLimitDate(planEndLimitDate);
        bean.setCreateDivID(divID);
        // The target division is written to both the single and the multi-division fields, so the
        // insert sees one division either way.
        bean.setDivID(nextDivID);
        bean.setDivName(nextDivName);
        bean.setMulDivID(nextDivID);
        bean.setBusinessTypeID(busType);
        try
        {
            // After a successful insert, the division fields are overwritten so the redisplayed
            // form does not offer the same target again. The other entered values stay on the bean
            // for the next entry.
            getWorkflowExecuteObjFactory(request).insertProcessInstanceForDiv(bean);
            request.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsac"), PrivaVelDAO.A_B_C_D("Z"));
            bean.setDivID(PrivaVelDAO.A_B_C_D(""));
            bean.setDivName(PrivaVelDAO.A_B_C_D(""));
        }
        catch(Exception e)
        {
            // An insert failure is not rethrown: its message goes through setMessage and the flag
            // attribute gets the other value, so the page can tell the two outcomes apart.
            setMessage(request, e.getMessage());
            request.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsac"), PrivaVelDAO.A_B_C_D("O"));
        }
        String infoErrMessage = PrivaVelDAO.A_B_C_D("");
        List errSerIDList = (List)request.getAttribute(PrivaVelDAO.A_B_C_D(""));
        if(errSerIDList != null)
        {
            for(int i = 0; i < errSerIDList.size(); i++)
                infoErrMessage = (new StringBuffer(String.valueOf(infoErrMessage))).append((String)errSerIDList.get(i)).toString();

        }
        // The same bean is returned to the add page on both paths, so on failure the user's input
        // is still there to correct.
        request.setAttribute(PrivaVelDAO.A_B_C_D("oevTn"), bean);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("bfg"));
    }

    /**
     * Saves a top-level instance through insertProcessInstanceForMain. The type list is loaded
     * first so the redisplayed form still has its selector on both the success and the failure
     * path. Unlike performAddSave, the creating, target and multi-division fields all take the
     * user's own organisation, and no end limit date is read.
     */
    protected ActionForward performAddSelfSave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        List typeList = getWorkflowExecuteObjFactory(request).getBusinessTypeList();
        request.setAttribute(PrivaVelDAO.A_B_C_D("uysgImvt"), typeList);
        String piName = request.getParameter(PrivaVelDAO.A_B_C_D("qiMcja"));
        String piDesc = request.getParameter(PrivaVelDAO.A_B_C_D("qiGgxg"));
        String planEndDate = request.getParameter(PrivaVelDAO.A_B_C_D("qndnBlcDj~p"));
        String busType = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
        SysUserDto sysuserdto = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if(sysuserdto == null)
            throw new Exception(PrivaVelDAO.A_B_C_D(""));
        String userID = sysuserdto.getUserid();
        String divID = sysuserdto.getOrgid();
        String mainDivID = sysuserdto.getOrgid();
        String mainDivName = sysuserdto.getDivname();
        ProcessInstance bean = new ProcessInstance();
        bean.setCreator(userID);
        bean.setPiPID(PrivaVelDAO.A_B_C_D(""));
        bean.setPiName(piName);
        bean.setPiDesc(piDesc);
        bean.setPlanEndDate(planEndDate);
        bean.setCreateDivID(divID);
        bean.setDivID(mainDivID);
        bean.setDivName(mainDivName);
        // As in performAddSave, the multi-division field mirrors the single target division, which
        // here is the user's own organisation.
        bean.setMulDivID(mainDivID);
        bean.setBusinessTypeID(busType);
        try
        {
            getWorkflowExecuteObjFactory(request).insertProcessInstanceForMain(bean);
            request.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsac"), PrivaVelDAO.A_B_C_D("Z"));
            bean.setDivID(PrivaVelDAO.A_B_C_D(""));
            bean.setDivName(PrivaVelDAO.A_B_C_D(""));
        }
        catch(Exception e)
        {
            setMessage(request, e.getMessage());
            request.setAttribute(PrivaVelDAO.A_B_C_D("jsRcsac"), PrivaVelDAO.A_B_C_D("O"));
        }
        request.setAttribute(PrivaVelDAO.A_B_C_D("oevTn"), bean);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("bfgQbja"));
    }

    /**
     * Loads one instance by the ID parameter for the detail page; a null result is passed on to
     * the page as it is.
     */
    protected ActionForward performView(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
        ProcessInstance bean = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
        request.setAttribute(PrivaVelDAO.A_B_C_D("qi"), bean);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("wihu"));
    }

    /**
     * Exposes the execution log list of one instance for the log page.
     */
    protected ActionForward performLog(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
        List pelList = getWorkflowExecuteObjFactory(request).getPIExecuteLogList(piID);
        request.setAttribute(PrivaVelDAO.A_B_C_D("mofPnws"), pelList);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("mof"));
    }

    /**
     * Gathers three things for the chart page, all keyed by the same instance ID: the full
     * execution log, the process definition returned by getPIPDHTML, and the instance itself. Each
     * lookup calls the factory accessor again.
     */
    protected ActionForward performChart(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        String piID = request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
        List pelList = getWorkflowExecuteObjFactory(request).getPIExecuteLogAllList(piID);
        ProcessDefinition pipdhtml = getWorkflowExecuteObjFactory(request).getPIPDHTML(piID);
        ProcessInstance piBean = getWorkflowExecuteObjFactory(request).getProcessInstance(piID);
        request.setAttribute(PrivaVelDAO.A_B_C_D("mofPnws"), pelList);
        request.setAttribute(PrivaVelDAO.A_B_C_D("qf"), pipdhtml);
        request.setAttribute(PrivaVelDAO.A_B_C_D("qi"), piBean);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("djdrq"));
    }

    /**
     * Creates business instances in bulk for the divisions named in the request, then writes a
     * plain-text result instead of forwarding.
     */
    protected ActionForward performAddBusinessPI(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        SysUserDto sysuserdto = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if(sysuserdto == null)
            throw new Exception(PrivaVelDAO.A_B_C_D(""));
        String userID = sysuserdto.getUserid();
        String divID = sysuserdto.getOrgid();
        String busType = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
        String busInfo = request.getParameter(PrivaVelDAO.A_B_C_D("curKkdj"));
        // busInfo must be present, or replaceAll throws a NullPointerException that ends in
        // doExecute's catch. The ID list is built by wrapping busInfo in the prefix and suffix
        // constants and replacing every match of the first argument with the second; replaceAll
        // reads that first argument as a regular expression.
        String divID_s = (new StringBuffer(PrivaVelDAO.A_B_C_D("("))).append(busInfo.replaceAll(PrivaVelDAO.A_B_C_D("-"), PrivaVelDAO.A_B_C_D("(.&"))).append(PrivaVelDAO.A_B_C_D("(")).toString();
        // Returns ready-made ProcessInstance beans that the loop below completes and inserts one
        // by one.
        List divTypeList = getWorkflowExecuteObjFactory(request).getNoneBusinessPIEndDivTypeList(userID, divID_s, busType);
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        // A null or empty list means nothing to create: a fixed message is printed and nothing is
        // inserted.
        if(divTypeList == null || divTypeList != null && divTypeList.size() <= 0)
        {
            response.getWriter().println(PrivaVelDAO.A_B_C_D("\u6241\u9009\u5358\u4f4f\u90fa\u5df8\u6710\u4e1e\u52aa\u6d49\u7a02\uff08\u4e02\u970e\u8990\u65c0\u5eeb"));
            return null;
        }
        int errNum = 0;
        String errMes = PrivaVelDAO.A_B_C_D("");
        String errID = PrivaVelDAO.A_B_C_D("('");
        for(int i = 0; i < divTypeList.size(); i++)
        {
            // Each bean gets the current user as creator, user and executor, and the user's
            // organisation as both creating and current division. The business type and two
            // constant flags are the same for every bean.
            ProcessInstance bean = (ProcessInstance)divTypeList.get(i);
            bean.setCreator(userID);
            bean.setBusinessTypeID(busType);
            bean.setIsNotNeedAssign(PrivaVelDAO.A_B_C_D("O"));
            bean.setPdType(PrivaVelDAO.A_B_C_D("C"));
            bean.setCreateDivID(divID);
            bean.setDivID(divID);
            bean.setUserID(userID);
            bean.setExecutor(userID);
            try
            {
                // A failed insert does not stop the batch. The remaining beans are still
                // attempted, and each failure is counted and recorded.
                getWorkflowExecuteObjFactory(request).insertProcessInstanceForBusiness(bean);
            }
            catch(Exception e1)
            {
                errNum++;
                // The failing bean's serial ID is added to errID between delimiter constants,
                // building a list that is resolved to division names after the loop.
                errID = (new StringBuffer(String.valueOf(errID))).append(PrivaVelDAO.A_B_C_D("-'")).append(bean.getSerID()).append(PrivaVelDAO.A_B_C_D("(")).toString();
                // Only the last failure's message is kept. String.valueOf turns a null message
                // into the text "null", so errMes is non-empty after any failure.
                errMes = String.valueOf(e1.getMessage());
            }
        }

        String errDivName = "";
        if(!errMes.equals(PrivaVelDAO.A_B_C_D("")))
        {
            // One call resolves all collected failing IDs to division names for the error text.
            errDivName = getWorkflowExecuteObjFactory(request).getDivNameFromDivID(errID);
            errMes = (new StringBuffer(PrivaVelDAO.A_B_C_D("\u5356\u4f4d"))).append(errDivName).append(PrivaVelDAO.A_B_C_D("\u65b1\u5efc\u4e19\u52a3\u6d46\u7a0f\u5938\u8d23\uff13")).append(errMes).toString();
        }
        // Prints the success count as list size minus failures, then any error text. For example,
        // 5 beans with 2 failures print 3, followed by the failing divisions' names and the last
        // error message.
        response.getWriter().println((new StringBuffer(PrivaVelDAO.A_B_C_D("\u6211\u529f\u65b3\u5efa"))).append(divTypeList.size() - errNum).append(PrivaVelDAO.A_B_C_D("\u4e2b\u4e1c\u52a4\u6d43\u7a10\u3008")).append(errMes).toString());
        // Returning null tells Struts the response has already been written.
        return null;
    }

    /**
     * Starts a workflow instance for each project that getNoPIProjectInfo returns, then writes a
     * plain-text summary.
     */
    protected ActionForward performAddPROBusinessPI(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        SysUserDto sysuserdto = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if(sysuserdto == null)
            throw new Exception(PrivaVelDAO.A_B_C_D(""));
        String userID = sysuserdto.getUserid();
        sysuserdto.getOrgid();
        // The user's czDivID is passed below as both organisation arguments of
        // createWorkflowInstance, in place of the user's organisation ID.
        String czOrgID = sysuserdto.getCzDivID();
        List busPIList = getWorkflowExecuteObjFactory(request).getNoPIProjectInfo();
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        if(busPIList != null && busPIList.size() > 0)
        {
            int errNum = 0;
            String errMes = PrivaVelDAO.A_B_C_D("");
            String errProName = PrivaVelDAO.A_B_C_D("");
            for(int i = 0; i < busPIList.size(); i++)
            {
                // Each row is a map, and the project ID and name are read from it under fixed
                // keys.
                Map aMap = (Map)busPIList.get(i);
                String aProID = (String)aMap.get(PrivaVelDAO.A_B_C_D("QTNKA"));
                String aProName = (String)aMap.get(PrivaVelDAO.A_B_C_D("QTNNFID"));
                try
                {
                    getWorkflowUtilityObjFactory(request).createWorkflowInstance(PrivaVelDAO.A_B_C_D("QTN"), PrivaVelDAO.A_B_C_D("C"), czOrgID, czOrgID, userID, aProID, aProName);
                }
                catch(Exception e1)
                {
                    errNum++;
                    // Failing project names are added to errProName, each after a separator
                    // constant, and as with the division batch only the last message is kept.
                    errProName = (new StringBuffer(String.valueOf(errProName))).append(PrivaVelDAO.A_B_C_D("-")).append(aProName).toString();
                    errMes = String.valueOf(e1.getMessage());
                }
            }

            // substring(1) drops the first character of the collected names before they go into
            // the error text. The check is on errMes, which becomes non-empty after any failure,
            // so a failure always produces this text.
            if(!errMes.equals(PrivaVelDAO.A_B_C_D("")))
                errMes = (new StringBuffer(PrivaVelDAO.A_B_C_D("\u987a\u76f0"))).append(errProName.substring(1)).append(PrivaVelDAO.A_B_C_D("\u65b1\u5efc\u4e19\u52a3\u6d46\u7a0f\u5938\u8d23\uff13")).append(errMes).toString();
            // Prints projects minus failures as the success count. For example, 4 projects with 1
            // failure print 3 plus the error text.
            response.getWriter().println((new StringBuffer(PrivaVelDAO.A_B_C_D("\u6211\u529f\u65b3\u5efa"))).append(busPIList.size() - errNum).append(PrivaVelDAO.A_B_C_D("\u4e2b\u4e1c\u52a4\u6d43\u7a10\u3008")).append(errMes).toString());
        } else
        {
            // With no projects to process, a fixed message is printed instead of a count.
            response.getWriter().println(PrivaVelDAO.A_B_C_D("\u6ca2\u6709\u9703\u8983\u65b5\u5f00\u4e1d\u52a7\u6d4a\u7a03\u768f\u9873\u76e3"));
        }
        return null;
    }

    /**
     * Deletes business instances for the divisions named in the request; the ID list is built from
     * busInfo the same way as in performAddBusinessPI, so a missing busInfo fails the same way.
     */
    protected ActionForward performDeleteBusinessPI(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        SysUserDto sysuserdto = (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
        if(sysuserdto == null)
            throw new Exception(PrivaVelDAO.A_B_C_D(""));
        String userID = sysuserdto.getUserid();
        sysuserdto.getOrgid();
        String busType = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
        String busInfo = request.getParameter(PrivaVelDAO.A_B_C_D("curKkdj"));
        String divID_s = (new StringBuffer(PrivaVelDAO.A_B_C_D("("))).append(busInfo.replaceAll(PrivaVelDAO.A_B_C_D("-"), PrivaVelDAO.A_B_C_D("(.&"))).append(PrivaVelDAO.A_B_C_D("(")).toString();
        // The factory returns the result text, which is printed to the response verbatim without
        // any further handling.
        String deleteResult = getWorkflowExecuteObjFactory(request).deleteMulBusinessPI(userID, divID_s, busType);
        response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
        response.getWriter().println(deleteResult);
        return null;
    }
}
