/*
 * Edits the transitions of the process definition held in the session, working on that in-memory
 * object without calling a data layer. An add request stores a new transition built from its
 * from-node and to-node parameters and ends with no forward. An edit request looks a transition up
 * by id, and an edit-confirm request copies the name, delegation, flags and swim lane onto it. The
 * result goes to the transition view, while a missing session definition is logged and sends the
 * user back to the input page.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.Transition;

import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineTransitionAction extends ProcessDefineBaseAction {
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
		    //1.设置Do后台执行前公共环境变量
		    //弧Id
		    String transitionId = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
		    //操作动作
		    String action = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
		    //流程定义Id
		    String PDID = null;
		    //弧名称
		    String transitionName = null;
		    String strTmp = null;
	        try
	        {
		        //2.取得流程定义
		        ProcessDefinition processDefinition = (ProcessDefinition)request.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
		        // A missing session definition makes this call fail, which the outer catch
		        // handles.
		        PDID = processDefinition.getPdID();
		        //3.根据操作动作执行不同的后台操作
		        Transition transition = null;
		        // The inner try keeps branch failures on the normal path: the message is set and
		        // the view still gets whatever transition was found.
		        try
		        {
			        /**
			         * 添加
			         */
			        if(action.equals(PrivaVelDAO.A_B_C_D("bfg")))
			        {
			        	String from = request.getParameter(PrivaVelDAO.A_B_C_D("gtnoKkccBN"));
			        	String to = request.getParameter(PrivaVelDAO.A_B_C_D("uoMmaaPD"));
			        	transition = new Transition();
			        	transition.setTransitionID(transitionId);
			        	transition.setPdID(PDID);
			        	transition.setFromNode(from);
			        	transition.setToNode(to);
			        	// Keyed by the same transition id that the edit branches use to find it
			        	// again.
			        	processDefinition.getTransitions().put(transitionId,transition);
			        	response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
			        	// Returning null tells Struts not to forward, and the response carries
			        	// only its content type.
			        	return null;
			        }
			        /**
			         * 编辑
			         */
			        else if(action.equals(PrivaVelDAO.A_B_C_D("hew")))
			        {
			        	Object tempObj = processDefinition.getTransitions().get(transitionId);
			        	// An unknown id leaves the transition null, and the view then receives
			        	// null.
			        	if(tempObj!=null)
			        	{
			        		transition = (Transition)tempObj;
			        	}
			        }
			        /**
			         * 编辑确定
			         */
			        else if(action.equals(PrivaVelDAO.A_B_C_D("taug")))
			        {
			        	transition = (Transition)processDefinition.getTransitions().get(transitionId);
			        	strTmp = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhEkbi"));
			        	// Decoding runs before any setter, so if it fails the stored transition
			        	// stays unchanged.
			        	transitionName = URLDecoder.decode(strTmp, PrivaVelDAO.A_B_C_D("VVE/="));
			        	// Marks the transition as changed before the remaining fields are copied
			        	// from request parameters.
			        	transition.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
			        	transition.setTransitionName(transitionName);
			        	transition.setMoveDelegation(request.getParameter(PrivaVelDAO.A_B_C_D("nougAakcpi\u007fcdd")));
			        	transition.setIsSuperior(request.getParameter(PrivaVelDAO.A_B_C_D("jsRwuauoh|")));
			        	transition.setSwimLaneID(request.getParameter(PrivaVelDAO.A_B_C_D("twloIeicBN")));
			        	transition.setIsNeedDesc(request.getParameter(PrivaVelDAO.A_B_C_D("jsMgbbCc|k")));
			        }
		        }
		        catch(Exception e)
		        {
		        	this.setMessage(request,e.getMessage());
		        }
		        // Set even when no branch matched, in which case the attribute is null.
		        request.setAttribute(PrivaVelDAO.A_B_C_D("utdnxmsohh"), transition);
				return mapping.findForward(PrivaVelDAO.A_B_C_D("utdnxmsohh"));
	        }
	        catch(Exception ex)
	        {
	        	getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(ex.toString()).toString());
	        	// After logging the class name and the exception, returns to the mapping's input
	        	// page instead of the transition view.
	        	return mapping.getInputForward();
	        }
	}
}
