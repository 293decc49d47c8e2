/*
 * Answers an asynchronous request with one delimited string that lists the buttons the current
 * session user may use on a workflow step, and writes nothing when no entry qualifies. It first
 * reads the user's ID and organization from the session, then asks the workflow execute factory
 * for the transitions open to that user at the given process instance and node. It then appends
 * fixed button entries, each gated by the option and business-type request parameters, the user's
 * flags and checks in the workflow execute and utility factories. Any failure outside the last,
 * separately guarded check is logged, and the request is forwarded to a named error view.
 */
package com.ixvono.execute.web.action;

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
 * 决定显示权限按钮.
 */
public class ProcessExecuteShowButtonAction extends ProcessExecuteBaseAction
{
  
  
  @SuppressWarnings("unchecked")
  protected ActionForward doExecute(ActionMapping mapping, ActionForm form,HttpServletRequest request,HttpServletResponse response) throws Exception {
    
  
    String _method = (request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null)?PrivaVelDAO.A_B_C_D(""):request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    try{
      // Because the missing-session exception is thrown inside the try block, it ends up logged
      // and forwarded like every other failure, not propagated.
      SysUserDto sysuserdto=(SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);
      if(sysuserdto==null) throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
      String userId = sysuserdto.getUserid();//取得当前用户ID
      String divId = sysuserdto.getOrgid();//取得当前用户机构ID
      //--------------------------------------------------------------先取当前用户对当前环节的可用转移------------------------
        String piId=request.getParameter(PrivaVelDAO.A_B_C_D("qiLH"));
        String nodeID=request.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
        ProcessInstance processInstance=new ProcessInstance();
        processInstance.setPiID(piId);
        processInstance.setCurrentNodeID(nodeID);
        processInstance.setUserID(userId);
        processInstance.setDivID(divId);
        // The factory may return null, so the loop below is guarded; an empty or null list simply
        // adds no transition entries.
        List userAccessTransitionList=getWorkflowExecuteObjFactory(request).getUserAccessTransitionList(processInstance);
        StringBuffer xmlSB=new StringBuffer(PrivaVelDAO.A_B_C_D(""));
        if(userAccessTransitionList!=null) {
          for(int i=0;i< userAccessTransitionList.size();i++) {
            Transition transition=(Transition)userAccessTransitionList.get(i);
            // Each transition adds a leading separator, then its ID, an inner separator and its
            // name, so the client can split entries first and then ID from name.
            xmlSB.append(PrivaVelDAO.A_B_C_D("}~")).append(transition.getTransitionID()).append(PrivaVelDAO.A_B_C_D("%&")).append(transition.getTransitionName());
          }
        }
      //------------------------------------------------------------------------------------------------------------------------
        //------------------------------界面处理一般按钮显示----------------------------------------------------------------------------
        String businessTypeId=request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{oFJ"));
        String opt=request.getParameter(PrivaVelDAO.A_B_C_D("uariCqieLgoo"));
        ProcessInstance processInstanceType=new ProcessInstance();
        processInstanceType.setBusinessTypeID(businessTypeId);
        // The map keys reuse the same encoded names as the request parameters read above, so the
        // permission check sees the process instance and node under the names the page used.
        Map available=new HashMap();  
        available.put(PrivaVelDAO.A_B_C_D("qiLH"),piId);
        available.put(PrivaVelDAO.A_B_C_D("ooggNB"),nodeID);
        // The conditions short-circuit left to right, so the factory calls run only once the
        // option and business-type tests pass; the fresh StringBuffer collects the refusal
        // message, which is discarded here.
        if(opt.equals(PrivaVelDAO.A_B_C_D("S"))&&!businessTypeId.equals(PrivaVelDAO.A_B_C_D("QTN"))&&
          !getWorkflowExecuteObjFactory(request).checkDivEndFlag(divId)&&getWorkflowExecuteObjFactory(request).getDivDefaultPD(processInstanceType)!=null&&
          getWorkflowUtilityObjFactory(request).canDoTheAction(null, null, divId, userId, null, null, PrivaVelDAO.A_B_C_D("BSRKDLSG\\C"), available, new StringBuffer())){
          xmlSB.append(PrivaVelDAO.A_B_C_D("}~dha\"#\u4efd\u52aa\u5210\u6d35"));
          
        }
        // The create and transfer entries below all require both the user's flag and the same
        // option value as above.
        if(sysuserdto.getIsczuser()!=null&&sysuserdto.getIsczuser().equals(PrivaVelDAO.A_B_C_D("2"))&&opt.equals(PrivaVelDAO.A_B_C_D("S"))) {
          ProcessInstance processInstance2=new ProcessInstance();
          processInstance2.setPiID(piId);
          processInstance2.setCurrentNodeID(nodeID);
          if(!businessTypeId.equals(PrivaVelDAO.A_B_C_D("QTN"))&&getWorkflowExecuteObjFactory(request).enableCreateBusinessProcess(processInstance2)) {
            xmlSB.append(PrivaVelDAO.A_B_C_D("}~dhaHtubhpy\u0080^H,5\u65a2\u5ee9\u4e0a\u52b6\u6d55\u7a1e"));
          }
          if(!businessTypeId.equals(PrivaVelDAO.A_B_C_D("QTN"))) {
            xmlSB.append(PrivaVelDAO.A_B_C_D("}~ggiHtubhpy\u0080^H,5\u5232\u9677\u4e0a\u52b6\u6d55\u7a1e"));
          }
          //只对管理员显示
          if(businessTypeId.equals(PrivaVelDAO.A_B_C_D("QTN"))&&sysuserdto.getIsadmin()!=null&&sysuserdto.getIsadmin().equals(PrivaVelDAO.A_B_C_D("2"))) {
            // This is the same entry as the one appended when the business type differs, so for
            // the excluded business type only an admin gets it.
            xmlSB.append(PrivaVelDAO.A_B_C_D("}~dhaHtubhpy\u0080^H,5\u65a2\u5ee9\u4e0a\u52b6\u6d55\u7a1e"));
          }
        }
        // Exceptions from this check are swallowed, so a failure here still lets the entries
        // gathered so far be written.
        try{
	        if(opt.equals(PrivaVelDAO.A_B_C_D("S"))&&getWorkflowUtilityObjFactory(request).userAccessTheAction(userId, divId,piId, PrivaVelDAO.A_B_C_D("VRSGWRHUD"), null)) {
	          xmlSB.append(PrivaVelDAO.A_B_C_D("}~xtuauTj{b0)\u4ef7\u52b0\u4e06\u62b6"));
	        }
        }catch(Exception e){
        	//不处理
        }
      response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
      //去掉开头的分隔符
      if(xmlSB.length()>2) {
        response.getWriter().println(xmlSB.toString().substring(2));
      }
        return null;
      
    }catch(Exception e){
      // The log line joins a fixed prefix, this class's name and the exception text.
      getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(e.toString()).toString());
      return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
    }
  }
  
}
