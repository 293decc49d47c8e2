/*
 * Lists the process definitions usable by the logged-in user's unit. It requires the session user
 * and builds a ProcessDefinition query from the apply-class and type parameters, with the user's
 * org id as the expand-division filter. It can delete one definition first when the operation asks
 * for it. The factory's result is stored as a request attribute and the request forwards to a list
 * view.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ProcessDefinition;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 不同单位下可以使用的流程定义列表
 */
public class ProcessDefineDivListAction extends ProcessDefineBaseAction  {
    private static final String CONTENT_TYPE = "text/html; charset=GBK";

    @Override
    protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request, HttpServletResponse response) throws
            Exception {
        // Defaulting a missing operation to the empty literal keeps the equals checks below from
        // throwing a NullPointerException.
        String operation = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd")) == null ? PrivaVelDAO.A_B_C_D("") :
                            request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))); //操作方式
        //获得单位信息
        SysUserDto userDto = (SysUserDto)request.getSession().getAttribute(
                Constants.APP_USERINFO_BEAN);
        // A missing session user aborts the request with an exception before any delete or query
        // runs.
        if (userDto == null) {
            throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
        }

        String orgid;
        String userid = userDto.getUserid();
        //设置为扩展权限
        orgid = userDto.getOrgid(); //当前用户所在单位

        //模式的编号
        String pdId = request.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
        //应用场景
        String applyClass = request.getParameter(PrivaVelDAO.A_B_C_D("brsp~Gkg|{"));
        //流程类型
        String pdType = request.getParameter(PrivaVelDAO.A_B_C_D("qfW{ua"));

        ProcessDefinition pd = new ProcessDefinition();
        pd.setApplyClass(applyClass); //设置访问域
        pd.setPdType(pdType); //设置流程类型
        //按当前用户单位扩展查询
        pd.setExpandDiv(orgid);

        // The delete runs before getProcessDefineDivList, so the list is read after the removal.
        // pdId is still copied onto the query afterwards.
        if (operation.equals(PrivaVelDAO.A_B_C_D("eeo"))) { //删除功能
            getWorkflowDefineObjFactory(request).deleteProcessDefine(pdId);
            pd.setPdID(pdId);
        }
        else {
            // Outside the delete branch, null and empty pdId are treated alike and leave PdID
            // unset on the query.
            if (pdId != null && !pdId.equals(PrivaVelDAO.A_B_C_D(""))) { //选中的行
                pd.setPdID(pdId);
            }
        }
        List pdList = getWorkflowDefineObjFactory(request).
                      getProcessDefineDivList(pd);
        request.setAttribute(PrivaVelDAO.A_B_C_D("qfokxr"), pdList);
        return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
    }

}
