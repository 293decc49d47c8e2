/*
 * Holds the data for one workflow state change as a mutable set of nullable fields. These are the
 * object being moved, its source and target states and source id, the triggering event with its
 * parameter and time, a guard name, free-text observations and the service handling the change. No
 * constructor sets anything, so every field is null until its setter runs, and readers must handle
 * nulls.
 */
package com.ixvono.core;

import java.io.Serializable;
import java.util.Date;

public class WorkFlowContext implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Because the class is Serializable, a non-null service reference is serialized with the
     * context. If WorkFlowService is not serializable, serializing the context throws
     * NotSerializableException.
     */
    private WorkFlowService workFlowService = null;
    private IWorkFlowVO obj = null;
    /**
     * Integer rather than int, so an unset state stays null and is not confused with state 0.
     */
    private Integer sourceState = null;
    private Integer targetState = null;
    private String sourceId = null;
    private Date fxEvent = null;
    private String event = null;
    private String guard = null;
    private Object eventParam = null;
    private String observations = null;

    public WorkFlowContext() {
    }

    public WorkFlowService getWorkFlowService() {
        return workFlowService;
    }

    public void setWorkFlowService(WorkFlowService workFlowService) {
        this.workFlowService = workFlowService;
    }

    public IWorkFlowVO getObject() {
        return obj;
    }

    public void setObject(IWorkFlowVO obj) {
        this.obj = obj;
    }

    public Integer getTargetState() {
        return targetState;
    }

    public void setTargetState(Integer targetState) {
        this.targetState = targetState;
    }

    public Integer getSourceState() {
        return sourceState;
    }

    public void setSourceState(Integer sourceState) {
        this.sourceState = sourceState;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Date getFxEvent() {
        return fxEvent;
    }

    public void setFxEvent(Date fxEvent) {
        this.fxEvent = fxEvent;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getGuard() {
        return guard;
    }

    public void setGuard(String guard) {
        this.guard = guard;
    }

    public Object getEventParam() {
        return eventParam;
    }

    public void setEventParam(Object eventParam) {
        this.eventParam = eventParam;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }
}
