/*
 * Handles swim lane screens for one process definition: a request parameter picks the operation
 * and another gives the definition id. The two page-opening operations return their own forward at
 * once. The add, edit and delete confirmations change stored lanes through the workflow define
 * object factory. Those operations, any unmatched operation and any failure end by reloading the
 * definition's lane list for the list view.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.SwimLane;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineSwimLaneAction extends ProcessDefineBaseAction{
    //页面的返回字符集
    private final static String CONTENT_TYPE = "text/html; charset=GBK";	
	/**
	 * 业务执行方法 
	 * @param  mapping, struts action mapping
	 * @param  form, action form bean
	 * @param  request, servlet request
	 * @param  response, servlet response
	 * @return ActionForward
	 * @throws Exception
	 */
	protected ActionForward doExecute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		   /**
		     * 1.必要的Id字段
		     */
		    //泳道Id
	        String swimLaneId = null;
	        //对象Id
	        String pdObjId = null;
	        //命名
	        String swimLaneName = null;	
	        // A missing operation parameter is replaced by a fixed value, so the equals calls
	        // below never run on null.
	        String action = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
	        // Read before the try so the lane list can still be reloaded after any branch fails.
	        pdObjId = request.getParameter(PrivaVelDAO.A_B_C_D("qfLH"));
	        try
	        {
	        	/**
	        	 * 添加
	        	 */
	        	if(action.equals(PrivaVelDAO.A_B_C_D("bfg")))
	        	{
	        		// Opens the same page as the edit branch but sets no name attribute, so
	        		// nothing is loaded for the form.
	        		return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
	        	}
	        	/**
	        	 * 添加确认
	        	 */
	        	else if(action.equals(PrivaVelDAO.A_B_C_D("bfgQftd")))
	        	{
	        		//取得名称
	        		swimLaneName = request.getParameter(PrivaVelDAO.A_B_C_D("twloIeicGiho"));
	        		SwimLane swimLane = new SwimLane();
	        		swimLane.setName(swimLaneName.trim());
	        		swimLane.setPdID(pdObjId);
	        		//检查名称是否已经存在
		        	if(this.getWorkflowDefineObjFactory(request).checkSwimNameExist(swimLane))
		        	{
		        		// The catch below turns this into the request message, so the insert is
		        		// skipped but the list still shows.
		        		throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u6cf3\u9052\u540f\u5df7\u5b5e\u572f"));
		        	}
	        		this.getWorkflowDefineObjFactory(request).insertSwimLane(swimLane);
	        	}
	        	/**
	             * 编辑
	             */
	        	else if(action.equals(PrivaVelDAO.A_B_C_D("fflx")))
	        	{
	        		swimLaneId = request.getParameter(PrivaVelDAO.A_B_C_D("twloIeicBN"));
	        		SwimLane swimLane = this.getWorkflowDefineObjFactory(request).getSwimLaneInfo(swimLaneId);
	        		// Stored under the same key that the confirm branches read the name from.
	        		request.setAttribute(PrivaVelDAO.A_B_C_D("twloIeicGiho"), swimLane.getName());
	        		return mapping.findForward(PrivaVelDAO.A_B_C_D("fflx"));
	        	}
	        	/**
	             * 编辑确认
	             */
	        	else if(action.equals(PrivaVelDAO.A_B_C_D("fflxXeqc")))
	        	{
	        		swimLaneId = request.getParameter(PrivaVelDAO.A_B_C_D("twloIeicBN"));
	        		swimLaneName = request.getParameter(PrivaVelDAO.A_B_C_D("twloIeicGiho"));
	        		SwimLane swimLane = new SwimLane();
	        		swimLane.setName(swimLaneName.trim());
	        		swimLane.setPdID(pdObjId);
	        		// Unlike the add branch, the lane id is set here, so both the name check and
	        		// the update receive the lane being edited.
	        		swimLane.setSwimLaneID(swimLaneId);
	        		if(this.getWorkflowDefineObjFactory(request).checkSwimNameExist(swimLane))
		        	{
		        		throw new Exception(PrivaVelDAO.A_B_C_D("\u8be6\u6cf3\u9052\u540f\u5df7\u5b5e\u572f"));
		        	}
	        		this.getWorkflowDefineObjFactory(request).updateSwimLane(swimLane);
	        	}
	        	/**
	             * 删除
	             */
	        	else if(action.equals(PrivaVelDAO.A_B_C_D("eeogqa")))
	        	{
	        		swimLaneId = request.getParameter(PrivaVelDAO.A_B_C_D("twloIeicBN"));
	        		this.getWorkflowDefineObjFactory(request).deleteSwimLane(swimLaneId);
	        	}
	        }
	        catch(Exception e)
	        {
	        	// Failures only set a message, and control still falls through to the list reload.
	        	this.setMessage(request,e.getMessage());
	        }
	        // Reached by every branch that did not return early, giving the list view the
	        // definition's current lanes.
	        List swimLaneList = this.getWorkflowDefineObjFactory(request).getSwimLaneList(pdObjId);
	        request.setAttribute(PrivaVelDAO.A_B_C_D("mirx"), swimLaneList);
			//执行struts 指定转向
			return mapping.findForward(PrivaVelDAO.A_B_C_D("mirx"));
	}
}
