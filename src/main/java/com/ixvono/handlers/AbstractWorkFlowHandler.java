package com.ixvono.handlers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The logger is created from the runtime class, so entries carry the concrete handler's name.
 */
public abstract class AbstractWorkFlowHandler {

	protected final Logger logger = LoggerFactory.getLogger(getClass());
	
	protected AbstractWorkFlowHandler() {
	}
	
	/**
	 * Obtención del objeto de log
	 * @return Log
	 */
	protected Logger getLogger() {
		return logger;
	}
	
}
