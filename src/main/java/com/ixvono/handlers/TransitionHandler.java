package com.ixvono.handlers;

import com.ixvono.core.WorkFlowContext;
import com.ixvono.core.WorkFlowException;

/**
 * Per-transition callbacks. validate decides whether the object changes state, and execute
 * performs the work of the change.
 */
public abstract class TransitionHandler extends AbstractWorkFlowHandler {

	/**
	 * Implementa la validacion de la transicion antes de cambiar el estado.
	 * 
	 * @param wfContext
	 *            Parametros para la validacion
	 * @return true si se ha de cambiar de estado el objeto.
	 * @throws WorkFlowException 
	 */
	public abstract boolean validate(WorkFlowContext wfContext) 
			throws WorkFlowException;
	
	/**
	 * Operaciones a realizar al cambiar de estado el objeto
	 * 
	 * @param wfContext
	 *            Contexto de la transicion
	 * @throws WorkFlowException 
	 */
	public abstract void execute(WorkFlowContext wfContext)
			throws WorkFlowException;
}
