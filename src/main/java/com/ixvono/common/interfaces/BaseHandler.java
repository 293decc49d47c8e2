/*
 * Marker type linking the workflow's handlers to jBPM's ActionHandler.
 */
package com.ixvono.common.interfaces;

import org.jbpm.graph.def.ActionHandler;

public interface BaseHandler extends ActionHandler{
	
}
