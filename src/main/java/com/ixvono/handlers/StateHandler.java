/*
 * Hooks that a state's handler implements for entering, acting in and leaving that state, each
 * given the current workflow context.
 */
package com.ixvono.handlers;

import com.ixvono.core.WorkFlowContext;
import com.ixvono.core.WorkFlowException;

public abstract class StateHandler extends AbstractWorkFlowHandler {

	public abstract void entry(WorkFlowContext wfContext) throws WorkFlowException;
	
	public abstract void actions(WorkFlowContext wfContext) throws WorkFlowException;
	
	public abstract void exit(WorkFlowContext wfContext) throws WorkFlowException;
	
}
