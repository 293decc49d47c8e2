/*
 * Action handler that copies variables into the running jBPM process. It asks the facade for the
 * variables tied to the current node, gets a list of maps, and sets each map's name entry as a
 * process variable holding its value entry.
 */
package com.ixvono.common.handler;

import com.privavel.dao.ibatis.PrivaVelDAO;
import com.ixvono.common.interfaces.BaseHandler;
import com.ixvono.execute.domain.logic.WorkflowExecuteFacade;

import java.util.List;
import java.util.Map;

import org.jbpm.graph.exe.ExecutionContext;

public class VariableSynchronizerHandler implements BaseHandler{
	WorkflowExecuteFacade workflowExecuteImpl;

	public WorkflowExecuteFacade getWorkflowExecuteImpl() {
		return workflowExecuteImpl;
	}

	public void setWorkflowExecuteImpl(WorkflowExecuteFacade workflowExecuteImpl) {
		this.workflowExecuteImpl = workflowExecuteImpl;
	}

	public void execute(ExecutionContext ec) throws Exception {
        String	piID = (new StringBuffer(String.valueOf(ec.getProcessInstance().getId()))).toString();
        // The node is identified here by its name, unlike the handlers above that use the source
        // node id.
        String curNodeID=ec.getNode().getName();
        List pivList = workflowExecuteImpl.conditionVariableSynchronizer(piID,curNodeID);
        // A null or empty list leaves the process variables untouched; a repeated name keeps the
        // value from the later map.
        if (pivList != null && pivList.size() > 0) {
			for (int i = 0; i < pivList.size(); i++) {
				Map pivMap = (Map) pivList.get(i);
				ec.getProcessInstance().getContextInstance().setVariable((String) pivMap.get(PrivaVelDAO.A_B_C_D("waqkfhkcBN")), pivMap.get(PrivaVelDAO.A_B_C_D("waqkfhkc_ig\u007fj")));
			}
		}
	}

}
