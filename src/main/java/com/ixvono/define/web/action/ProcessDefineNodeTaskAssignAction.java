/*
 * Edits task assignment for either a node or a transition in the session's process definition,
 * then writes an assignment tree straight to the response. An id starting with 'L' picks a
 * transition and any other id a node; the same test is repeated before each use, so only the
 * object that was looked up is touched. On the set branch a submitted string is split into
 * TaskAssign entries that replace that object's list. The tree is built from the definition's
 * type, getCreateDiv() and that list.
 */
package com.ixvono.define.web.action;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.beans.Node;
import com.ixvono.common.beans.ProcessDefinition;
import com.ixvono.common.beans.TaskAssign;
import com.ixvono.common.beans.Transition;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessDefineNodeTaskAssignAction extends ProcessDefineBaseAction {

  private static final String CONTENT_TYPE = "text/html; charset=GBK";

  protected ActionForward doExecute(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest httpServletRequest,
                                    HttpServletResponse httpServletResponse
  ) throws Exception {
    String operate = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"))==null?PrivaVelDAO.A_B_C_D(""):httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("prhrfrd"));
    String objID = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("ooggNB"));
    ProcessDefinition processDefinition = (ProcessDefinition)httpServletRequest.getSession().getAttribute(PrivaVelDAO.A_B_C_D("qf"));
    Node node = null;
    Transition trans = null;
    // IDs starting with 'L' denote transitions, others nodes
    if (objID.charAt(0)=='L')
      trans = (Transition)processDefinition.getTransitions().get(objID);
    else
      node = (Node)processDefinition.getNodes().get(objID);

    if (operate.equals(PrivaVelDAO.A_B_C_D("taug"))) { //set task assignment
      String a = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("uariFwvophz"));
      ArrayList taskAssignList = new ArrayList();
      if (a!=null&&!a.equals(PrivaVelDAO.A_B_C_D(""))) {
        String taskAssign[] = a.split(PrivaVelDAO.A_B_C_D("-"));
        for (int i=0;i<taskAssign.length;i++) {
          TaskAssign taskAssignObj = new TaskAssign();
          taskAssignObj.setNodeID(objID);
          // Each part needs at least three characters: its first character becomes the operator
          // type and everything from index 3 on becomes the operator, so characters 1 and 2 are
          // skipped; "Uab123" gives type "U" and operator "123". Shorter parts make substring
          // throw.
          taskAssignObj.setOperator(taskAssign[i].substring(3));
          taskAssignObj.setOperatorType(taskAssign[i].substring(0,1));
          taskAssignList.add(taskAssignObj);

        }
      }
      // A missing or empty input still stores an empty list, which clears the existing
      // assignments.
      if (objID.charAt(0)=='L') {
        trans.setTaskAssignList(taskAssignList);
        trans.setIsTaskAssignModified(PrivaVelDAO.A_B_C_D("Z"));
        trans.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
      }
      else {
        node.setTaskAssignList(taskAssignList);
        node.setIsTaskAssignModified(PrivaVelDAO.A_B_C_D("Z"));
        node.setIsModified(PrivaVelDAO.A_B_C_D("Z"));
      }
    }
    else if (operate.equals(PrivaVelDAO.A_B_C_D("xtdt"))) { //return
      return mapping.findForward(PrivaVelDAO.A_B_C_D("xtdt"));
    }


    String divorproid = processDefinition.getCreateDiv();
    // Only for definitions of this type can the request flag set divorproid to null before the
    // tree is built; for other types the flag is ignored.
    if (processDefinition.getPdType().equals(PrivaVelDAO.A_B_C_D("C"))) {
      String isSuperior = httpServletRequest.getParameter(PrivaVelDAO.A_B_C_D("jsRwuauoh|"));
      if (isSuperior!=null&&isSuperior.equals(PrivaVelDAO.A_B_C_D("P")))
        divorproid = null;
    }

    // Reads back the list just stored, or the existing one when no set took place.
    List nodeassign = null;
    if (objID.charAt(0)=='L')
      nodeassign = trans.getTaskAssignList();
    else
      nodeassign = node.getTaskAssignList();
    String tree =
        getWorkflowDefineObjFactory(httpServletRequest).
        getTaskAssignTreeCode(processDefinition.getPdType(),divorproid,nodeassign);

    httpServletResponse.setContentType(PrivaVelDAO.A_B_C_D("ue{x,nske3+iem}}vf0UW_"));
    httpServletResponse.getWriter().println(tree);
    // Returning null tells Struts the response is already written, so no forward follows.
    return null;
  }
}
