/*
 * Root of the workflow XML, mapped to a workflow element. It carries the inherited id, name and
 * handler plus objectName and objectClass as attributes. States and decisions appear as repeated
 * state and decision child elements directly under the root. Through StateBean, and in turn
 * TransitionBean, it forms the whole tree that XStream reads or writes once it processes these
 * annotations.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias(value = "workflow")
public class WorkFlowBean extends AbstractWorkFlowBean {
    private static final long serialVersionUID = 1L;

    @XStreamAsAttribute
    @XStreamAlias(value = "objectName")
    private String objectName;
    @XStreamAsAttribute
    @XStreamAlias(value = "objectClass")
    private String objectClass;
    /**
     * Unlike StateBean.getTransitions, neither list here is created on demand. Both getters return
     * null until a setter or XStream fills them.
     */
    @XStreamImplicit(itemFieldName = "state")
    private List<StateBean> states;
    @XStreamImplicit(itemFieldName = "decision")
    private List<DecisionBean> decisions;

    public WorkFlowBean() {
        super();
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public List<StateBean> getStates() {
        return states;
    }

    public void setStates(List<StateBean> states) {
        this.states = states;
    }

    public List<DecisionBean> getDecisions() {
        return decisions;
    }

    public void setDecisions(List<DecisionBean> decisions) {
        this.decisions = decisions;
    }

    /**
     * Each list prints through its elements' toString, so the whole tree of states and their
     * transitions appears nested in braces.
     */
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append(super.toString())
                .append(",objectName=").append(objectName)
                .append(",objectClass=").append(objectClass)
                .append(",states=").append(states)
                .append(",decisions=").append(decisions)
                .append("}")
                .toString();
    }
}
