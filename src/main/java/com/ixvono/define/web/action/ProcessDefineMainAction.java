/*
 * Dispatches process-definition maintenance requests on the operation parameter. One value
 * prepares a blank definition filled with the user's unit name, unit id and today's date. Two
 * values delegate to performSaveAdd and performSaveEdit, and one loads an existing definition by
 * pdId. All other values, including a missing one, forward to the same edit view. The save methods
 * build a ProcessDefinition from request parameters, call the factory, reload the stored record
 * and put it under the same request attribute with a status message. Exceptions reaching doExecute
 * are logged and send the user back to the mapping's input forward.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.BusinessPackage;
import com.ixvono.common.beans.ProcessDefinition;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineMainAction extends ProcessDefineBaseAction {
    private static final String CONTENT_TYPE = "text/html; charset=GBK";

    @Override
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws
            Exception {
        // A missing operation becomes the empty literal, which matches no branch and ends in the
        // default forward.
        String operation = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") :
                            request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))); //操作方式
        //模式的编号
        String pdId = request.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));

        try {
            if (operation.equals(PrivaVelDAO.A_B_C_D("bfg"))) { //执行新增Action
                ProcessDefinition mainPd = new ProcessDefinition();
                SysUserDto userDto = (SysUserDto)request.getSession().getAttribute(Constants.
                        APP_USERINFO_BEAN);
                //获得当前单位信息
                String orgName = (String)getWorkflowDefineObjFactory(request).getDivInfo(userDto.getOrgid())
                               .get(PrivaVelDAO.A_B_C_D("eiuNfid"));
                //当前流程的创建部门
                mainPd.setCreatDivName(orgName);
                // createDiv holds the org id while creatDivName holds the name looked up from
                // getDivInfo's map, so both must come from the same userDto.
                mainPd.setCreateDiv(userDto.getOrgid());
                //当前流程的创建日期
                mainPd.setCreateDate(new SimpleDateFormat(
                        PrivaVelDAO.A_B_C_D("zy|{*IL+mn")).format(
                        new Date()));
                // Every path that shows the edit view, including both save methods, stores the
                // definition under this same attribute key.
                request.setAttribute(PrivaVelDAO.A_B_C_D("qf"), mainPd);
                // This flag is set only on the add paths, here and in performSaveAdd's failure
                // path. It is never set when an existing definition is loaded.
                request.setAttribute(PrivaVelDAO.A_B_C_D("jsDha"), PrivaVelDAO.A_B_C_D("Z"));
                return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
            }
            else if (operation.equals(PrivaVelDAO.A_B_C_D("taugFbc"))) { //保存新增流程
                return performSaveAdd(mapping, form, request, response);
            }
            else if (operation.equals(PrivaVelDAO.A_B_C_D("fflx"))) {
                //根据模式ID得到模式对象
                ProcessDefinition pd = getWorkflowDefineObjFactory(request).
                                       getProcessDefine(pdId);

                String pdname = (pd.getPdName() == null ? PrivaVelDAO.A_B_C_D("") : pd.getPdName());
                String pdnamet = pdname.replaceAll(PrivaVelDAO.A_B_C_D("("),
                        PrivaVelDAO.A_B_C_D("]^&"));

                request.setAttribute(PrivaVelDAO.A_B_C_D("qf"), pd);
                // The forward name is the operation value itself, which is the same literal the
                // default branch forwards to.
                return mapping.findForward(operation);
            }
            else if (operation.equals(PrivaVelDAO.A_B_C_D("taugBbpt"))) { //保存编辑流程
                return performSaveEdit(mapping, form, request, response);
            }
            else if (operation.equals(PrivaVelDAO.A_B_C_D("xtdt"))) {

                return mapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
            }
            else {
                // Unknown operations reach the edit view without any definition attribute set.
                return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            // The log line joins fixed text, the concrete action class name and the exception's
            // toString. It catches both failures here and the ones the save methods let escape.
            getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.
                    getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(e.
                    toString()).toString());
            return mapping.getInputForward();

        }
    }

    /**
     * 执行新增操作
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
    protected ActionForward performSaveAdd(ActionMapping mapping,
                                           ActionForm form,
                                           HttpServletRequest request,
                                           HttpServletResponse response) throws
            Exception {
        String pdname = request.getParameter(PrivaVelDAO.A_B_C_D("qfMcja"));
        String pddesc = request.getParameter(PrivaVelDAO.A_B_C_D("qfGgxg"));
        String mainpdid = request.getParameter(PrivaVelDAO.A_B_C_D("nalnubPD"));
        // A missing or empty main id falls back to a fixed value, so setMainpdID never receives
        // null or empty.
        if (mainpdid == null || mainpdid.equals(PrivaVelDAO.A_B_C_D(""))) {
            mainpdid = PrivaVelDAO.A_B_C_D("1");
        }

        SysUserDto userDto = (SysUserDto)request.getSession().getAttribute(Constants.
                APP_USERINFO_BEAN);

        // This throw sits outside the try below, so it escapes to doExecute's catch and returns
        // the input forward rather than redisplaying the form.
        if (userDto == null) {
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }

        String userid = userDto.getUserid();
        String orgid = userDto.getOrgid();

        //应用场景
        String applyClass = request.getParameter(PrivaVelDAO.A_B_C_D("brsp~Gkg|{"));
        //流程类型
        String pdType = request.getParameter(PrivaVelDAO.A_B_C_D("qfW{ua"));

        ProcessDefinition pd = new ProcessDefinition();
        pd.setPdName(pdname);
        pd.setPdDesc(pddesc);
        pd.setMainpdID(mainpdid);


        pd.setCreateDiv(orgid);
        pd.setCreator(userid);
        pd.setApplyClass(applyClass);
        pd.setPdType(pdType);

        try {
            //先判断该应用场景下此类型的流程是否已存在
            if(pdType!=null && pdType.equals(PrivaVelDAO.A_B_C_D("N"))){
                //根据流程类型和访问域来查询流程类型
                ProcessDefinition pdTmp = new ProcessDefinition();
                pdTmp.setApplyClass(applyClass);
                pdTmp.setPdType(PrivaVelDAO.A_B_C_D("N"));
                List pdList = getWorkflowDefineObjFactory(request).getProcessDefineList(pdTmp);
                if(pdList!=null && pdList.size()>0){
                    throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u7c7b\u578a\u4e39\u6d46\u7a0f\u5df5\u5b60\u5721\u4e05\u80f8\u91c7\u5902\u5217\u5ef5"));
                }
            }

            getWorkflowDefineObjFactory(request).insertProcessDefine(pd);

            // pd's id is never set in this method before the insert. The id linked to the package
            // here is whatever insertProcessDefine left on pd.
            if(pdType!=null && pdType.equals(PrivaVelDAO.A_B_C_D("C"))){
                String pkg = request.getParameter(PrivaVelDAO.A_B_C_D("qabifcdOM"));

                BusinessPackage bp = new BusinessPackage();
                bp.setPackageID(pkg);
                bp.setPdID(pd.getPdID());
                getWorkflowDefineObjFactory(request).insertPackageProcess(bp);
            }

            // On success the local pd is replaced by the record read back by id, so the view shows
            // stored values rather than the raw request input.
            pd = getWorkflowDefineObjFactory(request).getProcessDefine(pd.getPdID());
            setMessage(request, PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b"));
        }
        catch (Exception ex) {
            // On failure pd stays the unsaved object built from the request. It gets the unit name
            // and current date like a blank add form, plus the new-definition flag.
            setMessage(request, ex.getMessage());

            request.setAttribute(PrivaVelDAO.A_B_C_D("jsDha"), PrivaVelDAO.A_B_C_D("Z"));

            // getDivInfo is called again inside the catch, so if it throws, that exception
            // propagates to doExecute's handler.
            String orgNameErr =
                    (String)getWorkflowDefineObjFactory(request)
                    .getDivInfo(userDto.getOrgid())
                    .get(PrivaVelDAO.A_B_C_D("eiuNfid"));

            pd.setCreatDivName(orgNameErr);
            pd.setCreateDate(new SimpleDateFormat(PrivaVelDAO.A_B_C_D("zy|{*IL+mn")).format(
                    new Date()));
        }
        request.setAttribute(PrivaVelDAO.A_B_C_D("qf"), pd);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
    }

    /**
     * 执行编辑操作
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return ActionForward
     * @throws Exception
     */
    protected ActionForward performSaveEdit(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response) throws
            Exception {
        //模式的编号
        String pdId = request.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
        //模式的名称
        String pdName = request.getParameter(PrivaVelDAO.A_B_C_D("qfMcja"));
        String pdDesc = request.getParameter(PrivaVelDAO.A_B_C_D("qfGgxg"));

        // Only id, name and description are set. Every other field goes to updateProcessDefine as
        // ProcessDefinition's default.
        ProcessDefinition pd = new ProcessDefinition();

        pd.setPdID(pdId);
        pd.setPdName(pdName);
        pd.setPdDesc(pdDesc);
        try {
            getWorkflowDefineObjFactory(request).updateProcessDefine(pd);

            // Reloading by id replaces the partial object with the full stored record for the
            // view.
            pd = getWorkflowDefineObjFactory(request).getProcessDefine(pd.getPdID());
            setMessage(request, PrivaVelDAO.A_B_C_D("\u6571\u6370\u4fe0\u5b5c\u6215\u529b"));
        }
        catch (Exception e) {
            // On failure pd keeps only the three request values, and the same attribute and
            // forward are still used so the form redisplays with the error message.
            e.printStackTrace();
            setMessage(request, e.getMessage());
        }
        request.setAttribute(PrivaVelDAO.A_B_C_D("qf"), pd);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
    }

}
