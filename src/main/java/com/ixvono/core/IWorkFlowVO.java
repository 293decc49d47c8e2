/*
 * Object tracked by a workflow: an id plus a replaceable integer state.
 */
package com.ixvono.core;

public interface IWorkFlowVO {
    public Object getWorkFlowId();
    public int getWorkFlowState();
    public void setWorkFlowState(int newState);
}
