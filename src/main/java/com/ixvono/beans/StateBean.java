/*
 * Maps a state element. Besides the inherited id, name and handler it carries code and events as
 * attributes. Its outgoing transitions are repeated transition child elements placed directly
 * under the state, with no wrapping list element (XStreamImplicit). getTransitions creates the
 * list on first use so callers can add to it, and toString nests the base fields and the list in
 * braces.
 */
package com.ixvono.beans;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias(value = "state")
public class StateBean extends AbstractWorkFlowBean {
    private static final long serialVersionUID = 1L;

    @XStreamAsAttribute
    @XStreamAlias(value = "code")
    private String code;
    @XStreamAsAttribute
    @XStreamAlias(value = "events")
    private String events;
    /**
     * Null until setTransitions or the first getTransitions call sets it.
     */
    @XStreamImplicit(itemFieldName = "transition")
    private List<TransitionBean> transitions;

    public StateBean() {
        super();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEvents() {
        return events;
    }

    public void setEvents(String events) {
        this.events = events;
    }

    /**
     * Never null: a state without transitions (a final state) has an empty list.
     */
    public List<TransitionBean> getTransitions() {
        // The list is created once and kept in the field, so later calls return the same list and
        // additions made through it stay in the bean.
        if (transitions == null) {
            transitions = new ArrayList<TransitionBean>();
        }
        return transitions;
    }

    /**
     * Accepts null, and the next getTransitions call then puts a new empty list in its place.
     */
    public void setTransitions(List<TransitionBean> transitions) {
        this.transitions = transitions;
    }

    /**
     * Appends the raw field, so a state whose transitions were never touched prints
     * transitions=null rather than [].
     */
    public String toString() {
        return new StringBuffer()
                .append("{")
                .append(super.toString())
                .append(",code=").append(code)
                .append(",events=").append(events)
                .append(",transitions=").append(transitions)
                .append("}")
                .toString();
    }
}
