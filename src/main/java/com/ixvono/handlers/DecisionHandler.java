package com.ixvono.handlers;

import com.ixvono.core.WorkFlowContext;
import com.ixvono.core.WorkFlowException;

/**
 * Chooses the outcome of a decision. execute returns the id of the next state.
 */
public abstract class DecisionHandler extends AbstractWorkFlowHandler {

	/**
	 * @param wfContext
	 * @return Id del siguiente estado de la transicion decision
	 * @throws WorkFlowException 
	 */
	public abstract String execute(WorkFlowContext wfContext) throws WorkFlowException;
	
}
