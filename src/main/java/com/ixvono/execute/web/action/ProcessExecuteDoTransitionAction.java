/*
 * Applies one transition to every process instance that the factory finds for a business type,
 * process type, record id and token, and replies with a line of text. getMulSerIDToPI returns rows
 * as maps. Each row's id becomes a ProcessInstance carrying the shared transition, the session
 * user as executor and, when given, the token as subtoken. If the transition needs a description,
 * the whole list is stored under the same session key that ProcessExecuteDoCommandAction reads in
 * its description branch. Otherwise updateBatchExecutePI runs at once, with the same failure
 * handling as the single-instance action.
 */
package com.ixvono.execute.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.framework.common.constants.Constants;
import com.framework.domain.dto.SysUserDto;
import com.ixvono.common.beans.ProcessInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessExecuteDoTransitionAction extends ProcessExecuteBaseAction {
	 public ProcessExecuteDoTransitionAction() {
	        super();
	    }
	 
	 protected ActionForward doExecute(ActionMapping mapping,
             ActionForm form,
             HttpServletRequest request,
             HttpServletResponse response) throws Exception {
    	 String _methodNames = request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    	 _methodNames = (_methodNames == null) ? PrivaVelDAO.A_B_C_D("") : request.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    	 response.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));

    	 try {
    		 SysUserDto tempUserInfo =
    			 (SysUserDto)request.getSession().getAttribute(Constants.APP_USERINFO_BEAN);

    		 if (tempUserInfo == null) {
    			 throw new Exception(PrivaVelDAO.A_B_C_D("\u7cfc\u7edf\u4f19\u8bdf\u8fc4\u671b\uff0b\u8bf1\u9009\u51f4\u7cf2\u7ed5\u91c2\u65be\u7676\u964a"));
    		 }

    		 String userId = tempUserInfo.getUserid();
    		 String divId = tempUserInfo.getOrgid();

    		 String _tokenID = request.getParameter(PrivaVelDAO.A_B_C_D("uojgkMC"));
    		 String _businessType = request.getParameter(PrivaVelDAO.A_B_C_D("curkkavu]q{o"));
    		 String _pdType = request.getParameter(PrivaVelDAO.A_B_C_D("qfW{ua"));
    		 String _serID = request.getParameter(PrivaVelDAO.A_B_C_D("teqKA"));
    		 
    		 String _transitionId = request.getParameter(PrivaVelDAO.A_B_C_D("utdnxmsohhDP"));
    		 
    		   // Each element is cast to Map below, so the factory must return rows as maps; a
    		   // null or empty result skips all work.
    		   List _piList = getWorkflowExecuteObjFactory(request).getMulSerIDToPI(_businessType, _pdType, _serID,_tokenID);
               if(_piList!=null&&_piList.size()>0){//组装piList
            	   List piList=new ArrayList();
            	   for(int i=0;i<_piList.size();i++){
            		  // Reads the instance id from each row map by its key; a row without that key
            		  // yields an instance with a null id.
            		  String _piId= (String)((Map)_piList.get(i)).get(PrivaVelDAO.A_B_C_D("qilh"));
            		  ProcessInstance  pi=new ProcessInstance();
            		  pi.setPiID(_piId);
            		  pi.setTransitionID(_transitionId);
            		  pi.setExecutor(userId);
            		  // Subtoken stays unset unless a token parameter was sent and passes this
            		  // inequality check, so one token applies to every instance in the batch.
            		  if(_tokenID!=null&&!_tokenID.equals(PrivaVelDAO.A_B_C_D(""))){
            			  pi.setSubtoken(_tokenID);
            		  }
            		  piList.add(pi);
            	   }
            	   // The check is made once for the shared transition, so either every built
            	   // instance waits for a description or none does.
            	   if (getWorkflowExecuteObjFactory(request).isTransitionNeedDesc(_transitionId)) {
                       response.getWriter().println(PrivaVelDAO.A_B_C_D("jsMgbbCc|k"));
                       // Only the rebuilt ProcessInstance list is stored; the raw map rows are
                       // discarded.
                       request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("oehhAaveYAGc\u0080z"), piList);
                       return null;
                   }
            	   //批量做此动作
                  try{
                  	// All instances go to the factory in one call, so the reply reports a single
                  	// outcome for the whole batch.
                  	getWorkflowExecuteObjFactory(request).updateBatchExecutePI(piList,null,null,userId);
                      response.getWriter().println(PrivaVelDAO.A_B_C_D("pk"));
                      return null;
                  }catch(Exception e){
                  	 // Same special message as in the single-instance action: the list is parked
                  	 // under the second session key and the message is echoed.
                  	 if(e.getMessage()!=null&&e.getMessage().equals(PrivaVelDAO.A_B_C_D("bsrkdlHajae"))){
                        	request.getSession().setAttribute(PrivaVelDAO.A_B_C_D("bsrkdlWOEaz\u0080"), piList);
                        	response.getWriter().println(PrivaVelDAO.A_B_C_D("bsrkdlHajae"));
                      	return null;	
                  	 }else{
                  	  	// A null message is printed as the text null.
                  	  	response.getWriter().println(e.getMessage());
               	        return null;
                  	 }
                  }
               }

               // Reached only when no rows were found; nothing is written, so the reply body is
               // empty.
               return null;
    	 } catch (Exception ex) {
             // Catches the missing-user exception and any failure from getMulSerIDToPI or
             // isTransitionNeedDesc, logs it and forwards instead of writing text.
             getLogger().error(new StringBuffer(PrivaVelDAO.A_B_C_D("\u6a22\u5757\u4fe4\u606d")).append(this.getClass().getName()).append(PrivaVelDAO.A_B_C_D("\u64ce\u4f5e\u51f9\u951b\uff1f")).append(ex.toString()).toString());

             return mapping.findForward(PrivaVelDAO.A_B_C_D("tyrxbiZc{|fzT~piv"));
         }
	 }
	 
}
