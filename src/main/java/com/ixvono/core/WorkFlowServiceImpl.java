/*
 * Abstract workflow service that drives domain objects through a state machine held by a
 * WorkFlowRunner, loaded from a bean or an XML stream through config. Subclasses supply handler
 * lookup, object persistence and transition recording; the runner calls these back through an
 * anonymous provider. checkEvent only validates an event, while setEvent validates it and then
 * asks the runner to change state. Outside strict mode, events not defined for the object's
 * current state are skipped quietly; any other failure is rethrown as a WorkFlowException that
 * carries a message from ERRORS.
 */
package com.ixvono.core;

import com.ixvono.beans.WorkFlowBean;
import com.ixvono.utils.WorkFlowUtils;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WorkFlowServiceImpl implements WorkFlowService {

	
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Indexed by the error code handed to error(); the last entry is the generic message used for
	 * unexpected exceptions and for codes outside the array.
	 */
	private static final String[] ERRORS = { "Correcto",
											"El objeto de dominio no es valido",
											"El estado actual no es valido",
											"El evento no es valido",
											"El objeto esta en un estado final",
											"La validacion del objeto no es valida",
											"Error inesperado"
											};
		

	/**
	 * Reference the provider below uses to call back into this service and its subclass overrides.
	 */
	private final WorkFlowServiceImpl instance = this;
	/**
	 * False by default, so events the current state does not define are ignored rather than
	 * validated and reported.
	 */
	private boolean strictMode = false;
	private WorkFlowRunner workFlowRunner = new WorkFlowRunner(
	new WorkFlowRunnerProvider() {
	
		public WorkFlowService getWorkFlowService() {				
			return instance;				
		}
	
		public Object getHandler(String handler) throws Exception {
			return instance.getHandler(handler);
		}
	
		public void updateObject(IWorkFlowVO object) throws Exception {
			instance.updateObject(object);
		}
	
		// Forwards to the private builder in this class, so the runner receives the same
		// transition text this service logs.
		public String getTransitionDescription(WorkFlowContext wfContext) throws Exception {
			return instance.getTransitionDescription(wfContext);
		}
	
		public void registerTransition(WorkFlowContext wfContext, String description) throws Exception {
			instance.registerTransition(wfContext, description);
		}
	});

	public void config(WorkFlowBean workFlowBean) throws Exception {
		workFlowRunner.setWorkFlow(workFlowBean);
	}

	public void config(InputStream inputStream) throws Exception {
		workFlowRunner.read(inputStream);
	}

	public boolean isStrictMode() {
		return strictMode;
	}

	public void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
	}

	public abstract Object getHandler(String handler) throws Exception;

	public abstract IWorkFlowVO readObject(Object domainId) throws Exception;

	public abstract void updateObject(IWorkFlowVO object) throws Exception;

	public abstract void registerTransition(WorkFlowContext wfContext, String description) throws Exception;

	public String getObjectName() {
		return workFlowRunner.getDomainObjectName();
	}

	/**
	 * A negative or too-large code throws ArrayIndexOutOfBoundsException, which is caught to
	 * return the last, generic message; for example, 99 gives the same text as ERRORS.length-1.
	 */
	private String getErrorDescription(int errorCod) {
			try {
				return ERRORS[errorCod];
			} catch (Exception e) {
				return ERRORS[ERRORS.length - 1];
			}
	}

	/**
	 * A null state becomes an empty name, so messages show '' instead of failing.
	 */
	private String getStateDescription(Integer state) {
		return state != null ? workFlowRunner.getStateName(state) : "";
	}

	/**
	 * Produces a line such as SE PASA EL OBJETO name [7] DEL ESTADO 'a' AL ESTADO 'b' POR EL
	 * EVENTO 'e', with the event name taken from the runner for the event and guard pair.
	 */
	private String getTransitionDescription(WorkFlowContext wfContext) {
		StringBuilder s = new StringBuilder("SE PASA EL OBJETO ");
		Object id = wfContext.getObject().getWorkFlowId();
		String ssItem = getStateDescription(wfContext.getSourceState());
		String stItem = getStateDescription(wfContext.getTargetState());
		String eventText = workFlowRunner.getEventName(wfContext.getEvent(), wfContext.getGuard());
		String sourceId = wfContext.getSourceId();
		s.append(getObjectName());
		s.append(" [").append(id).append("]");			
		s.append(" DEL ESTADO ");
		s.append("'").append(ssItem).append("'");
		s.append(" AL ESTADO ");
		s.append("'").append(stItem).append("'");
		s.append(" POR EL EVENTO ").append("'").append(eventText).append("'");
		if (sourceId != null)
			s.append(" POR EL ID ").append("[").append(sourceId).append("]");
		return s.toString();
	}

	private String getSetEventDescription(WorkFlowContext wfContext) {
		StringBuilder s = new StringBuilder("RECIBIDO EL EVENTO ");
		Object id = wfContext.getObject().getWorkFlowId();
		String ssItem = getStateDescription(wfContext.getSourceState());
		String eventText = workFlowRunner.getEventName(wfContext.getEvent(), wfContext.getGuard());			
		s.append("'").append(eventText).append("'");
		s.append(" PARA EL OBJETO ");
		s.append(getObjectName());
		s.append(" [").append(id).append("]");
		s.append(" EN EL ESTADO ");
		s.append("'").append(ssItem).append("'");
		return s.toString();
	}
	
	private String getNotEventDescription(WorkFlowContext wfContext) {
		StringBuilder s = new StringBuilder("SE OMITE EL EVENTO ");
		Object id = wfContext.getObject().getWorkFlowId();
		String ssItem = getStateDescription(wfContext.getSourceState());
		String eventText = workFlowRunner.getEventName(wfContext.getEvent(), wfContext.getGuard());			
		s.append("'").append(eventText).append("'");
		s.append(" PARA EL OBJETO ");
		s.append(getObjectName());
		s.append(" [").append(id).append("]");
		s.append(" EN EL ESTADO ");
		s.append("'").append(ssItem).append("'");
		s.append(" AL NO ESTAR DEFINIDO");
		return s.toString();
	}
	
	/**
	 * Used when there is no object, so it can report only the object name and the event.
	 */
	private String getNotObjectDescription(String eventText, String guard) {
		StringBuilder s = new StringBuilder("SE OMITE EL EVENTO ");
		s.append("'").append(workFlowRunner.getEventName(eventText, guard)).append("'");
		s.append(" PARA EL OBJETO ");
		s.append(getObjectName());
		s.append(" AL NO EXISTIR EL OBJETO");
		return s.toString();
	}

	/**
	 * Always throws; it gathers the object id, both state names, the event name and the event
	 * parameter into the exception so callers get full context.
	 */
	private void error(int errorCod, WorkFlowContext wfContext) throws WorkFlowException {
		String errorDescription = getErrorDescription(errorCod);
		String sourceId = wfContext.getSourceId();
		// String concatenation turns a null id into the text null instead of failing.
		String workFlowId = ""+wfContext.getObject().getWorkFlowId();
		String source = getObjectName();
		String sourceState = getStateDescription(wfContext.getSourceState());
		String targetState = getStateDescription(wfContext.getTargetState());
		String stateEvent = workFlowRunner.getEventName(wfContext.getEvent(), wfContext.getGuard());
		String eventParam = WorkFlowUtils.getNotNull(wfContext.getEventParam());
		throw new WorkFlowException(errorDescription, source, workFlowId, sourceId, sourceState, targetState, stateEvent, eventParam);
	}
	
	public boolean isFinalState(Integer stateId) {
		return workFlowRunner.isFinalState(stateId);
	}
	
	/**
	 * Validation only, with no state change; a null object is accepted without error.
	 */
	public void checkEvent(IWorkFlowVO object, String eventText) throws WorkFlowException {			
		
		if (object == null)
			return;
		
		WorkFlowContext wfContext = workFlowRunner.createWorkFlowContext(object, eventText, null, null, null, null);
		int errorCod = 0;
		
		// The definition check uses no guard; in strict mode it is skipped, so an undefined event
		// reaches validateEvent and its error code is reported.
		if (!isStrictMode())
			if (!workFlowRunner.isStateEvent(wfContext.getSourceState(), eventText, null)) {
				return;
			}
		
		try {			
			errorCod = workFlowRunner.validateEvent(object, wfContext.getSourceState(), eventText, null);
			if (errorCod != WorkFlowRunner.OK)
				error(errorCod, wfContext);				
		} catch (WorkFlowException wfe) {
			// Exceptions raised by error() are logged by message and rethrown unchanged.
			logger.error(wfe.getMessage());
			throw wfe;
		} catch (Exception e) {
			// Any other exception is logged with its stack trace and replaced by the generic last
			// error.
			logger.error(null, e);
			error(ERRORS.length-1, wfContext);						
		} 
	}
	
	/**
	 * Main entry point: a null object is logged at debug level and ignored; otherwise the event is
	 * checked against the current state, validated and, on OK, applied through changeState.
	 */
	public void setEvent(IWorkFlowVO object, String eventText, String guard, Object extraData, String eventSourceId, String observations) throws WorkFlowException {			
		
		if (object == null) {
			if (logger.isDebugEnabled())
				logger.debug(getNotObjectDescription(eventText, guard));
			return;			
		}
		
		WorkFlowContext wfContext = workFlowRunner.createWorkFlowContext(object, eventText, guard, extraData, eventSourceId, observations);
		int errorCod = 0;
		
		if (!isStrictMode()) {
			if (!workFlowRunner.isStateEvent(wfContext.getSourceState(), eventText, guard)) {
				if (logger.isDebugEnabled())
					logger.debug(getNotEventDescription(wfContext));
				return;
			}
		}
			
		
		try {

			if (logger.isDebugEnabled())
				logger.debug(getSetEventDescription(wfContext));										
			
			errorCod = workFlowRunner.validateEvent(object, wfContext.getSourceState(), eventText, guard);
			
			if (errorCod == WorkFlowRunner.OK) {				
				// The runner performs the transition; a null description is simply not logged.
				String transitionDescription = workFlowRunner.changeState(wfContext);
				
				if (transitionDescription != null && logger.isDebugEnabled())
					logger.debug(transitionDescription);				
				
			} else 
				error(errorCod, wfContext);
							
			
		} catch (WorkFlowException wfe) {
			// Same handling as in checkEvent, so callers only ever see a WorkFlowException.
			logger.error(wfe.getMessage());
			throw wfe;
		} catch (Exception e) {
			logger.error(null, e);
			error(ERRORS.length-1, wfContext);						
		} 
	}
	
	/**
	 * Each shorter overload passes null for the arguments it omits and delegates to the full
	 * setEvent.
	 */
	public void setEvent(IWorkFlowVO object, String eventText, String guard, Object extraData, String eventSourceId) throws WorkFlowException {
		setEvent(object, eventText, guard, extraData, eventSourceId, null);
	}
	
	public void setEvent(IWorkFlowVO object, String eventText, String guard, Object extraData) throws WorkFlowException {
		setEvent(object, eventText, guard, extraData, null, null);
	}
	
	public void setEvent(IWorkFlowVO object, String eventText, String guard) throws WorkFlowException {
		setEvent(object, eventText, guard, null, null, null);
	}

	public void setEvent(IWorkFlowVO object, String eventText) throws WorkFlowException {
		setEvent(object, eventText, null, null, null, null);
	}
	
}
